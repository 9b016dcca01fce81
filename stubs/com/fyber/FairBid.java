// Stand-in for the FairBid ad SDK's entry point: keeps the app id and settings; interstitials come from com.fyber.fairbid.ads.Interstitial.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class FairBid {
    private static final String TAG = "FairBid";

    private final String appId;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static class Settings {
        private static boolean muted;

        public static void setMuted(boolean muted) {
            Settings.muted = muted;
        }
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    public static void start(String appId, Activity activity) {
        configureForAppId(appId).start(activity);
    }

    public void start(Activity activity) {
        Log.d(TAG, "started for app id " + appId + (Settings.muted ? " (muted)" : ""));
    }

    /** There is no ad network here, so there is no test suite to open. */
    public static void showTestSuite(Activity activity) {
        Log.d(TAG, "test suite not available");
    }
}
