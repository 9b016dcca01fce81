package com.ironsource.adqualitysdk.sdk.internal;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

/**
 * Base class for all task monitoring. Provides the common skeleton:
 * package filtering, 50ms polling loop, configurable check interval, worker thread management,
 * and listener dispatch to the main thread.
 *
 * Subclasses implement {@link #scan()} to query ActivityManager in a strategy-specific way
 * (e.g. getRunningTasks vs getAppTasks).
 *
 * Thread-safe for start/stop. Scan callbacks run on the worker thread;
 * listener callbacks marshal to the main thread.
 */
public abstract class AbstractTaskMonitor {

    private static int callSeed = 1;
    private static char key1 = '\u74da';
    private static char key0 = '\u8ff3';
    private static char key3 = '\u0631';
    private static char key2 = '\u64fc';
    private static int callIndex;

    protected TaskListener listener;

    // -- Internal fields ------------------------------------------------ //
    private HandlerThread workerThread;
    private Looper looper;
    private Handler handler;
    protected ActivityManager activityManager;
    private String packageName;
    private boolean running = false;
    private long lastCheckTime;
    // True once onScan has been dispatched; cleared when onStop is dispatched
    private boolean scheduled = false;
    private SafeRunnable pollTask;

    public AbstractTaskMonitor(Context context, TaskListener listener) {
        final AbstractTaskMonitor me = this;

        this.pollTask = new SafeRunnable() {

            @Override
            public final void execute() throws Exception {
                me.scan();
                if (me.isRunning()) {
                    getHandler(me).postDelayed(this, 50L);
                }
            }
        };

        this.activityManager = (ActivityManager) context.getSystemService(decryptText("", TextUtils.getOffsetAfter("", 0) + 8).intern());
        this.packageName = context.getPackageName();
        this.listener = listener;

        startWorkerThread();
    }

    /**
     * Queries the platform for the current running/recent tasks.
     *
     * <p>Called on the worker thread every 50 ms while running.
     * Implementations iterate tasks, filter by host package name, and pass the
     * top activity to {@link #handleComponent(ComponentName)}.
     */
    public abstract void scan();

    /**
     * Compares the component's class name against an encoded activity class name, ignoring case.
     */
    private static boolean isTargetActivity(ComponentName component) {
        int seed = callSeed + 107;
        callIndex = seed % 128;
        int parity = seed % 2;
        if ((component == null ? 75 : 29) != 75) {
            return decryptText("", AndroidCharacter.getMirror('0') + 18).intern().equalsIgnoreCase(component.getClassName());
        }
        int next = callSeed + 45;
        callIndex = next % 128;
        return (next % 2 != 0 ? 57 : 61) != 61;
    }

