/*
 * Shows an image chosen by the launching intent's extras and runs a progress bar on a background
 * thread, then reveals a header and a next button. Four string extras are read in onCreate. Three
 * of them build an asset path under img/, and the item name goes into the header and progress
 * text. A worker thread raises the shared progress counter from 0 to 100 with random sleeps and
 * posts each value to the main thread through uiHandler. The next button clears the progress views
 * and goes back. The options menu either opens a URI from a string resource or shows a consent
 * dialog that records the choice with the ad SDK and in private preferences.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class CompletionActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView headerText;
    /**
     * Written by the worker thread and read by runnables posted to the main thread; it goes back
     * to 0 only in the final post after the loop.
     */
    private int progress = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted runnables may touch views.
     */
    private Handler uiHandler = new Handler();
    String itemName;
    String linkType;
    String imageCodeFirst;
    String imageCodeLast;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hqcuedem3, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The ad SDK's back-press hook runs first, then the default handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    // GDPR

    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";

    /**
     * The second step sets the shown flag in private preferences whether consent is true or false,
     * and commit writes it synchronously.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(MYPREFS_INF_GDPR, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }

    /**
     * Opens the path relative to the assets folder and decodes it. Returns null when opening or
     * reading throws IOException, after printing the stack trace, and null when the data can't be
     * decoded.
     */
    public static Bitmap loadAssetBitmap(Context mContext, String fileName) {
        AssetManager assetManager = mContext.getResources().getAssets();
        InputStream inputStream;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Both buttons run the callback if one is given, save the answer and dismiss the dialog.
     * Cancelling saves false only when a callback exists, so when the menu passes null, a cancel
     * records nothing.
     */
    private void showConsentDialog(Runnable onconsent) {
        final Dialog dialog = new Dialog(CompletionActivity.this, android.R.style.Theme_Light_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.rlopeecce4, null);
        final Button btnAccept = view.findViewById(R.id.Nme8rlenza);
        final Button btnNotAccept = view.findViewById(R.id.Jlyrlfjrws);
        dialog.setContentView(view);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (onconsent != null) {
                    onconsent.run();
                    saveConsent(false);
                }
            }
        });

        btnNotAccept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (onconsent != null) {
                    onconsent.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (onconsent != null) {
                    onconsent.run();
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
        setContentView(R.layout.twhxnsa1bj6ybef);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        headerText = findViewById(R.id.fubx05t67ra);

        // Any missing extra comes back null, and string concatenation then writes the text null
        // into the header or the asset path.
        imageCodeLast = getIntent().getStringExtra("Yrvp3tpxdev");

        percentText = findViewById(R.id.mjnp5ebu);

        imageCodeFirst = getIntent().getStringExtra("l4o4qqldsczjblev");

        final ImageView imageView = findViewById(R.id.Uycphxig3xyjqj0bm);

        itemName = getIntent().getStringExtra("W8spwdd7");

        progressBar = findViewById(R.id.Vsnugojxm);

        headerText.setText(getString(R.string.Okyxocei7hwhp) + " " + itemName + " " + getString(R.string.Ifr6yrkgf3oprcp));

        linkType = getIntent().getStringExtra("Gl6c0hp4rnv0d4j");

        // The path is img/, then the fixed prefix, then first code, link type and last code, then
        // .jpg. For example, codes 1 and 2 with type x give the prefix followed by 1x2.jpg.
        Bitmap bm = loadAssetBitmap(CompletionActivity.this, "img/" + "wfvgtn5pylroov" + imageCodeFirst + linkType + imageCodeLast + ".jpg");

        imageView.setImageBitmap(bm);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        final Button nextButton = findViewById(R.id.tcicr1bnymmtev48);

        // These stay hidden until the worker's final post, so the button can't be pressed mid-run.
        headerText.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.VISIBLE);

        // Define long operation on background thread
        Runnable simulateLongOperation = new Runnable() {
            public void run() {
                SystemClock.sleep(838);
                // Each step waits 7 to 158 ms (6 plus nextInt(152)+1), so the full bar takes
                // roughly 0.7 to 16 seconds. The worker starts in onCreate with no start button,
                // so every recreation, such as a configuration change, starts another one; the
                // old one stops at its next step once its activity is destroyed.
                while (progress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(6);
                    SystemClock.sleep(random.nextInt(152) + 1);
                    // Update progress
                    progress++;
                    // Update UI on main thread
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            percentText.setText(String.valueOf(progress) + getString(R.string.fkxqotlu9) + " " + itemName);
                        }
                    });
                }
                // Handler posts run in order, so this runs after every step update and its text
                // replaces the last percentage. It is also posted when the loop ended because the
                // activity was destroyed.
                uiHandler.post(new Runnable() {
                    public void run() {
                        percentText.setText("100% OK");
                        progress = 0; // For next time use
                        headerText.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        // Single operation
        new Thread(simulateLongOperation).start(); // Processing starting

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The views are cleared first, then onBackPressed runs the ad hook and finishes
                // the activity.
                progressBar.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.INVISIBLE);
                percentText.setText("");
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The URI opens with ACTION_VIEW. Any exception, such as no app able to handle it, is
        // swallowed, so the tap simply does nothing.
        if (id == R.id.Pmniwrxak) {
            Uri uri = Uri.parse(getString(R.string.nl5elsknf0));

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        else if (id == R.id.W0xwtlinnvhtdb9hs) {
            try {
                showConsentDialog(null);
            } catch (Exception e) {
            }
        }
        // Returning true for every item marks it handled, including ids matched by neither branch.
        return true;
    }
}
