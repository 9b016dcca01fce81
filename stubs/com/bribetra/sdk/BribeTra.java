// Stand-in for the BribeTra ad SDK's interstitial: there is no ad network, so show draws nothing and only logs.
package com.bribetra.sdk;

import android.app.Activity;
import android.util.Log;

public class BribeTra {
    public static class Interstitial {
        public static void show(Activity activity) {
            Log.d("BribeTra", "no interstitial to show in " + activity.getClass().getSimpleName());
        }
    }
}
