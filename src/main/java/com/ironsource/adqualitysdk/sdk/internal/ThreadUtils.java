/*
 * Hands work to threads through one Handler on the main looper and one lazily started
 * HandlerThread for background work; the run and post methods only forward a Runnable to one of
 * these, with delays in milliseconds as Handler expects. Every public method also steps the static
 * counter and tick fields modulo 128. The background thread's name is decoded under a shared lock
 * and needs decodeKey, which the static initializer sets.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewConfiguration;

public class ThreadUtils {

    /**
     * Each update is a value plus a constant, modulo 128, so both fields stay in 0..127.
     */
    private static int counter = 0;
    private static int tick = 1;
    private static Handler backgroundHandler;
    /**
     * Built during class initialization, so it exists before any method runs and posts from any
     * thread land on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        int next = counter + 95;
        tick = next % 128;
        Handler handler;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            handler = mainHandler;
            try {
                ((ThreadUtils) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            handler = mainHandler;
        }
        int after = tick + 77;
        counter = after % 128;
        int parity = after % 2;
        return handler;
    }

    /**
     * On the main thread the runnable runs at once, before this method returns; on any other
     * thread it is queued through postToMainThread and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        int next = tick + 49;
        counter = next % 128;
        int parity = next % 2;
        if ((Looper.myLooper() == Looper.getMainLooper() ? 35 : 54) != 54) {
            int after = tick + 9;
            counter = after % 128;
            int afterParity = after % 2;
            runnable.run();
            return;
        }
        postToMainThread(runnable);
        int after = tick + 9;
        counter = after % 128;
        if ((after % 2 != 0 ? 13 : 29) != 29) {
            try {
                int zero = 10 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void postToMainThread(Runnable runnable) {
        int next = counter + 99;
        tick = next % 128;
        int parity = next % 2;
        getMainHandler().post(runnable);
        int after = tick + 111;
        counter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The task goes to Handler.postDelayed, so DelayedTask must be usable as a Runnable, and delay
     * counts milliseconds from now.
     */
    public static void postToMainThreadDelayed(DelayedTask task, long delay) {
        int next = tick + 81;
        counter = next % 128;
        int parity = next % 2;
        getMainHandler().postDelayed(task, delay);
        int after = tick + 15;
        counter = after % 128;
        int afterParity = after % 2;
    }

    public static void postToBackgroundThread(Runnable runnable) {
        int next = tick + 1;
        counter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            getBackgroundHandler().post(runnable);
        } else {
            getBackgroundHandler().post(runnable);
            try {
                int zero = 16 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void postToBackgroundThreadDelayed(Runnable runnable, long delay) {
        int next = tick + 81;
        counter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            getBackgroundHandler().postDelayed(runnable, delay);
        } else {
            getBackgroundHandler().postDelayed(runnable, delay);
            try {
                ((ThreadUtils) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = counter + 5;
        tick = after % 128;
        int parity = after % 2;
    }

    // Lazily starts the shared background thread and returns its handler.
    private static Handler getBackgroundHandler() {
        Handler handler;
        // Locking on the class makes the null check and creation one step, so concurrent first
        // calls start only one HandlerThread.
        synchronized (ThreadUtils.class) {
            if (backgroundHandler == null) {
                HandlerThread thread = new HandlerThread(decryptString("\u5140\u6999\u20c8\ufb3e\ub27c\u4d77\u05bc\udcd8\u970d\uae37",
                        14543 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
                thread.start();
                // start must come before getLooper, which waits until the thread has prepared its
                // looper.
                backgroundHandler = new Handler(thread.getLooper());
            }
            handler = backgroundHandler;
        }
        return handler;
    }

    // XOR-decodes an obfuscated string using the position, the given key and decodeKey.
    private static String decryptString(String s, int iv) {
        char[] array = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        // CharState's key and index are shared static fields, so the lock keeps concurrent decodes
        // from overwriting each other's position.
        synchronized (CharState.lock) {
            CharState.key = iv;
            char[] output = new char[array.length];
            CharState.index = 0;
            while (CharState.index < array.length) {
                // Each char becomes input char XOR index times key XOR decodeKey, narrowed to 16
                // bits; at index 0 the product is 0, so only decodeKey's low bits act.
                output[CharState.index] = (char) (int) (array[CharState.index] ^ CharState.index * CharState.key ^ decodeKey);
                CharState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Must hold its real value before any decode; the zero here is replaced by the static block
     * below.
     */
    private static long decodeKey = 0L;

    static void initDecodeKey() {
        decodeKey = -6197708940373438188L;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // Runs after the field initializers above it, so decodeKey's zero is written first and
        // then replaced; moving this block above that field would let the zero win.
        initDecodeKey();
        int next = counter + 105;
        tick = next % 128;
        int parity = next % 2;
    }
}
