package com.ironsource.adqualitysdk.sdk.internal;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Iterator;

/**
 * Monitor implementation using {@code getRunningTasks()}.
 * Queries up to 10 running tasks and checks each one whose base activity
 * belongs to the host package.
 */
public final class RunningTasksMonitor extends AbstractTaskMonitor {

    public RunningTasksMonitor(Context context, TaskListener listener) {
        super(context, listener);
    }

    @Override
    public final void scan() {
        java.util.List runningTasks = activityManager.getRunningTasks(10);

        Iterator iterator = runningTasks.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) iterator.next();

            if (taskInfo == null) {
                continue;
            }

            ComponentName baseActivity = taskInfo.baseActivity;

            if (!matchesPackage(baseActivity.getPackageName())) {
                continue;
            }

            // Check the task's top activity
            ComponentName topActivity = taskInfo.topActivity;
            handleComponent(topActivity);
        }
    }
}
