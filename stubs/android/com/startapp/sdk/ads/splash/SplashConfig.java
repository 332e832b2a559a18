/*
 * Stand-in for the StartApp ad SDK, an ad service that no reachable registry serves: it shows
 * no ad and makes no network call; it has only the members the app calls.
 */
package com.startapp.sdk.ads.splash;

public class SplashConfig {

    public enum Theme {
        DEEP_BLUE
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
