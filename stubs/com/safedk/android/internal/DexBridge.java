// Stand-in for SafeDK's DexBridge with the monitor off: every SDK counts as enabled, so calls go through as without the monitor.
package com.safedk.android.internal;

import com.safedk.android.analytics.StartTimeStats;

public class DexBridge {

    public static boolean isSDKEnabled(String sdk) {
        return true;
    }

    /** key is "sdk|signature"; starts timing the signature when the sdk is enabled. */
    public static boolean startMeasureIfSDKEnabled(String key) {
        int bar = key.indexOf('|');
        String sdk = bar < 0 ? key : key.substring(0, bar);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, key.substring(bar + 1));
        return true;
    }

    /** typeDescriptor is a JVM type descriptor such as "Landroid/content/Intent;"; null if the class has no usable no-arg constructor. */
    public static Object generateEmptyObject(String typeDescriptor) {
        String className = typeDescriptor.substring(1, typeDescriptor.length() - 1).replace('/', '.');
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