    /**
     * Returns true if at least the configured check interval has elapsed
     * since {@code lastCheckTime}.
     */
    private boolean isCheckDue() {
        int seed = callSeed + 17;
        callIndex = seed % 128;
        int odd = seed % 2 != 0 ? 1 : 0;
        long now = System.currentTimeMillis();
        long last = lastCheckTime;

        if (odd != 1 ? now - last < SdkConfig.getInstance().getCheckIntervalMs() : (now - last >= SdkConfig.getInstance().getCheckIntervalMs() ? 22 : 40) != 22) {
            int next = callSeed + 9;
            callIndex = next % 128;
            int parity = next % 2;
            return false;
        }

        int next = callSeed + 71;
        callIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int quotient = 74 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    /**
     * Checks whether the given package name matches the host application, ignoring case.
     */
    protected final boolean matchesPackage(String name) {
        int seed = callIndex + 43;
        callSeed = seed % 128;
        int parity = seed % 2;
        boolean matches = packageName.equalsIgnoreCase(name);
        int next = callIndex + 7;
        callSeed = next % 128;
        int nextParity = next % 2;
        return matches;
    }

    /**
     * Dispatches onScan once the target activity has been on top for the configured
     * check interval; once it is no longer on top, resets the clock and dispatches onStop.
     *
     * <p>Called by subclasses after matching the package name in their scan loop.
     */
    protected final void handleComponent(ComponentName component) {
        // Target activity on top and onScan not yet dispatched
        if ((!scheduled ? 1 : 0) == 1) {
            int seed = callIndex + 93;
            callSeed = seed % 128;
            int parity = seed % 2;
            if (isTargetActivity(component)) {
                pollIfDue();
                return;
            }
        }

        // Target activity no longer on top -- dispatch onStop
        if ((scheduled ? 0 : 1) == 0) {
            int seed = callIndex + 59;
            callSeed = seed % 128;
            int parity = seed % 2;
            if ((!isTargetActivity(component) ? 24 : 3) != 3) {
                int next = callIndex + 111;
                callSeed = next % 128;
                if ((next % 2 == 0 ? 1 : 0) != 1) {
                    lastCheckTime = 0L;
                    scheduled = false;
                } else {
                    lastCheckTime = 0L;
                    scheduled = false;
                }
                dispatchStop();
            }
        }
    }

    /**
     * Starts the check clock when it is not set yet, and dispatches onScan
     * once the configured interval has elapsed.
     */
    private void pollIfDue() {
        if ((lastCheckTime == 0L ? 67 : 70) != 70) {
            int seed = callSeed + 99;
            callIndex = seed % 128;
            int parity = seed % 2;
            lastCheckTime = System.currentTimeMillis();
            int next = callIndex + 95;
            callSeed = next % 128;
            int nextParity = next % 2;
        }

        if ((isCheckDue() ? 1 : 0) == 1) {
            scheduled = true;
            dispatchScan();
        }
    }

    /**
     * Creates the background {@link HandlerThread} used for polling.
     */
    private void startWorkerThread() {
        this.workerThread = new HandlerThread(decryptText("", 11 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
        this.workerThread.start();
        this.looper = workerThread.getLooper();
        this.handler = new Handler(looper);
        int seed = callIndex + 125;
        callSeed = seed % 128;
        if ((seed % 2 == 0 ? 1 : 83) != 1) {
            return;
        }
        try {
            ((AbstractTaskMonitor) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Begins the 50ms polling loop and resets the check clock.
     * Does nothing if already running.
     */
    public final synchronized void start() {
        int seed = callIndex + 33;
        callSeed = seed % 128;
        if ((seed % 2 == 0 ? 0 : 1) != 0) {
            if ((!isRunning() ? 1 : 0) != 1) {
                return;
            }
        } else {
            boolean alreadyRunning = isRunning();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (alreadyRunning) {
                return;
            }
        }

        setRunning(true);
        lastCheckTime = 0L;
        handler.post(pollTask);
        int next = callIndex + 11;
        callSeed = next % 128;
        if (next % 2 == 0) {
        }
    }

    /**
     * Halts the polling loop. Idempotent.
     */
    public final synchronized void stop() {
        int seed = callSeed + 101;
        callIndex = seed % 128;
        if ((seed % 2 != 0 ? 83 : 32) != 83) {
            if (isRunning()) {
                setRunning(false);
                handler.removeCallbacks(pollTask);
            }
        } else {
            boolean running = isRunning();
            int runningFlag;
            try {
                int quotient = 49 / 0;
                runningFlag = running ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (runningFlag == 1) {
                setRunning(false);
                handler.removeCallbacks(pollTask);
            }
        }
        int next = callIndex + 57;
        callSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * Dispatches {@code onScan} to the listener on the main thread.
     */
    private void dispatchScan() {
        int seed = callSeed + 113;
        callIndex = seed % 128;
        int parity = seed % 2;
        if (listener != null) {
            final AbstractTaskMonitor me = this;
            ThreadUtils.postToMainThread(new Runnable() {

                @Override
                public final void run() {
                    me.listener.onScan();
                }
            });
            int next = callSeed + 111;
            callIndex = next % 128;
            int nextParity = next % 2;
        }
    }

    /**
     * Dispatches {@code onStop} to the listener on the main thread.
     */
    private void dispatchStop() {
        int seed = callSeed + 45;
        callIndex = seed % 128;
        if ((seed % 2 != 0 ? 0 : 1) != 1) {
            TaskListener current = this.listener;
            try {
                ((AbstractTaskMonitor) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (current == null) {
                return;
            }
        } else if (this.listener == null) {
            return;
        }
        final AbstractTaskMonitor me = this;
        ThreadUtils.postToMainThread(new Runnable() {

            @Override
            public final void run() {
                me.listener.onStop();
            }
        });
        int next = callIndex + 121;
        callSeed = next % 128;
        int parity = next % 2;
    }

    private synchronized void setRunning(boolean value) {
        int seed = callIndex + 49;
        callSeed = seed % 128;
        if ((seed % 2 == 0 ? 1 : 0) != 0) {
            this.running = value;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.running = value;
        }
    }

    /**
     * @return true if the polling loop is currently active.
     */
    public final synchronized boolean isRunning() {
        int seed = callIndex + 7;
        callSeed = seed % 128;
        boolean result;
        if ((seed % 2 == 0 ? 0 : 1) != 0) {
            result = this.running;
        } else {
            result = this.running;
            try {
                ((AbstractTaskMonitor) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private static String decryptText(String str, int length) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[charArray.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (BlockCipherState.index < charArray.length) {
                block[0] = charArray[BlockCipherState.index];
                block[1] = charArray[BlockCipherState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = block[0];
                decoded[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    static Handler getHandler(AbstractTaskMonitor monitor) {
        int seed = callIndex + 21;
        callSeed = seed % 128;
        int parity = seed % 2;
        Handler handler = monitor.handler;
        int next = callSeed + 11;
        callIndex = next % 128;
        int nextParity = next % 2;
        return handler;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
