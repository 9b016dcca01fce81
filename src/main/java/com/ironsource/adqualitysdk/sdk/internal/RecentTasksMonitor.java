package com.ironsource.adqualitysdk.sdk.internal;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Iterator;

/**
 * Monitor implementation using {@code getAppTasks()}.
 * Checks every task of the app whose base activity belongs to the host package.
 */
public final class RecentTasksMonitor extends AbstractTaskMonitor {

    public RecentTasksMonitor(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public final void scan() {
        java.util.List appTasks = activityManager.getAppTasks();

        Iterator iterator = appTasks.iterator();
        while (iterator.hasNext()) {
            ActivityManager.AppTask appTask = (ActivityManager.AppTask) iterator.next();
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();

            if (taskInfo == null) {
                continue;
            }

            ComponentName baseActivity = taskInfo.baseActivity;

            if (baseActivity == null || !matchesPackage(baseActivity.getPackageName())) {
                continue;
            }

            // Check the task's top activity
            ComponentName topActivity = taskInfo.topActivity;
            handleComponent(topActivity);
        }
    }
}
