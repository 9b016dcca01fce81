package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;

/**
 * Fires after the debounce delay on activity pause, marking that a resume is pending
 * and notifying the listener that the app went to the background.
 */
final class ResumeTask extends SafeRunnable {

    private ForegroundMonitor owner;
    private Activity activity;

    ResumeTask(ForegroundMonitor owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        owner.resumePending = true;
        if (owner.listener != null) {
            owner.listener.onBackground(activity);
        }
    }
}
