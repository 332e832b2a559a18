/*
 * Stand-in for the StartApp ad SDK, an ad service that no reachable registry serves: it shows
 * no ad and makes no network call; it has only the members the app calls.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {

    public static void onBackPressed(Context context) {
    }

    public static void disableSplash() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public static void enableAutoInterstitial() {
    }

    public static void disableAutoInterstitial() {
    }
}
