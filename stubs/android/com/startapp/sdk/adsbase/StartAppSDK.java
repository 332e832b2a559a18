/*
 * Stand-in for the StartApp ad SDK, an ad service that no reachable registry serves: it shows
 * no ad and makes no network call; it has only the members the app calls.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /** Logs the app id, so that a run shows the app started the SDK. */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }

    /** Logs the consent answer, so that a run shows what the app told the SDK. */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("StartAppSDK", "consent " + consentType + " " + enabled);
    }
}
