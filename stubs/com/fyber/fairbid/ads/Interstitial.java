// Stand-in for FairBid's Interstitial: a requested placement becomes available; showing it reports onShow then onHide (no ad is drawn).
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Interstitial {
    private static InterstitialListener listener;
    private static final Set<String> available = Collections.synchronizedSet(new HashSet<String>());

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void request(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestStart(placementId);
                }
                // Every request becomes available at once, while real FairBid calls onUnavailable
                // when no ad fills the placement; that never happens here.
                available.add(placementId);
                if (listener != null) {
                    listener.onAvailable(placementId);
                }
            }
        });
    }

    public static boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    public static void show(final String placementId, Activity activity) {
        final boolean shown = available.remove(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (shown) {
                    listener.onShow(placementId, new ImpressionData());
                    listener.onHide(placementId);
                } else {
                    listener.onShowFailure(placementId, new ImpressionData());
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
