/*
 * Runs a set of per-frame listeners on the main thread. While running, each tick calls onFrame on
 * every listener, then schedules the next tick with Choreographer, or with a 50 ms Handler delay
 * on versions before Jelly Bean. The shown fields are read and written inside tasks posted to the
 * main-looper handler or inside the lifecycle callbacks. The loop starts when a listener is added
 * or when ensureStarted runs, stops on an activity pause by clearing mRunning, and restarts on
 * resume if listeners remain. Removing the last listener does not stop a running loop.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameTicker {
    
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static FrameTicker sInstance;

    /**
     * Changes are posted to mHandler, and ticks iterate over a copy of this set.
     */
    Set<Task2> mListeners = new HashSet<>();
    Handler mHandler;
    ActivityCallbacksAdapter mLifecycleCallback;
    /**
     * Shared by every loop started below; a loop that finds mRunning false clears it, so the next
     * start builds a callback that re-enters the new loop's task.
     */
    Choreographer.FrameCallback mFrameCallback;
    /**
     * Checked before a loop is started and at the top of every tick.
     */
    boolean mRunning;

    /**
     * Bound to the main looper, so every posted task and tick runs on the main thread.
     */
    private FrameTicker() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public synchronized static FrameTicker getInstance() {
        if (sInstance == null) {
            sInstance = new FrameTicker();
        }
        return sInstance;
    }

    /**
     * Adds listener on the main thread and starts the tick loop if it is idle.
     */
    public void addListener(final Task2 listener) {
        mHandler.post(new Task3() {
            @Override
            public void safeRun() {
                mListeners.add(listener);
                if (!mRunning && !new HashSet<>(mListeners).isEmpty()) {
                    mRunning = true;
                    mHandler.post(new Task3() {
                        @Override
                        public void safeRun() {
                            // Each tick checks mRunning first, so a pause takes effect by the next
                            // tick.
                            if (mRunning) {
                                for (Task2 listener :
                                        new HashSet<>(mListeners)) {
                                    listener.onFrame();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    if (mFrameCallback == null) {
                                        mFrameCallback = new Choreographer.FrameCallback() {
                                            @Override
                                            public void doFrame(long l) {
                                                // run() re-enters this same task, which is what
                                                // makes the loop repeat.
                                                run();
                                            }
                                        };
                                    }
                                    // One frame callback per tick, so the next tick comes with the
                                    // next display frame.
                                    Choreographer.getInstance().postFrameCallback(mFrameCallback);
                                } else {
                                    // Before Jelly Bean the loop reposts itself, giving about 1000
                                    // / 50 = 20 ticks per second.
                                    mHandler.postDelayed(this, 50);
                                }
                            } else {
                                // Clearing it here lets the next start create a callback tied to
                                // its own task.
                                mFrameCallback = null;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers the activity lifecycle callbacks just once, guarded by the null check on
     * mLifecycleCallback, and starts the loop right away if listeners are already waiting.
     */
    public void ensureStarted() {
        mHandler.post(new Task3() {
            @Override
            public void safeRun() {
                if (mLifecycleCallback == null) {
                    mLifecycleCallback = new ActivityCallbacksAdapter() {
                        @Override
                        public void onActivityResumed(Activity activity) {
                            // Restarts the loop on resume only when it is stopped and listeners
                            // remain.
                            if (!mRunning && !new HashSet<>(mListeners).isEmpty()) {
                                mRunning = true;
                                mHandler.post(new Task3() {
                                    @Override
                                    public void safeRun() {
                                        if (mRunning) {
                                            for (Task2 listener :
                                                    new HashSet<>(mListeners)) {
                                                listener.onFrame();
                                            }
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                if (mFrameCallback == null) {
                                                    mFrameCallback = new Choreographer.FrameCallback() {
                                                        @Override
                                                        public void doFrame(long l) {
                                                            run();
                                                        }
                                                    };
                                                }
                                                Choreographer.getInstance().postFrameCallback(mFrameCallback);
                                            } else {
                                                mHandler.postDelayed(this, 50);
                                            }
                                        } else {
                                            mFrameCallback = null;
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            // Stops ticking while no activity is in front; the running task sees
                            // this at its next tick.
                            mRunning = false;
                            // A frame still queued would carry the old loop on beside the next resume's.
                            if (mFrameCallback != null) Choreographer.getInstance().removeFrameCallback(mFrameCallback);
                        }
                    };
                    // Registered before the immediate start below, so a later pause can stop the
                    // loop this call starts.
                    ActivityTracker.getInstance().addCallbacks(mLifecycleCallback);
                    if (!mRunning && !new HashSet<>(mListeners).isEmpty()) {
                        mRunning = true;
                        mHandler.post(new Task3() {
                            @Override
                            public void safeRun() {
                                if (mRunning) {
                                    for (Task2 listener :
                                            new HashSet<>(mListeners)) {
                                        listener.onFrame();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        if (mFrameCallback == null) {
                                            mFrameCallback = new Choreographer.FrameCallback() {
                                                @Override
                                                public void doFrame(long l) {
                                                    run();
                                                }
                                            };
                                        }
                                        Choreographer.getInstance().postFrameCallback(mFrameCallback);
                                    } else {
                                        mHandler.postDelayed(this, 50);
                                    }
                                } else {
                                    mFrameCallback = null;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Only removes the listener; ticks keep running, with empty passes, until the next pause.
     */
    public void removeListener(final Task2 listener) {
        mHandler.post(new Task3() {
            @Override
            public void safeRun() {
                mListeners.remove(listener);
            }
        });
    }
}
