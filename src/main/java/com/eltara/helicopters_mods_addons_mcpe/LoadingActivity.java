/*
 * Runs a staged fake loading sequence for one item and then moves on to CompletionActivity.
 * onCreate reads the category, link type, index and name extras from the intent, shows a title and
 * an asset image chosen by those values, and sets the start button to launch a worker thread. That
 * thread fills two progress bars one after the other with random delays and sends every view
 * change through uiHandler. When the second bar is done, the continue button appears; tapping it
 * resets the screen and forwards the same four extras. The screen also has the shared options menu
 * and consent dialog.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {

    public static final String MYPREFS_INF_GDPR =
            "C8yid5jghyfh2m";
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN =
            "H7bjyjlavbkmf9";
    //Declare variables
    private int imageProgress=0;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the worker
     * thread run on the UI thread.
     */
    private Handler uiHandler = new Handler();
    private TextView titleText,textProgressText,imageProgressText;
    private ProgressBar textProgressBar,imageProgressBar;
    private Button startButton,continueButton;
    /**
     * The worker thread increases both counters from 0 to 100. Posted UI runnables and the
     * continue button reset them to 0.
     */
    private int textProgress=0;
    /**
     * Read from the intent in onCreate and forwarded unchanged to CompletionActivity; each one is
     * null if its extra is missing.
     */
    String linkType,itemName;
    String category,index;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hqcuedem3,menu);
        return true;
    }


    /**
     * Records the decision with the ad SDK and sets the shared flag to true on both agree and
     * refuse.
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
    //Function to read assets image
    public static Bitmap loadAssetBitmap(final Context context,
                                         final String path) {

        // Opens a path relative to the assets folder and decodes it. Returns null when the file
        // can't be opened (the stack trace is printed) or when its data can't be decoded.
        final AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            final InputStream stream = assets.open(path);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return bitmap;

    }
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
                // Canceling saves a refusal only when a callback exists; the menu passes null, so
                // it stores nothing.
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
        setContentView(R.layout.njwsgiorow0ru);
        //Forcing portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Assign variables
        textProgressText=findViewById(R.id.Zkqoyjer);
        titleText=findViewById(R.id.ft4llveye2v9xck3);
        // Each extra uses the same key that CategoryActivity2 writes.
        index=getIntent().getStringExtra("Yrvp3tpxdev");
        startButton = findViewById(R.id.brurgky8frucmd7ui);
        imageProgressText=findViewById(R.id.mjnp5ebu);
        category=getIntent().getStringExtra("l4o4qqldsczjblev");
        continueButton=findViewById(R.id.Yq102tel);
        ImageView modImage=findViewById(R.id.Uycphxig3xyjqj0bm);
        textProgressBar=findViewById(R.id.Ig23eqirtnnim);
        itemName=getIntent().getStringExtra("W8spwdd7");
        imageProgressBar=findViewById(R.id.Vsnugojxm);
        // The title is a string resource, a space and then the item name; a missing name shows as
        // "null" because of string concatenation.
        titleText.setText(getString(R.string.x4secsxgb)+ " "+itemName);
        linkType=getIntent().getStringExtra("Gl6c0hp4rnv0d4j");
        // Joins the codes into a file name: category "2", link type "for" and index "3" give
        // img/wfvgtn5pylroov2for3.jpg. A missing extra puts "null" into the name, so the open
        // fails and a null bitmap is set.
        modImage.setImageBitmap(loadAssetBitmap(LoadingActivity.this,"img/wfvgtn5pylroov"+category+linkType+index+".jpg"));
        modImage.setAdjustViewBounds(true);
        modImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays hidden until the second bar finishes, so the user can't continue before the
        // sequence is done.
        continueButton.setVisibility(View.INVISIBLE);

        // Runs off the main thread and only sleeps and posts, so no view is touched outside the UI
        // thread.
        final Runnable simulateLongOperation = new Runnable()
        {
            public void run()
            {
                //Wait a while after button disabled
                SystemClock.sleep(812);
                // Each step sleeps 6 ms plus 1 to 157 ms (nextInt(157) gives 0 to 156). After the
                // first 812 ms pause, the 100 steps take about 0.7 s to 16.3 s; the loop stops
                // early if the activity is destroyed.
                while (imageProgress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    //Hold the thread after loading
                    SystemClock.sleep(6);
                    SystemClock.sleep(random.nextInt(157) + 1);
                    //Update progress every loop
                    imageProgress += 1;
                    //Update the progress bar
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted runnable reads imageProgress when it runs, not when it
                            // was posted, so the displayed value may be ahead of the step that
                            // posted it.
                            imageProgressBar.setProgress(imageProgress);
                            imageProgressText.setText(imageProgress + getString(R.string.lozkh5yfd5q9laaf)+ " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageProgressText.setText("100% OK");
                        // Resetting the counter here lets a later run start the image bar from 0
                        // again.
                        imageProgress = 0;
                    }
                });
                //Wait a while after loading
                SystemClock.sleep(1730);
                // The second bar and its text appear only after the 1730 ms pause that follows the
                // first bar.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        textProgressBar.setVisibility(View.VISIBLE);
                        textProgressText.setVisibility(View.VISIBLE);
                    }
                });
                // Each step sleeps 3 ms plus 1 to 135 ms, so 100 steps take about 0.4 s to 13.8 s;
                // this loop has the same destroy check.
                while (textProgress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    //Hold the thread after loading
                    SystemClock.sleep(3);
                    SystemClock.sleep(random.nextInt(135) + 1);
                    //Update progress every loop
                    textProgress += 1;
                    //Update the progress bar
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            textProgressBar.setProgress(textProgress);
                            textProgressText.setText(textProgress + getString(R.string.wmq9nabw)+ " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is the only place where continue becomes visible, so it appears
                        // only after the text loop ends.
                        continueButton.setVisibility(View.VISIBLE);
                        textProgressText.setText("100% OK");
                        textProgress = 0;
                    }
                });
            }
        };
        // Resets both bars, then disables the button and changes its background so that one cycle
        // starts one thread; only the continue button enables it again.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Reinitialize and disable button while loading
                imageProgressBar.setProgress(0);
                textProgressBar.setProgress(0);
                imageProgressBar.setVisibility(View.VISIBLE);
                imageProgressText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.gcftbw0gw);
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                //Start the loading way after button clicked
                Thread thread = new Thread(simulateLongOperation);
                thread.start();
            }
        });

        // Restores the starting state before leaving, so coming back to this screen shows hidden
        // bars and an enabled start button.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Reset the progress
                imageProgress = 0;
                textProgress = 0;
                imageProgressText.setText("");
                textProgressText.setText("");
                //Enable button
                startButton.setBackgroundResource(R.drawable.qbqlrpozdu4yh5w);
                startButton.setEnabled(true);
                continueButton.setVisibility(View.INVISIBLE);
                //Hide progress bars
                imageProgressBar.setVisibility(View.INVISIBLE);
                textProgressBar.setVisibility(View.INVISIBLE);
                imageProgressText.setVisibility(View.INVISIBLE);
                textProgressText.setVisibility(View.INVISIBLE);

                //Continue to the completion step
                Intent intent = new Intent(LoadingActivity.this,CompletionActivity.class);
                //Transfer item name with its type
                intent.putExtra("W8spwdd7", itemName);
                // Sends on the four extras under the same keys they were read with.
                intent.putExtra("Gl6c0hp4rnv0d4j", linkType);
                intent.putExtra("Yrvp3tpxdev", index);
                intent.putExtra("l4o4qqldsczjblev", category);
                startActivity(intent);
            }
        });



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for every item; any exception from launching the link is swallowed.
        if (id == R.id.Pmniwrxak) {
            Uri uri = Uri.parse(getString(R.string.nl5elsknf0));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        } else if (id == R.id.W0xwtlinnvhtdb9hs) {

            try {
                // With a null callback, canceling the dialog stores no choice.
                showConsentDialog(null);
            } catch (Exception e) {
            }
        }
        return true;
    }
}
