/*
 * Filters the installed-app query through PackagemanagerBridge.isPackageManagerEnabled for the
 * fixed package key: when allowed it returns PackageManager.getInstalledApplications with the
 * caller's flags, otherwise a new empty ArrayList, so callers iterate nothing and see no installed
 * apps.
 */
package com.safedk.android.internal.partials;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppNextPackagemanagerBridge {
    public static List<ApplicationInfo> packageManagerGetInstalledApplications(PackageManager targetInstance, int flags) {
        Logger.d("AppNextPackagemanager|SafeDK: Partial-Packagemanager> Lcom/safedk/android/internal/partials/AppNextPackagemanagerBridge;->packageManagerGetInstalledApplications(Landroid/content/pm/PackageManager;I)Ljava/util/List;");
        return (PackagemanagerBridge.isPackageManagerEnabled("com.appnext"))?targetInstance.getInstalledApplications(flags):new ArrayList<ApplicationInfo>();
    }

}
