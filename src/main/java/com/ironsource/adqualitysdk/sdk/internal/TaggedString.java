/*
 * Holds a string, passed through KeyEncoder.encode when the object is built, as a constant
 * expression. Its toString places the wrapped value between two decoded strings. decode uses the
 * same four-char-header XOR scheme as DefaultInstance, keyed by this class's own key.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.view.ViewConfiguration;

public final class TaggedString extends ValueWrapper<String> {
    private static int flowSeed = 1;
    private static long key = 901296547967182805L;
    private static int flowState;

    public TaggedString(String text, KeyCount keyCount) {
        // The value that is stored, evaluated, compared and hashed is the encoded text, not the
        // text passed in.
        super(KeyEncoder.encode(text), keyCount);
    }

    @Override
    public final String toString() {
        // The prefix and suffix are decoded with different offsets, and the parent's
        // String.valueOf output sits between them.
        String description = decode("", 1 - View.resolveSize(0, 0)).intern()
                + super.toString()
                + decode("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        int next = flowState + 109;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((TaggedString) null).superHashCode();
        }

        return description;
    }

    /**
     * Derives chars with CipherState3.deriveChars, XORs each char from index 4 onward with header
     * char i % 4 and (i - 4) * key, and returns everything after the four-char header. For
     * example, index 6 uses out[2] and 2 * key.
     */
    private static String decode(String data, int offset) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (CipherState3.lock) {
            char[] out = CipherState3.deriveChars(key, chars, offset);
            CipherState3.index = 4;

            while (CipherState3.index < out.length) {
                CipherState3.temp = CipherState3.index - 4;
                out[CipherState3.index] = (char) (out[CipherState3.index]
                        ^ out[CipherState3.index % 4]
                        ^ CipherState3.temp * key);
                ++CipherState3.index;
            }

            result = new String(out, 4, out.length - 4);
        }
        return result;
    }

    // Invoked on a null receiver to raise a NullPointerException on some paths.
    private int superHashCode() {
        return super.hashCode();
    }
}
