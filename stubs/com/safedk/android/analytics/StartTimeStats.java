// Stand-in for SafeDK's StartTimeStats: times a measured call from startMeasure to stopMeasure and logs the span.
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartTimeStats {
    private static final StartTimeStats instance = new StartTimeStats();

    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return instance;
    }

    public void startMeasure(String sdk, String signature) {
        startTimes.put(signature, System.currentTimeMillis());
    }

    public void stopMeasure(String signature) {
        Long start = startTimes.remove(signature);
        if (start != null) {
            Logger.d("StartTimeStats " + signature + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
