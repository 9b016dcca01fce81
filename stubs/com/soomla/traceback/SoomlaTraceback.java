// Stand-in for Soomla Traceback (ad-quality reporting): initialize only logs; nothing is reported anywhere.
package com.soomla.traceback;

import android.content.Context;
import android.util.Log;

public class SoomlaTraceback {
    private static final SoomlaTraceback instance = new SoomlaTraceback();

    public static SoomlaTraceback getInstance() {
        return instance;
    }

    public void initialize(Context context, String appKey, SoomlaConfig config) {
        Log.d("SoomlaTraceback", "initialized for user " + config.userId);
    }
}
