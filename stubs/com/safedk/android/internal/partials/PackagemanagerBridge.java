// Stand-in for SafeDK's PackagemanagerBridge with the monitor off: package-manager queries are allowed for every SDK.
package com.safedk.android.internal.partials;

public class PackagemanagerBridge {

    public static boolean isPackageManagerEnabled(String sdk) {
        return true;
    }
}
