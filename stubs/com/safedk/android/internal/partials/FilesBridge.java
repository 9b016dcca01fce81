// Stand-in for SafeDK's FilesBridge with the monitor off: file access is allowed for every SDK.
package com.safedk.android.internal.partials;

public class FilesBridge {

    public static boolean isFilesEnabled(String sdk) {
        return true;
    }
}
