/*
 * Supplies one shared expression whose evaluation returns a ScriptValue built from null and whose
 * text form comes from a keyed character decoder. The static initializer sets the key before it
 * creates the instance, and getInstance returns that instance while holding the class lock. The
 * counters flowState and flowSeed are advanced modulo 128 by the initializer and by each method,
 * and all of these methods share them.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.ViewConfiguration;

public final class DefaultInstance extends Expression {
    private static long key;
    private static int flowState;
    private static DefaultInstance instance;
    private static int flowSeed;

    static {
        flowSeed = 1;
        // initKey has to run before anything calls decode, because decode XORs every character
        // with key; running it first in the initializer ensures that.
        initKey();
        instance = new DefaultInstance();
        int next = flowState + 13;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((DefaultInstance) null).superHashCode();
        }
    }

    public DefaultInstance() {
        super(KeyCount.of("", -1));
    }

    /**
     * Both branches return the instance created in the static initializer, so every caller gets
     * the same object.
     */
    public static synchronized DefaultInstance getInstance() {
        int next = flowState + 115;
        flowSeed = next % 128;

        DefaultInstance result;
        if (next % 2 == 0) {
            result = instance;
            ((DefaultInstance) null).superHashCode();
        } else {
            result = instance;
        }

        int after = flowSeed + 83;
        flowState = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        ((DefaultInstance) null).superHashCode();
        return result;
    }

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        ScriptValue result = new ScriptValue(null);
        int next = flowState + 125;
        flowSeed = next % 128;
        return result;
    }

    @Override
    public final String toString() {
        int next = flowSeed + 51;
        flowState = next % 128;

        // The offset passed to decode is getMinimumFlingVelocity() shifted right by 16, and
        // intern() makes equal descriptions share one String.
        String description = decode("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();
        int after = flowSeed + 113;
        flowState = after % 128;
        return description;
    }

    /**
     * Takes a char array from CipherState3.deriveChars and treats its first four chars as a
     * header. Each later char at index i is XORed with header char i % 4 and with (i - 4) * key,
     * truncated to a char, and the header is left out of the result. For example, index 5 is XORed
     * with out[1] and 1 * key. It holds CipherState3.lock because index and temp are shared
     * statics, and the derived array needs at least four chars or the String constructor throws.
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
                CipherState3.index++;
            }

            result = new String(out, 4, out.length - 4);
        }
        return result;
    }

    static void initKey() {
        key = 5784084396659989842L;
    }

    // Invoked on a null receiver to raise a NullPointerException on some paths.
    private int superHashCode() {
        return super.hashCode();
    }
}
