/*
 * Wraps a View touch listener so a Handler2 sees each touch event before the original listener
 * held by ValueHolder. The handler's boolean result is discarded, so it cannot consume the event;
 * the value returned to the view comes only from the wrapped listener, or false when there is
 * none. Handler failures are reported and swallowed, using report strings rebuilt by decodeChars
 * from the static chars table.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {
    private static char[] chars = {};
    private static int sequence = 1;
    private static int tick;
    /**
     * Fixed at construction; called with the wrapper, the view and the event.
     */
    private Handler2 handler;

    public interface Handler2 {
        boolean onTouch(TouchListenerWrapper touchListenerWrapper, View view, MotionEvent motionEvent);
    }

    public TouchListenerWrapper(View.OnTouchListener onTouchListener, Handler2 handler2) {
        super(onTouchListener);
        this.handler = handler2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        sequence = (tick + 7) % 128;
        try {
            if ((sequence % 2 == 0 ? '^' : 30) != '^') {
                // The handler's return value is dropped in both branches.
                this.handler.onTouch(this, view, motionEvent);
            } else {
                this.handler.onTouch(this, view, motionEvent);
                int i = 16 / 0;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decodeChars(true, "", new int[0]).intern(), decodeChars(true, "", new int[0]).intern(), th, false);
        }
        boolean z = getValue() != null;
        // Without a wrapped listener the touch is reported to the view as not handled.
        if ((z ? '\r' : '3') != '\r') {
            return false;
        }
        sequence = (tick + 85) % 128;
        if (sequence % 2 == 0) {
            boolean onTouch = getValue().onTouch(view, motionEvent);
            int i2 = 59 / 0;
            return onTouch;
        }
        return getValue().onTouch(view, motionEvent);
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decodeChars(boolean z, String str, int[] iArr) {
        byte[] bytes;
        if (str != null) {
            // Encoding failures are rethrown unchecked through rethrow, so no checked exception
            // needs declaring.
            try {
                bytes = str.getBytes("");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            bytes = null;
        }
        // ByteDecodeState.index is a shared static cursor, so the whole decode is serialised on
        // ByteDecodeState.lock.
        synchronized (ByteDecodeState.lock) {
            // iArr holds start, length, shift and rotation in that order; length chars are copied
            // from chars starting at start.
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = chars;
            char[] cArr2 = new char[i2];
            System.arraycopy(cArr, i, cArr2, 0, i2);
            if (bytes != null) {
                char[] cArr3 = new char[i2];
                ByteDecodeState.index = 0;
                char c = 0;
                // Each output char is twice the input char, plus one where the matching byte is 1,
                // minus the previous output char; input 65 with byte 1 and previous 0 gives 131.
                // bytes must be at least as long as the copied run.
                while (ByteDecodeState.index < i2) {
                    if (bytes[ByteDecodeState.index] == 1) {
                        cArr3[ByteDecodeState.index] = (char) ((cArr2[ByteDecodeState.index] << 1) + 1 - c);
                    } else {
                        cArr3[ByteDecodeState.index] = (char) ((cArr2[ByteDecodeState.index] << 1) - c);
                    }
                    c = cArr3[ByteDecodeState.index];
                    ByteDecodeState.index++;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i4: with length 5 and i4 2, abcde becomes cdeab.
            if (i4 > 0) {
                char[] cArr4 = new char[i2];
                System.arraycopy(cArr2, 0, cArr4, 0, i2);
                System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
            }
            // z reverses the whole run after rotation.
            if (z) {
                char[] cArr5 = new char[i2];
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < i2) {
                    cArr5[ByteDecodeState.index] = cArr2[(i2 - ByteDecodeState.index) - 1];
                    ByteDecodeState.index++;
                }
                cArr2 = cArr5;
            }
            // Subtracts the shift from every char; i3 and iArr[2] are the same value.
            if (i3 > 0) {
                ByteDecodeState.index = 0;
                while (true) {
                    int i5 = ByteDecodeState.index;
                    if (i5 >= i2) {
                        break;
                    }
                    cArr2[i5] = (char) (cArr2[i5] - iArr[2]);
                    ByteDecodeState.index++;
                }
            }
            return new String(cArr2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The generic cast lets a checked Throwable escape without a throws clause; it never
        // returns, and the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }
}
