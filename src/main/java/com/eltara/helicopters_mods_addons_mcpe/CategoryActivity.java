/*
 * Shows a portrait screen of six buttons, each of which starts LoadingActivity3 with the same
 * extras apart from one index string, plus a back button and a two-item options menu. The menu can
 * open a URI taken from a string resource or open the consent dialog. The consent dialog hands the
 * user's answer to the StartApp SDK and records in shared preferences that an answer was stored.
 * MainActivity uses the same preferences file and key, so an answer given here also means
 * MainActivity's launch path skips its own consent prompt.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class CategoryActivity extends AppCompatActivity {

    /**
     * Name of the preferences file; it has the same value as MainActivity's constant, so both
     * activities read and write one file.
     */
    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
    /**
     * Key of the boolean flag that saveConsent sets to true; MainActivity.runIfConsented reads it
     * to decide whether the consent dialog is needed.
     */
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as MainActivity, so onOptionsItemSelected handles the same two item
        // ids here.
        getMenuInflater().inflate(R.menu.hqcuedem3, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The ad SDK is notified before super runs, because super normally finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    private void saveConsent(boolean consentGiven) {
        // The SDK receives the answer with the current time in milliseconds; the preference below
        // only records that an answer was saved, never whether it was yes or no.
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consentGiven);
        SharedPreferences.Editor edt = getSharedPreferences(MYPREFS_INF_GDPR, MODE_PRIVATE).edit();
        // commit() writes synchronously, so the flag is on disk before the dialog is dismissed.
        edt.putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }

    private void showConsentDialog(final Runnable onComplete) {
        // A light theme without a title bar, filled by the inflated layout; the YES and NO buttons
        // are looked up in that layout, not in the activity's.
        final Dialog dlgConsent = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View dlgConsentLI = layoutInflater.inflate(R.layout.rlopeecce4, null);
        Button dlgConsentYES = dlgConsentLI.findViewById(R.id.Nme8rlenza);
        Button dlgConsentNO = dlgConsentLI.findViewById(R.id.Jlyrlfjrws);
        dlgConsent.setContentView(dlgConsentLI);

        // Cancelling (for example with the back key) goes through this listener instead of the
        // button listener.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // With a null onComplete, which is how the menu opens the dialog, cancelling saves
                // nothing and the stored flag stays as it was.
                if(onComplete != null) {
                    onComplete.run();
                    saveConsent(false);
                }
            }
        };

        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the answer is saved, so anything it starts sees the
                // preference as it was before this answer.
                if(onComplete != null)
                    onComplete.run();
                // Only the NO button is tested; any other view, here the YES button, counts as
                // consent given.
                boolean consentGiven = v != dlgConsentNO;

                saveConsent(consentGiven);
                // Dismissed only after saveConsent, so both the SDK call and the preference write
                // finish first.
                dlgConsent.dismiss();
            }
        };

        dlgConsent.setOnCancelListener(onCancelListener);
        dlgConsentNO.setOnClickListener(buttonListener);
        dlgConsentYES.setOnClickListener(buttonListener);
        dlgConsent.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.npqi1in2tp9y175p);
        // Locks the screen to portrait after the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button buttonMainBack=findViewById(R.id.tcicr1bnymmtev48);
        buttonMainBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button mainButton1 = findViewById(R.id.Ct61tduavicnrlsj);
        Button mainButton2 = findViewById(R.id.Jjjiyyb);
        Button mainButton3 = findViewById(R.id.Yvugqs4al1);
        Button mainButton4 = findViewById(R.id.rd3wgctvs);
        Button mainButton5 = findViewById(R.id.N0bbrxc);
        Button mainButton6 = findViewById(R.id.Qscws71b);

        // The six listeners differ only in the "Yrvp3tpxdev" extra, "1" to "6"; for example the
        // fourth button sends "4", while "l4o4qqldsczjblev", "Gl6c0hp4rnv0d4j" and "W8spwdd7" are
        // the same every time.
        mainButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1= new Intent(CategoryActivity.this, LoadingActivity3.class);
                intent1.putExtra("l4o4qqldsczjblev", "1");
                intent1.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent1.putExtra("Yrvp3tpxdev", "1");
                // The string resource is resolved when the button is clicked, not when the
                // listener is created.
                intent1.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent1);
            }
        });

        mainButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent2 = new Intent(CategoryActivity.this, LoadingActivity3.class);
                intent2.putExtra("l4o4qqldsczjblev", "1");
                intent2.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent2.putExtra("Yrvp3tpxdev", "2");
                intent2.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent2);
            }
        });

        mainButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent3 = new Intent(CategoryActivity.this, LoadingActivity3.class);
                intent3.putExtra("l4o4qqldsczjblev", "1");
                intent3.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent3.putExtra("Yrvp3tpxdev", "3");
                intent3.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent3);
            }
        });

        mainButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent4 = new Intent(CategoryActivity.this,LoadingActivity3.class);
                intent4.putExtra("l4o4qqldsczjblev", "1");
                intent4.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent4.putExtra("Yrvp3tpxdev", "4");
                intent4.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent4);
            }
        });

        mainButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent5= new Intent(CategoryActivity.this, LoadingActivity3.class);
                intent5.putExtra("l4o4qqldsczjblev", "1");
                intent5.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent5.putExtra("Yrvp3tpxdev", "5");
                intent5.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent5);
            }
        });

        mainButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent6= new Intent(CategoryActivity.this, LoadingActivity3.class);
                intent6.putExtra("l4o4qqldsczjblev", "1");
                intent6.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent6.putExtra("Yrvp3tpxdev", "6");
                intent6.putExtra("W8spwdd7", getString(R.string.nempbrpfmzatqgji));
                startActivity(intent6);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Opens the URI stored in the string resource with ACTION_VIEW; the empty catch drops
        // failures such as no installed app that can handle it.
        if (id == R.id.Pmniwrxak) {
            Uri uri = Uri.parse(getString(R.string.nl5elsknf0));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {}
        } else if (id == R.id.W0xwtlinnvhtdb9hs) {
            // Null callback: a button answer is saved, but a cancel leaves the preferences
            // untouched.
            try{
                showConsentDialog(null);
            } catch (Exception e) {}
        }
        // Returns true for every item, including ids this method does not handle.
        return true;
    }

}
