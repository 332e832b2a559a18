/*
 * Shows an image picked by intent extras and, after a start tap, runs two simulated progress bars
 * on a background thread. That thread posts every view change to the main thread through the
 * shared Handler. When both bars reach 100, a continue button appears; it resets the screen and
 * opens LoadingActivity2 with the same four extras. The progress counters are fields shared by the
 * worker thread and the posted runnables. On creation it also shows a rating dialog until a
 * preferences flag records it, and enables the StartApp SDK's automatic interstitials. The options
 * menu opens a URL from resources or shows a consent dialog.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity3 extends AppCompatActivity {
    /**
     * The four strings are read from intent extras in onCreate, then passed unchanged, under the
     * same keys, to LoadingActivity2 by the continue button.
     */
    String mode;
    String title;
    String index;
    String imageCodeFirst;
    private Button startButton;
    private TextView firstProgressText;
    private ProgressBar firstProgressBar;
    private TextView secondProgressText;
    private ProgressBar secondProgressBar;
    private Button continueButton;
    private TextView titleText;
    /**
     * Written by the worker thread and read by runnables posted to the main thread. Both counters
     * run from 0 to 100 and go back to 0 at the end of a run and on continue.
     */
    private int firstProgress = 0;
    /**
     * Created with no Looper argument during field initialisation, so it binds to the thread
     * constructing the activity, the main thread. That is why posted runnables may touch views.
     */
    private Handler handler = new Handler();
    private int secondProgress = 0;
    /**
     * These two values match MenuActivity's constants, so the consent flag written from either
     * screen lands in the same preferences file under the same key.
     */
    private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";
    public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
    /**
     * Flag key and preferences file that keep the rating dialog in onCreate from being shown
     * again.
     */
    private static final String SHARED_MYPREFS_RTNG_SHWD = "Se3pp9bef7vl5gl";
    public static final String MYPREFS_RTNG = "lpzzmqhx06z";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hqcuedem3, menu);
        return true;
    }
    /**
     * Passes the choice and the current time to the StartApp SDK, then marks the consent dialog as
     * shown. commit() writes synchronously, before this method returns.
     */
    private void saveConsent(boolean consent)
    {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        final SharedPreferences prefs = getSharedPreferences(MYPREFS_INF_GDPR, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
    }
    /**
     * Returns null when the asset cannot be opened, since the IOException is only printed.
     * BitmapFactory also yields null for data it cannot decode. onCreate passes the result
     * straight to setImageBitmap, so a missing file leaves the view without an image.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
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
     * With a null callback (the only way this class calls it), cancelling records nothing. Either
     * button still records a choice: accept stores true and exit stores false.
     */
    private void showConsentDialog(@Nullable final Runnable consentFinishedCallback)
    {
        // Full-screen light dialog with no title bar. Its content is the inflated layout that
        // holds the exit and accept buttons.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.rlopeecce4, null);
        Button exit = view.findViewById(R.id.Jlyrlfjrws);
        Button accept = view.findViewById(R.id.Nme8rlenza);
        dialog.setContentView(view);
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
        // The callback, when present, runs before the choice is stored and the dialog closes.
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
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.w0lkhzwslk);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        secondProgressText = findViewById(R.id.Zkqoyjer);
        titleText = findViewById(R.id.ft4llveye2v9xck3);
        // A missing extra gives null, and string concatenation turns that into the text "null" in
        // both the title and the asset path.
        index = getIntent().getStringExtra("Yrvp3tpxdev");
        startButton = findViewById(R.id.Dl6aqfebt);
        firstProgressText = findViewById(R.id.mjnp5ebu);
        imageCodeFirst = getIntent().getStringExtra("l4o4qqldsczjblev");
        continueButton = findViewById(R.id.Yq102tel);
        ImageView imageViewFirst = findViewById(R.id.Uycphxig3xyjqj0bm);
        secondProgressBar = findViewById(R.id.Ig23eqirtnnim);
        title = getIntent().getStringExtra("W8spwdd7");
        firstProgressBar = findViewById(R.id.Vsnugojxm);
        // For example, a title extra of T shows the resource string, a space, then T.
        titleText.setText(getString(R.string.ki3cyl9zhkognsoyj) + " " + title);
        mode = getIntent().getStringExtra("Gl6c0hp4rnv0d4j");
        // With MenuActivity's extras (image code "3", mode "for", index "2"), the path becomes
        // "img/wfvgtn5pylroov3for2.jpg".
        imageViewFirst.setImageBitmap(loadBitmapFromAssets(this, "img/" + "wfvgtn5pylroov" + imageCodeFirst + mode + index + ".jpg"));
        imageViewFirst.setAdjustViewBounds(true);
        imageViewFirst.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays hidden until the worker has filled the second bar.
        continueButton.setVisibility(View.INVISIBLE);
        // Body of the worker thread started by the start button. It runs off the main thread so
        // its sleeps never block the UI, and it changes views only through handler.post.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(707);
                // Stops early if the activity is destroyed. Each step sleeps 7 ms plus 1 to 365
                // ms, so 100 steps take about 0.8 to 37.2 s. A posted runnable reads the field
                // when it runs, so it may show a later value than the one at posting time.
                while (firstProgress < 100 && !isDestroyed()) {
                    final Random random = new Random();
                    SystemClock.sleep(7);
                    SystemClock.sleep(random.nextInt(365) + 1);
                    firstProgress++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            firstProgressBar.setProgress(firstProgress);
                            firstProgressText.setText(String.valueOf(firstProgress) + getString(R.string.nire1chl) + " " + title);
                        }
                    });
                }
                // Posted even when the loop ended because of destruction. Resetting the counter on
                // the main thread lets the next run start from 0.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        firstProgressText.setText("100% OK");
                        firstProgress = 0;
                    }
                });
                // Pause of about 1.7 s between finishing the first bar and revealing the second.
                SystemClock.sleep(1688);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondProgressText.setVisibility(View.VISIBLE);
                    }
                });
                // Each step sleeps 4 ms plus 1 to 184 ms, so 100 steps take about 0.5 to 18.8 s.
                while (secondProgress < 100 && !isDestroyed()) {
                    final Random random = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(random.nextInt(184) + 1);
                    secondProgress++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            secondProgressBar.setProgress(secondProgress);
                            secondProgressText.setText(String.valueOf(secondProgress) + getString(R.string.wwqesrbt1wkh) + " " + title);
                        }
                    });
                }
                // Last step of a run. Showing the continue button here is the only way it becomes
                // visible.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        secondProgressText.setText("100% OK");
                        secondProgress = 0;
                    }
                });
            }
        };
        // Resets both bars and disables this button, so only one worker thread runs at a time.
        // Only the continue button enables it again.
        startButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                firstProgressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                firstProgressBar.setVisibility(View.VISIBLE);
                firstProgressText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.gcftbw0gw);
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                new Thread(runnable).start();
            }
        });
        // The flag is committed right after show(), so the dialog appears at most once per
        // preferences file, even if dismissed without rating.
        final SharedPreferences ratingPrefs = getSharedPreferences(MYPREFS_RTNG, Context.MODE_PRIVATE);
        if (!ratingPrefs.getBoolean(SHARED_MYPREFS_RTNG_SHWD, false)) {
            final RateMeDialog.Builder rmBuilder = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setDefaultNumberOfStars(5)
                    .setRateButtonTextColor(getResources().getColor(R.color.Em3nnxpqqm0p))
                    .setIconCloseColorFilter(getResources().getColor(R.color.difem7f0flhxq))
                    .setRateButtonBackgroundColor(getResources().getColor(R.color.G3ytenvgpya1g))
                    .setBodyTextColor(getResources().getColor(R.color.Em3nnxpqqm0p))
                    .setHeaderBackgroundColor(getResources().getColor(R.color.obqvg40uzlo3aoqnf))
                    .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.G3ytenvgpya1g))
                    .setBodyBackgroundColor(getResources().getColor(R.color.difem7f0flhxq))
                    .showAppIcon(R.mipmap.ic_launcher);
            RateMeDialog rateDialog = rmBuilder.build();
            // Shown through the platform fragment manager under a fixed tag.
            rateDialog.show(getFragmentManager(), "custom-dialog");
            ratingPrefs.edit().putBoolean(SHARED_MYPREFS_RTNG_SHWD, true).commit();
        }
        StartAppAd.enableAutoInterstitial();

        // Clears the counters and hides the progress views and texts, so a return to this activity
        // shows its starting state. It re-enables the start button with its first background, then
        // forwards the four extras to LoadingActivity2.
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                firstProgress = 0;
                secondProgress = 0;
                firstProgressText.setText("");
                secondProgressText.setText("");
                startButton.setBackgroundResource(R.drawable.qbqlrpozdu4yh5w);
                startButton.setEnabled(true);
                continueButton.setVisibility(View.INVISIBLE);
                firstProgressBar.setVisibility(View.INVISIBLE);
                secondProgressBar.setVisibility(View.INVISIBLE);
                firstProgressText.setVisibility(View.INVISIBLE);
                secondProgressText.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(LoadingActivity3.this, LoadingActivity2.class);
                intent.putExtra("W8spwdd7", title);
                intent.putExtra("Gl6c0hp4rnv0d4j", mode);
                intent.putExtra("Yrvp3tpxdev", index);
                intent.putExtra("l4o4qqldsczjblev", imageCodeFirst);
                startActivity(intent);
            }
        });
    }

    /**
     * The first item opens a URL from a string resource with ACTION_VIEW. Any exception, such as
     * having no app to handle it, is swallowed. The second item shows the consent dialog with a
     * null callback. The method returns true for every item, including ids not matched here.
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
