/*
 * Shows a portrait-only about screen with a home button and an options menu; one menu entry opens
 * a link taken from string resources and the other opens a consent dialog whose buttons record the
 * choice with the ad SDK and set a flag in private preferences.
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

public class AboutActivity extends AppCompatActivity {

	/**
	 * Name of the private preferences file written by saveConsent; the other activities use the
	 * same name and key, so they all share one flag.
	 */
	public static final String MYPREFS_INF_GDPR = "C8yid5jghyfh2m";
	private static final String SHARED_MYPREFS_DLG_GDPR_SHWN = "H7bjyjlavbkmf9";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.hqcuedem3, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The ad SDK hook runs before the default handling finishes the activity.
		StartAppAd.onBackPressed(AboutActivity.this);
		super.onBackPressed();
	}

	/**
	 * Sends the decision and the current time in milliseconds to the ad SDK, then sets the shown
	 * flag to true whatever the answer; commit writes synchronously.
	 */
	private void saveConsent(final boolean consent) {
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
		getSharedPreferences(MYPREFS_INF_GDPR, MODE_PRIVATE).edit()
				.putBoolean(SHARED_MYPREFS_DLG_GDPR_SHWN, true).commit();
	}

	/**
	 * Each button runs the callback if one was given, saves its answer and dismisses. Canceling,
	 * such as with back, saves a refusal only when a callback exists, so with null nothing is
	 * stored.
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
		setContentView(R.layout.k1lbdkv7);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Button homeButton = findViewById(R.id.tcicr1bnymmtev48);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed so that leaving by the home button also runs the ad
				// hook.
				onBackPressed();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Every item returns true. A failed launch, for example when no app can view the URI, is
		// swallowed silently.
		if (id == R.id.Pmniwrxak) {
			Uri uri = Uri.parse(getString(R.string.nl5elsknf0));
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
			}
		} else if (id == R.id.W0xwtlinnvhtdb9hs) {

			try {
				showConsentDialog(null);
			} catch (Exception e) {
			}
		}
		return true;
	}
}
