/*
 * Stand-in for the StartApp ad SDK, an ad service that no reachable registry serves: it shows
 * no ad and makes no network call; it has only the members the app calls.
 */
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
