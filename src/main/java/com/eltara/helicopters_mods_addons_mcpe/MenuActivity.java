/*
 * A menu screen whose six buttons each open LoadingActivity3. They all send image code "3", mode
 * "for" and the same title resource, but each sends a different index from "1" to "6", so each
 * picks a different asset image there. The on-screen back button and system back both go through
 * onBackPressed, which notifies the StartApp SDK first. The options menu and consent dialog behave
 * as in LoadingActivity3 and write the same preferences file and key.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MenuActivity extends AppCompatActivity {
    /**
     * Same values as LoadingActivity3's constants, so a consent choice made on either screen sets
     * one shared flag.
     */
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";
    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hqcuedem3, menu);
        return true;
    }

    /**
     * The SDK hook runs before super.onBackPressed(), which by default finishes this activity.
     */
    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Sends the choice and the current time to the StartApp SDK, then commits the shown flag
     * synchronously.
     */
    private void saveConsent(boolean consent)
    {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        final SharedPreferences prefs = getSharedPreferences(MYPREFS_INF_GDPR, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }
    /**
     * Same behaviour as in LoadingActivity3: cancelling records nothing when the callback is null,
     * accept stores true and exit stores false.
     */
    private void showConsentDialog(@Nullable final Runnable consentFinishedCallback)
    {
        // Full-screen light dialog with no title bar, built from the same layout and button ids as
        // LoadingActivity3's dialog.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.rlopeecce4, null);
        Button exit = view.findViewById(R.id.Jlyrlfjrws);
        Button accept = view.findViewById(R.id.Nme8rlenza);
        dialog.setContentView(view);
        // Cancelling stores false only when a callback is given. This class always passes null, so
        // a cancel leaves the stored consent unchanged.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                if ( consentFinishedCallback != null ){
                    consentFinishedCallback.run();
                    saveConsent(false);
                }
            }
        });
        accept.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if ( consentFinishedCallback != null ){
                    consentFinishedCallback.run();
                }
                saveConsent(true);
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if ( consentFinishedCallback != null ){
                    consentFinishedCallback.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s6eimyrf8bkqwi);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Routing through onBackPressed gives the on-screen button the same path as system back,
        // including the SDK hook.
        final Button backButton= findViewById(R.id.tcicr1bnymmtev48);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button buttonUseful = findViewById(R.id.Ct61tduavicnrlsj);
        Button buttonHelicopters = findViewById(R.id.Jjjiyyb);
        Button buttonWeapon = findViewById(R.id.Yvugqs4al1);
        Button buttonInstructions = findViewById(R.id.rd3wgctvs);
        Button buttonOther = findViewById(R.id.N0bbrxc);
        Button buttonTeleports = findViewById(R.id.Qscws71b);
        // Index "1" makes LoadingActivity3 load "img/wfvgtn5pylroov3for1.jpg" and show the shared
        // title resource.
        buttonUseful.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "1");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
        // Index "2". The other three extras match the first button.
        buttonHelicopters.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "2");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
        // Index "3", with the other extras unchanged.
        buttonWeapon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "3");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
        // Index "4", with the other extras unchanged.
        buttonInstructions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "4");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
        // Index "5", with the other extras unchanged.
        buttonOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "5");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
        // Index "6", the last one. LoadingActivity3 passes it on to LoadingActivity2.
        buttonTeleports.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, LoadingActivity3.class);
                intent.putExtra("l4o4qqldsczjblev", "3");
                intent.putExtra("Gl6c0hp4rnv0d4j", "for");
                intent.putExtra("Yrvp3tpxdev", "6");
                intent.putExtra("W8spwdd7", getString(R.string.Shnwpvn));
                startActivity(intent);
            }
        });
    }

    /**
     * Same handling as LoadingActivity3. Failures opening the URL or the dialog are swallowed, and
     * the method returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.Pmniwrxak:
                String url = getString(R.string.nl5elsknf0);
                Uri uri = Uri.parse(url);
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                }
                break;
            case R.id.W0xwtlinnvhtdb9hs:
            {
                try
                {
                    showConsentDialog(null);
                }
                catch (Exception e)
                {
                }
                break;
            }
        }
        return true;
    }
}
