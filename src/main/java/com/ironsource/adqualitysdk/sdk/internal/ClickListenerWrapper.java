/*
 * Wraps an existing click listener so each click goes first, with this wrapper and the view, to a
 * ClickHandler and then to the wrapped listener held by ValueHolder. A throwable from the handler
 * is reported through ErrorReporter and swallowed, so the wrapped listener still gets the click.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {
    /**
     * Called inside the try below, so even a null handler only leads to a report, not a crash.
     */
    private ClickHandler handler;

    private static long seed = 3751638174001208131L;
    private static int index;
    private static int counter = 1;

    public ClickListenerWrapper(View.OnClickListener listener, ClickHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        int i = counter + 29;
        index = i % 128;
        int parity = i % 2;
        int zero = 0;
        // The catch covers Throwable, so errors as well as exceptions from the handler are
        // reported with the flag false and never stop the forward below.
        try {
            this.handler.onViewClick(this, view);
        } catch (Throwable th) {
            ErrorReporter.report(decodeString("",
                    TextUtils.getTrimmedLength("") + 1).intern(),
                    decodeString("",
                    1 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), th, false);
        }
        if ((getValue() != null ? 1 : zero) != 0) {
            int next = counter + 65;
            index = next % 128;
            int nextParity = next % 2;
            getValue().onClick(view);
            int after = counter + 121;
            index = after % 128;
            int afterParity = after % 2;
        }
    }

    public interface ClickHandler {
        void onViewClick(ClickListenerWrapper clickListenerWrapper, View view);
    }

    // Decodes an obfuscated string constant; the first four decoded chars are the key.
    private static String decodeString(String string, int key) {
        char[] chars = string != null ? string.toCharArray() : null;
        String result;
        synchronized (SeededCharState.lock) {
            char[] decoded = SeededCharState.transform(seed, chars, key);
            SeededCharState.index = 4;
            // From position 4 on, each char is XORed with one of the first four chars and with
            // (position - 4) * seed, keeping the low 16 bits; at position 6 that is decoded[2] and
            // 2 * seed. The decoded array needs at least four chars, which are left out of the
            // result.
            while (SeededCharState.index < decoded.length) {
                SeededCharState.scratch = SeededCharState.index - 4;
                decoded[SeededCharState.index] = (char) (int) (decoded[SeededCharState.index] ^ decoded[SeededCharState.index % 4] ^ SeededCharState.scratch * seed);
                SeededCharState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
