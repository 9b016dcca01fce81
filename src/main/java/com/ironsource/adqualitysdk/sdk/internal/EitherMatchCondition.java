/*
 * Computes a logical OR of two sub-expressions and builds its description with a table-based
 * decoder. evaluate resolves the left operand first and, through the short-circuit ||, resolves
 * the right operand only when the left converts to false. getDescription passes a fixed two-byte
 * string to decode, which reads the codes from back to front, uses each one with base to index
 * into the table, and subtracts charShift.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.ViewConfiguration;

public final class EitherMatchCondition extends BinaryCondition {
    private static int flowSeed = 1;
    private static boolean fromBytes = true;
    private static boolean fromChars = true;
    private static int flowState;
    private static int charShift = 264;
    private static char[] table = {'\u0184'};

    public EitherMatchCondition(Expression left, Expression right, KeyCount keyCount) {
        super(left, right, keyCount);
    }

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        // When the left operand's toBoolean is true, the right operand is never resolved, so any
        // side effects of resolving it are skipped; the result wraps the boolean outcome.
        return new ScriptValue(this.getLeft().resolve(scope, context).toBoolean() || this.getRight().resolve(scope, context).toBoolean());
    }

    @Override
    public final String getDescription() {
        int next = flowSeed + 53;
        flowState = next % 128;

        String description = decode(127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, null, "\u0081\u0081").intern();
        int after = flowState + 27;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            ((EitherMatchCondition) null).superHashCode();
        }

        return description;
    }

    /**
     * Only one of the three inputs is used, and the static flags choose it: when fromBytes is set
     * (its initial value) the ISO-8859-1 bytes are used, otherwise the chars when fromChars is
     * set, otherwise the int codes. In every mode out[i] comes from the code at length - 1 - i, so
     * the order is reversed; with two codes, out[0] comes from code[1]. Byte mode adds base while
     * the other modes subtract it, and Java bytes are signed, so a byte above 0x7F is read as
     * negative.
     */
    private static String decode(int base, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // The loops share the static fields index and length, so the lock stops concurrent
            // decodes from overwriting each other's position.
            synchronized (ArrayDecodeState.lock) {
                char[] source = table;
                int shift = charShift;
                if (fromBytes) {
                    char[] out = new char[ArrayDecodeState.length = byteCodes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (source[byteCodes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] + base] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }

                if (fromChars) {
                    char[] out = new char[ArrayDecodeState.length = charCodes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (source[charCodes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - base] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }

                char[] out = new char[ArrayDecodeState.length = codes.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    out[ArrayDecodeState.index] = (char) (source[codes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - base] - shift);
                    ArrayDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Invoked on a null receiver to raise a NullPointerException on some paths.
    private int superHashCode() {
        return super.hashCode();
    }
}
