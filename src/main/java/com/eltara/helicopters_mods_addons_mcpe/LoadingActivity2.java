/*
 * Shows an image picked by the launching intent's extras and, on a start button press, runs two
 * progress bars one after the other on a background thread. Four string extras are read in
 * onCreate. Three build an asset path under img/, and the item name labels the header and both
 * progress texts. The worker fills the first counter from 0 to 100, pauses, reveals and fills the
 * second, then shows the next button. Each step is posted to the main thread through uiHandler.
 * The next button resets every counter and view and starts LoadingActivity with the same four
 * extras. The options menu either opens a URI from a string resource or shows a consent dialog
 * whose answer goes to the ad SDK and private preferences.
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

public class LoadingActivity2 extends AppCompatActivity {

    private ProgressBar firstProgressBar;
    private ProgressBar secondProgressBar;
    private TextView firstPercentText;
    private TextView secondPercentText;
    private TextView headerText;
    private Button nextButton;
    /**
     * Both counters are shared between the worker thread and the main thread. Each is set back to
     * 0 by its completion post and again by the next button.
     */
    private int firstProgress = 0;
    /**
     * Created on the main thread, so runnables posted from the worker run where views may be
     * changed.
     */
    private Handler uiHandler = new Handler();
    private int secondProgress = 0;
    private Button startButton;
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
        // The ad SDK's back-press hook runs before the default handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    // GDPR

    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";

    /**
     * The ad SDK gets the answer stamped with the current time in milliseconds. The shown flag is
     * then committed synchronously for either answer.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(MYPREFS_INF_GDPR, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }

    /**
     * Returns null when the asset can't be opened or read, after printing the IOException, and
     * also when the bytes don't decode to an image.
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
     * Accept and decline both run the callback if present, save the answer and dismiss the dialog.
     * A cancel saves false only when there is a callback, and the menu passes none.
     */
    private void showConsentDialog(Runnable onconsent) {
        final Dialog dialog = new Dialog(LoadingActivity2.this, android.R.style.Theme_Light_NoTitleBar);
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
        setContentView(R.layout.nuzrlnr);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        secondPercentText = findViewById(R.id.Zkqoyjer);
        headerText = findViewById(R.id.ft4llveye2v9xck3);

        // A missing extra reads as null and is concatenated as the text null into the header or
        // the image path.
        imageCodeLast = getIntent().getStringExtra("Yrvp3tpxdev");

        startButton = findViewById(R.id.Wenkdiqy7su);

        firstPercentText = findViewById(R.id.mjnp5ebu);

        imageCodeFirst = getIntent().getStringExtra("l4o4qqldsczjblev");

        nextButton = findViewById(R.id.Yq102tel);

        final ImageView imageView = findViewById(R.id.Uycphxig3xyjqj0bm);

        secondProgressBar = findViewById(R.id.Ig23eqirtnnim);

        itemName = getIntent().getStringExtra("W8spwdd7");

        firstProgressBar = findViewById(R.id.Vsnugojxm);

        headerText.setText(getString(R.string.Q7jpq6mumi4ejcoyi) + " " + itemName);

        linkType = getIntent().getStringExtra("Gl6c0hp4rnv0d4j");

        // The path is img/ plus the fixed prefix plus first code, link type and last code plus
        // .jpg. For example, codes 1 and 2 with type x end in 1x2.jpg.
        Bitmap bm = loadAssetBitmap(LoadingActivity2.this, "img/" + "wfvgtn5pylroov" + imageCodeFirst + linkType + imageCodeLast + ".jpg");

        imageView.setImageBitmap(bm);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Stays hidden until the second bar's completion post shows it.
        nextButton.setVisibility(View.INVISIBLE);

        // Define long operation on background thread
        final Runnable simulateLongOperation = new Runnable() {
            public void run() {
                // The first bar starts only after this fixed 830 ms pause.
                SystemClock.sleep(830);

                // First operation
                while (firstProgress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(7);
                    // Each step waits 7 plus nextInt(330)+1, that is 8 to 337 ms, so the first bar
                    // takes roughly 0.8 to 33.7 seconds. The loop also stops once the activity is
                    // destroyed.
                    SystemClock.sleep(random.nextInt(330) + 1);
                    // Update progress
                    firstProgress++;
                    // Update UI on main thread
                    uiHandler.post(new Runnable() {
                        public void run() {
                            firstProgressBar.setProgress(firstProgress);
                            firstPercentText.setText(String.valueOf(firstProgress) + getString(R.string.Uiwmrekxfpty) + " " + itemName);
                        }
                    });
                }
                // Queued after every step update, so its text replaces the last percentage before
                // the counter is reset.
                uiHandler.post(new Runnable() {
                    public void run() {
                        firstPercentText.setText("100% OK");
                        firstProgress = 0; // For next time use
                    }
                });

                // A fixed 1740 ms gap separates the two bars.
                SystemClock.sleep(1740);

                // Second operation
                uiHandler.post(new Runnable() {
                    public void run() {
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondPercentText.setVisibility(View.VISIBLE);
                    }
                });
                while (secondProgress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(4);
                    // Each step waits 4 plus nextInt(172)+1, that is 5 to 176 ms, so the second
                    // bar takes roughly 0.5 to 17.6 seconds.
                    SystemClock.sleep(random.nextInt(172) + 1);
                    // Update progress
                    secondProgress++;
                    // Update UI on main thread
                    uiHandler.post(new Runnable() {
                        public void run() {
                            secondProgressBar.setProgress(secondProgress);
                            secondPercentText.setText(String.valueOf(secondProgress) + getString(R.string.Wlqqrh4bif8o8z0m) + " " + itemName);
                        }
                    });
                }
                // The worker's last act is to show the next button. This is the only path that
                // brings next back, and only next re-enables start.
                uiHandler.post(new Runnable() {
                    public void run() {
                        nextButton.setVisibility(View.VISIBLE);
                        secondPercentText.setText("100% OK");
                        secondProgress = 0; // For next time use
                    }
                });
            }
        };

        // Setting Button Action
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Start stays disabled until next is pressed. Next appears only after the worker's
                // last post, so within this activity one worker runs per press.
                firstProgressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                firstProgressBar.setVisibility(View.VISIBLE);
                firstPercentText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.gcftbw0gw); // Applying background
                startButton.setEnabled(false); // Deactivate the button
                nextButton.setVisibility(View.INVISIBLE);
                new Thread(simulateLongOperation).start(); // Processing starting
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Everything is reset before the new activity starts. This activity is not
                // finished, so coming back to it shows the start state with start enabled.
                firstProgress = 0;
                secondProgress = 0;
                firstPercentText.setText("");
                secondPercentText.setText("");
                startButton.setBackgroundResource(R.drawable.qbqlrpozdu4yh5w); // Applying background
                startButton.setEnabled(true);
                nextButton.setVisibility(View.INVISIBLE);
                firstProgressBar.setVisibility(View.INVISIBLE);
                secondProgressBar.setVisibility(View.INVISIBLE);
                firstPercentText.setVisibility(View.INVISIBLE);
                secondPercentText.setVisibility(View.INVISIBLE);

                // The four extras are forwarded under the same keys this activity read them from.
                Intent intent = new Intent(LoadingActivity2.this, LoadingActivity.class);
                intent.putExtra("W8spwdd7", itemName);
                intent.putExtra("Gl6c0hp4rnv0d4j", linkType);
                intent.putExtra("Yrvp3tpxdev", imageCodeLast);
                intent.putExtra("l4o4qqldsczjblev", imageCodeFirst);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Pmniwrxak) {
            // The URI comes from a string resource and opens with ACTION_VIEW. Exceptions, such as
            // no app able to handle it, are swallowed.
            Uri uri = Uri.parse(getString(R.string.nl5elsknf0));

            try {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
            } catch (Exception e) {
            }
        }

        else if (id == R.id.W0xwtlinnvhtdb9hs) {
            try {
                showConsentDialog(null);
            } catch (Exception e) {
            }
        }
        // Every item is reported as handled, whether or not it matched one of the branches.
        return true;
    }
}
