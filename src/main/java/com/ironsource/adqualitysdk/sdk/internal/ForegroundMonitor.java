package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Monitors whether the host application's activities are in the foreground.
 *
 * Listens to Android activity lifecycle callbacks to detect transitions between
 * foreground and background. Uses a debounce mechanism -- the {@code onBackground}
 * event is delayed by 500 ms after a pause, so brief pauses (e.g. transitions between
 * activities) are not reported.
 *
 * Registers its callbacks with {@link ActivityTracker}.
 */
public final class ForegroundMonitor {

    ForegroundListener listener;
    boolean resumePending = false;
    private Handler handler;
    private ActivityCallbacks callbacks;

    /**
     * Creates a monitor with the given listener, registers for activity lifecycle events.
     */
    public ForegroundMonitor(ForegroundListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());

        final Handler h = this.handler;
        final ForegroundMonitor self = this;

        this.callbacks = new ActivityCallbacksAdapter() {

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                h.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                h.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                if (resumePending) {
                    resumePending = false;
                    if (self.listener != null) {
                        self.listener.onForeground(activity);
                    }
                }
                h.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // Delay the background notification to debounce transient pauses
                h.postDelayed(new ResumeTask(self, activity), 500);
            }

            // Stopping, saving state and destroying follow the pause when the app is left, so they
            // keep the pending background notification.
            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        };

        ActivityTracker.getInstance().register(callbacks);
    }

    /**
     * Cancels pending callbacks and unregisters from activity tracking.
     */
    public final void dispose() {
        handler.removeCallbacksAndMessages(null);

        if (callbacks != null) {
            ActivityTracker.getInstance().unregister(callbacks);
            callbacks = null;
        }
    }
}
