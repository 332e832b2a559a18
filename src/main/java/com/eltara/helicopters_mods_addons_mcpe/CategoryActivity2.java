/*
 * Lists six buttons that each open LoadingActivity3 with the same category "2", link type "for"
 * and display name from string resources, plus an index from "1" to "6". The extra keys match the
 * ones LoadingActivity reads, where the three codes are joined into an asset image name. The
 * screen also has the back-with-ad hook, the options menu and the consent dialog, which records
 * the user's choice with the ad SDK and in private preferences shared with the other screens.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class CategoryActivity2 extends AppCompatActivity {

    /**
     * Same preferences file name and key as in the other activities, so a choice saved on any
     * screen sets one shared flag.
     */
    public static final String MYPREFS_INF_GDPR =
            "C8yid5jghyfh2m";
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN =
            "H7bjyjlavbkmf9";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hqcuedem3,menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        // The ad SDK hook runs first, while the activity is still alive, and then the default
        // handling finishes it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Passes the decision with the current time in milliseconds to the ad SDK, then marks the
     * dialog as shown even when consent is refused; commit blocks until the value is stored.
     */
    private void saveConsent(final boolean consent)
    {
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                consent);
        getSharedPreferences(MYPREFS_INF_GDPR, MODE_PRIVATE).edit().
                putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }
    /**
     * Builds a full-screen dialog without a title from the consent layout. Either button runs the
     * optional callback, saves its own answer and dismisses the dialog.
     */
    private void showConsentDialog(final Runnable runOnDecision) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        LayoutInflater inflater = getLayoutInflater();
        final View dialoglayout = inflater.inflate(R.layout.rlopeecce4, null);

        final Button btnAgree = dialoglayout.findViewById(R.id.Nme8rlenza);
        final Button btnDisagree = dialoglayout.findViewById(R.id.Jlyrlfjrws);

        dialog.setContentView(dialoglayout);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                // Canceling saves a refusal only when a callback was supplied. With the null
                // passed from the menu, canceling stores nothing.
                if (runOnDecision != null) {
                    runOnDecision.run();
                    saveConsent(false);
                }
            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (runOnDecision != null) {
                    runOnDecision.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (runOnDecision != null) {
                    runOnDecision.run();
                }
                saveConsent(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qz88tddqtzpb63);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button homeButton=findViewById(R.id.tcicr1bnymmtev48);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the home button also runs the ad hook before
                // finishing.
                onBackPressed();
            }
        });
        //Initialize variables

        Button walkietalkieMapButtn=findViewById(R.id.Ct61tduavicnrlsj);
        // The six buttons differ only in the index extra they send: walkietalkieMapButtn sends
        // "1", waterMapButtn "2", mazMapButtn "3", fabricMapButtn "4", desertMapButtn "5" and
        // biggestMapButtn "6".
        Button waterMapButtn=findViewById(R.id.Jjjiyyb);
        Button mazMapButtn=findViewById(R.id.Yvugqs4al1);
        Button fabricMapButtn=findViewById(R.id.rd3wgctvs);
        Button desertMapButtn=findViewById(R.id.N0bbrxc);
        Button biggestMapButtn=findViewById(R.id.Qscws71b);
        walkietalkieMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // All values are strings. In LoadingActivity, the codes 2, for and 1 would be
                // joined into the asset name img/wfvgtn5pylroov2for1.jpg.
                intent.putExtra("Yrvp3tpxdev", "1");
                // Every button passes the same string resource as the name, so the title on the
                // next screen does not vary by button.
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));

                startActivity(intent);
            }
        });
        waterMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // Index "2"; apart from this, the category, link type and name are the same as for
                // the first button.
                intent.putExtra("Yrvp3tpxdev", "2");
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));
                startActivity(intent);

            }
        });
        mazMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // Index "3"; with category "2" and link type "for", the joined code is 2for3.
                intent.putExtra("Yrvp3tpxdev", "3");
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));
                startActivity(intent);

            }
        });
        fabricMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // Index "4"; each tap starts a new activity instance and leaves this screen on the
                // back stack.
                intent.putExtra("Yrvp3tpxdev", "4");
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));
                startActivity(intent);

            }
        });
        desertMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // Index "5"; the extras carry plain string codes, not numbers.
                intent.putExtra("Yrvp3tpxdev", "5");
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));
                startActivity(intent);

            }
        });

        biggestMapButtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity2.this, LoadingActivity3.class);
                //Transfer item name with its type
                intent.putExtra("l4o4qqldsczjblev", "2");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                // Index "6" is the highest index this screen sends.
                intent.putExtra("Yrvp3tpxdev", "6");
                intent.putExtra("W8spwdd7", getString(R.string.iui7rwe));
                startActivity(intent);

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for any item, so selections are never passed on. A launch failure, such as
        // no handler for the URI, is ignored.
        if (id == R.id.Pmniwrxak) {
            Uri uri = Uri.parse(getString(R.string.nl5elsknf0));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        } else if (id == R.id.W0xwtlinnvhtdb9hs) {

            try {
                // A null callback means that only the two buttons store an answer.
                showConsentDialog(null);
            } catch (Exception e) {
            }
        }
        return true;
    }
}
