/*
 * Uncaught-exception handler tied to one EventManager. On a crash it builds three strings with its
 * private shift decoder and passes them, with the throwable, to ErrorReporter.report. It then
 * flushes the manager and forwards the thread and throwable to a handler taken from the manager.
 * The decoder keeps its loop state in static ShiftCipher fields under ShiftCipher.lock. The static
 * counters are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

final class EventManager$3 implements Thread.UncaughtExceptionHandler {
    /**
     * Subtracted from every shifted char in decode; with shift 146 a char c becomes c + 146 - 42 =
     * c + 104.
     */
    private static int charBase = 42;
    private static int flowIndex = 1;
    private static int flowState;
    private EventManager eventManager;

    EventManager$3(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    // Reports the crash, flushes the manager and hands the crash on to the previous handler.
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // flowIndex and flowState are static, so every handler instance advances the same
        // counters.
        int next = flowState + 117;
        flowIndex = next % 128;
        // Each timeout's sign, mapped to -1, 0 or 1, feeds rotation and shift; a positive zoom
        // timeout gives rotation 1 + 1 = 2, and a positive global-action timeout gives shift 147 -
        // 1 = 146.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        String tag = decode("",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1,
                147 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), false,
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 9).intern();
        int rotation = 8 - Gravity.getAbsoluteGravity(0, 0);
        int shift = 144 - Color.blue(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        ErrorReporter.report(tag,
                decode("", rotation, shift, true, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18).intern(),
                decode("", 1 - TextUtils.getOffsetAfter("", 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 141, true, 9 - TextUtils.indexOf("", "", 0)).intern(), e);
        // Flushing comes before forwarding, so it still runs even if the forwarded handler never
        // returns.
        this.eventManager.flush();
        EventManager.access$30600(this.eventManager).uncaughtException(t, e);
        int after = flowIndex + 41;
        flowState = after % 128;
        if (after % 2 != 0) {
            int crash = 21 / 0;
        }
    }

    // Shifts each char, optionally rotates the result left and optionally reverses it.
    private static String decode(String data, int rotation, int shift, boolean reverse, int length) {
        // length, not data.length, sets how many chars are read, so data must hold at least length
        // chars.
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // ShiftCipher's index, current and rotation are shared statics, so the lock keeps
        // concurrent decodes from overwriting each other's loop state.
        synchronized (ShiftCipher.lock) {
            char[] decoded = new char[length];
            ShiftCipher.index = 0;
            while (ShiftCipher.index < length) {
                ShiftCipher.current = chars[ShiftCipher.index];
                decoded[ShiftCipher.index] = (char) (ShiftCipher.current + shift);
                decoded[ShiftCipher.index] -= charBase;
                ShiftCipher.index++;
            }
            if (rotation > 0) {
                ShiftCipher.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // Rotates left by rotation, which must not exceed length: with length 5 and
                // rotation 2, abcde becomes cdeab, because this copy puts the first 2 chars at the
                // end and the next puts the rest at the front.
                System.arraycopy(copy, 0, decoded, length - ShiftCipher.rotation, ShiftCipher.rotation);
                System.arraycopy(copy, ShiftCipher.rotation, decoded, 0, length - ShiftCipher.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    // Position i takes char length-1-i, so abc becomes cba.
                    reversed[ShiftCipher.index] = decoded[length - ShiftCipher.index - 1];
                    ShiftCipher.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }
}
