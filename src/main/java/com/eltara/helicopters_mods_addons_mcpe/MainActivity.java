/*
 * Launch screen that starts the StartApp SDK, works out whether the locale country is in a fixed
 * list, and asks a server (URL from a string resource) for a status and promo fields. A background
 * thread does the request and hands the result through a Bundle to messageHandler on the main
 * thread. messageHandler saves the values in fields, gets consent if needed, shows the splash ad,
 * and for status 3 opens a dialog that links to a store URL. With no active network the thread is
 * never started and a dialog offers only to close the activity. The rest of the screen is buttons
 * that open other activities, a URI, or the consent dialog.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate after the server thread may already be running; the thread waits for
     * this field to become non-null before it posts its result.
     */
    volatile Handler messageHandler;
    /**
     * Set in handleMessage and read later by storeRedirectDialog, so they hold the values from the
     * last server message.
     */
    String countryInfo, storeUrl, promoTag, alertMessage;
    /**
     * Compared with the locale's country code; a match makes the first character of countryInfo
     * '1', which handleMessage takes to mean the consent dialog may be required.
     */
    String[] euCountryCodes = {"CY","IE","NO","DK","EE","LT","MF","FR","DE","GR","BM","MC","AT","ME","CZ","YT","IT","LV","FI","HU","PN","SX","AX","SE","GB","HR","RE","BG","PL","NC","TF","AI","BE","PM","GL","SH","AD","MQ","BL","SI","ES","GI","VA","JE","GG","AW","CW","SM","IS","LI","VG","EU","SK","FK","MS","GF","GP","TC","RO","NL","WF","PF","IO","KY","LU","MT","GS","PT"};
    /**
     * Same file name as CategoryActivity's constant, so the consent flag is shared between the two
     * activities.
     */
    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
    /**
     * Flag set by saveConsent and read by runIfConsented; once true, the consent dialog is never
     * shown again on launch.
     */
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";
    String alertTitle;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.hqcuedem3, menu);
            return true;
        }

        @Override
        public void onBackPressed() {
            // Lets the ad SDK handle the back press before super finishes the activity.
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }

        private void saveConsent(boolean consentGiven) {
            // Hands the answer and the current time to the SDK; the preference written next
            // records only that an answer exists.
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consentGiven);
            SharedPreferences.Editor edt = getSharedPreferences(MYPREFS_INF_GDPR, MODE_PRIVATE).edit();
            // Synchronous commit, so runIfConsented on the next launch sees the flag.
            edt.putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
        }

        private void showConsentDialog(final Runnable onComplete) {
            final Dialog dlgConsent = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
            LayoutInflater layoutInflater = getLayoutInflater();
            final View dlgConsentLI = layoutInflater.inflate(R.layout.rlopeecce4, null);
            Button dlgConsentYES = dlgConsentLI.findViewById(R.id.Nme8rlenza);
            Button dlgConsentNO = dlgConsentLI.findViewById(R.id.Jlyrlfjrws);
            dlgConsent.setContentView(dlgConsentLI);

            // Runs when the dialog is cancelled instead of answered; the launch path is then still
            // completed and counted as no consent.
            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // From runIfConsented the callback is non-null, so a cancel stores false and
                    // still lets the splash ad run; from the menu or button it is null and
                    // nothing is stored.
                    if (onComplete != null) {
                        saveConsent(false);
                        onComplete.run();
                    }
                }
            };

            View.OnClickListener buttonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any clicked view other than the NO button counts as consent.
                    boolean consentGiven = v != dlgConsentNO;

                    saveConsent(consentGiven);
                    // The callback runs after saveConsent, so the SDK has the answer before
                    // onConfirmed starts the ad code.
                    if (onComplete != null)
                        onComplete.run();
                    dlgConsent.dismiss();
                }
            };

            dlgConsent.setOnCancelListener(onCancelListener);
            dlgConsentNO.setOnClickListener(buttonListener);
            dlgConsentYES.setOnClickListener(buttonListener);
            dlgConsent.show();
        }

        /**
         * Runs onConfirmed right away if an answer was ever saved or the user is not flagged;
         * otherwise it runs only after the dialog is answered or cancelled.
         */
        private void runIfConsented(boolean euUser, final Runnable onConfirmed) {
            SharedPreferences spGDPR = getSharedPreferences(MYPREFS_INF_GDPR, MODE_PRIVATE);
            if(spGDPR.getBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, false)) {
                onConfirmed.run();
            } else if (euUser) {
                showConsentDialog(onConfirmed);
            } else {
                // Non-flagged users skip the dialog and nothing is saved, so this branch is taken
                // again on every launch.
                onConfirmed.run();
            }
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Initialize StartApp SDK
            StartAppSDK.init(this, getString(R.string.arffiyroms3s), true);
            // Turns off the automatic splash; the splash is shown explicitly in handleMessage
            // after consent is settled.
            StartAppAd.disableSplash();

            // Runs on a background thread because it does blocking network I/O, which Android does
            // not allow on the main thread.
            Runnable communicateWithServer = new Runnable() {
                @Override
                public void run(){
                    String countryInfo, markUrl, adPromoTag, installIdx, countryCode, adAlertText, adAlertTitle;
                    int adStatus = 0;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        countryCode = getResources().getConfiguration().getLocales().get(0).getCountry();
                    } else {
                        countryCode = getResources().getConfiguration().locale.getCountry();
                    }
                    // For example, country "FR" is in the list and gives "1:FR", while "US" gives
                    // "0:US"; this local value is kept unless the server replies.
                    countryInfo = (Arrays.asList(euCountryCodes).contains(countryCode))?"1:":"0:";
                    countryInfo = countryInfo + countryCode;
                    markUrl = "";
                    adPromoTag = "";
                    adStatus = 0;
                    adAlertText = "";
                    adAlertTitle = "";

                    installIdx = getString(R.string.es83s2gky3);
                    try {
                        // The install id from a string resource is sent as the query parameter
                        // "i".
                        URL url = new URL(getString(R.string.izok11ghh5n0d9e1)+"?i="+installIdx);
                        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                        conn.connect();
                        int responseCode = conn.getResponseCode();

                        // On any other status code the connection is closed and the locale-based
                        // defaults are posted.
                        if(responseCode == HttpURLConnection.HTTP_OK)
                        {
                            try {
                                // reading response line by line in servInfo
                                int index = 0;
                                String strLine = null;
                                // Sixteen slots, all starting empty, but the loop fills at most
                                // the first twelve; lines the server does not send stay "".
                                String[] servInfo = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                                BufferedReader in  = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                                // Reads until end of stream or twelve lines, whichever comes
                                // first.
                                while ((strLine = in.readLine()) != null & index < 12) {
                                    servInfo[index] = strLine;
                                    index++;
                                }

                                adStatus = Integer.parseInt(servInfo[0]);

                                if(adStatus == 0) {
                                    countryInfo = servInfo[1];
                                } else {
                                    markUrl = servInfo[5];
                                    adPromoTag = servInfo[2];
                                    countryInfo = servInfo[1];
                                    adAlertTitle = servInfo[3];
                                    adAlertText = servInfo[4];
                                }
                            } finally {
                                conn.disconnect();
                            }
                        }
                        else {
                            conn.disconnect();
                        }
                    } catch (Exception e) {}

                    // Spins until onCreate has assigned messageHandler, because the thread can
                    // reach this point first.
                    while(messageHandler == null) {
                        //Waiting for messageHandler to exist
                    }

                    //Sending message to messageHandler
                    android.os.Message msg = messageHandler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putString("Fz2kxctxl6olefby", adAlertText);
                    data.putString("jkibehudi1sr0k0eh", countryInfo);
                    data.putString("Jv0clidwu92ip", adAlertTitle);
                    data.putInt("I4uxutd2kgz", adStatus);
                    data.putString("Gmwh4ax", adPromoTag);
                    data.putString("bfgwdrasiqly", markUrl);
                    msg.setData(data);
                    // The message is handled on the main thread, where messageHandler was created.
                    messageHandler.sendMessage(msg);
                }
            };

            //Start communication thread only if internet avaliable
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Only an active network starts the thread; otherwise no message ever arrives, so the
            // splash ad and consent flow do not run.
            if (connectivityManager.getActiveNetworkInfo() != null) {
                new Thread(communicateWithServer).start();
            } else {
                // exitDialog is a field initialised when the object is built, so it already exists
                // while onCreate runs.
                exitDialog.run();
            }

            //Handler to start ad when message arrived
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    storeUrl = data.getString("bfgwdrasiqly");
                    int adStatus = data.getInt("I4uxutd2kgz");
                    countryInfo = data.getString("jkibehudi1sr0k0eh");
                    promoTag = data.getString("Gmwh4ax");
                    alertMessage = data.getString("Fz2kxctxl6olefby");
                    boolean euUser = countryInfo.charAt(0) == '1';
                    alertTitle = data.getString("Jv0clidwu92ip");

                    runIfConsented(euUser, new Runnable() {
                        @Override
                        public void run() {
                            StartAppAd.showSplash(MainActivity.this, savedInstanceState,
                                    new SplashConfig()
                                            .setTheme(SplashConfig.Theme.DEEP_BLUE)
                            );

                            // The interstitial interval is set to 47 seconds, then automatic
                            // interstitials are turned off straight away.
                            StartAppAd.setAutoInterstitialPreferences(
                                    new AutoInterstitialPreferences()
                                            .setSecondsBetweenAds(47));
                            StartAppAd.disableAutoInterstitial();

                            // The store dialog appears only for status 3 and a store URL beginning
                            // "mark"; both checks are always evaluated because of the single '&'.
                            if (adStatus == 3 & storeUrl.startsWith("mark")) {
                                // Posted 291 ms later on the main looper rather than shown at
                                // once, after the splash call has run.
                                new Handler().postDelayed(storeRedirectDialog,291);
                            }
                        }
                    });

                }
            };


            // The layout is set after the handler, so the buttons are wired whether or not a
            // server reply has arrived.
            setContentView(R.layout.activity_main);
            //Lock screen orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            //Show the following on layout loading
            Button likeButton = findViewById(R.id.Ljyqogci1gvifkwfb);
            Button consentButton = findViewById(R.id.dplu9lt9rgucpfev);
            Button exitButton = findViewById(R.id.h0xkhevvbldx2dllb);
            likeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Same URI resource as the first menu item; a failure to start the activity is
                    // dropped.
                    Uri uriLikeMyApp = Uri.parse(getString(R.string.nl5elsknf0));
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uriLikeMyApp);
                        startActivity(intent);
                    } catch (Exception e) {}
                }
            });

            consentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        // Null callback, the same as the menu item: a cancel saves nothing.
                        showConsentDialog(null);
                    } catch (Exception e) {}
                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Button categoryButton = findViewById(R.id.Jkubdsdndtty);
            Button category2Button = findViewById(R.id.bjqxu7sq6e9m);
            Button menuButton = findViewById(R.id.Kgceuzdrql2mrrqo1);
            Button aboutButton = findViewById(R.id.lbsxm8pu4vi);

            // The four buttons each start one activity with no extras: CategoryActivity,
            // CategoryActivity2, MenuActivity and AboutActivity.
            categoryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(MainActivity.this, CategoryActivity.class);
                    startActivity(intent1);
                }
            });

            category2Button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent2 = new Intent(MainActivity.this, CategoryActivity2.class);
                    startActivity(intent2);
                }
            });

            menuButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent3 = new Intent(MainActivity.this,MenuActivity.class);
                    startActivity(intent3);
                }
            });

            aboutButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent4 = new Intent(MainActivity.this,AboutActivity.class);
                    startActivity(intent4);
                }
            });

        }

        //Shows the promo dialog that opens the store link
        final Runnable storeRedirectDialog = new Runnable(){
            // Uses alertTitle, alertMessage and storeUrl as handleMessage left them; the dialog
            // cannot be cancelled, so it closes only through OK.
            public void run(){
                try {
                    AlertDialog.Builder builder;
                    // The Material alert theme is used only from Lollipop on; older versions use
                    // the default builder theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(MainActivity.this);
                    }
                    builder.setTitle(alertTitle)
                            .setMessage(alertMessage)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK opens storeUrl with ACTION_VIEW; if no app can handle it,
                                    // the exception is swallowed and nothing happens.
                                    Uri uriGotoMarket = Uri.parse(storeUrl);
                                    Intent intentGotoMarket = new Intent(Intent.ACTION_VIEW, uriGotoMarket);
                                    try {
                                        startActivity(intentGotoMarket);
                                    } catch (Exception e) {
                                        ;
                                    }
                                }
                            })
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                } catch (Exception e) {}
            }
        };

        //Shows a dialog that closes the app when no network is available
        final Runnable exitDialog = new Runnable(){
            // Shown when there is no active network; it cannot be cancelled, and OK finishes the
            // activity.
            public void run(){
                try {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(MainActivity.this);
                    }
                    builder.setIcon(android.R.drawable.ic_dialog_info)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setTitle(getString(R.string.Lrrl1dwuzlmtqw))
                            .setMessage(getString(R.string.Ywhewuh2ml3e1))
                            .show();
                } catch (Exception e) {}
            }
        };

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handle item selection
            int id = item.getItemId();
            // Same handling as CategoryActivity: the first item opens the URI resource, the second
            // opens the consent dialog with no callback.
            if (id == R.id.Pmniwrxak) {
                Uri uriLikeMyApp = Uri.parse(getString(R.string.nl5elsknf0));
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uriLikeMyApp);
                    startActivity(intent);
                } catch (Exception e) {}
            } else if (id == R.id.W0xwtlinnvhtdb9hs) {
                try{
                    showConsentDialog(null);
                } catch (Exception e) {}
            }
            // Every selection reports as handled, including unknown ids.
            return true;
        }

}
