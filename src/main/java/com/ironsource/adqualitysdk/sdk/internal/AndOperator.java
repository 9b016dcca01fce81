/*
 * Evaluates a logical AND over the two sub-expressions held by BinaryCondition and supplies the
 * operator's symbol text. evaluate resolves the left operand against the scope map and context and
 * converts it to a boolean. The right operand is resolved only when the left one is true.
 * getSymbol gets its text from decodeString, which runs under MixDecoderState's lock and mixes in
 * this class's static key fields.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.KeyEvent;
import android.view.View;

public final class AndOperator extends BinaryCondition
{
    /**
     * Reassigned as (flowCounter + constant) % 128 inside getSymbol, so it always holds 0..127.
     */
    private static int flowState;
    private static int xorMask;
    /**
     * xorKey, xorMask and xorChar are XORed into every decoded character; the result is narrowed
     * to a char, so only the low 16 bits of xorKey matter.
     */
    private static long xorKey;
    private static char xorChar = '\ub176';
    private static int flowCounter = 1;
    
    public AndOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    public final ScriptValue evaluate(final ScopeMap scopeMap, final Context2 context2) {
        // Because && short-circuits, a false left side skips resolving the right one, so side
        // effects of the right expression do not happen in that case.
        return new ScriptValue(this.getLeft().resolve(scopeMap, context2).toBoolean() && this.getRight().resolve(scopeMap, context2).toBoolean());
    }
    
    @Override
    public final String getSymbol() {
        final int next = flowCounter + 65;
        flowState = next % 128;
        final int parity = next % 2;
        final String symbol = decodeString(KeyEvent.normalizeMetaState(0), "\0\0\0\0", "", "", (char)(View.MeasureSpec.getSize(0) + 14844)).intern();
        final int step = flowCounter + 113;
        flowState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                final int length = ((Object[]) null).length;
                return symbol;
            }
            catch (Throwable e) {
                throw e;
            }
        }
        return symbol;
    }
    
    // Decodes an embedded string by mixing the key state into each character.
    private static String decodeString(final int n, final String s, final String s2, final String s3, final char c) {
        final char[] array = (s3 != null) ? s3.toCharArray() : null;
        final char[] array2 = (s2 != null) ? s2.toCharArray() : null;
        final char[] array3 = (s != null) ? s.toCharArray() : null;
        String decoded;
        // MixDecoderState.index and carry are static and shared, so every update to them must stay
        // inside this lock.
        synchronized (MixDecoderState.lock) {
            // Cloning leaves the caller's arrays untouched while the key and state arrays change
            // per character; both need at least four elements because slots are addressed modulo
            // 4.
            final char[] array4 = array.clone();
            final char[] array5 = array3.clone();
            array4[0] = (char) (c ^ array4[0]);
            // Seeds state slot 2 with n, which the first iteration reads because (0 + 2) % 4 is 2.
            array5[2] += (char)n;
            final int length = array2.length;
            final char[] result = new char[length];
            MixDecoderState.index = 0;
            while (MixDecoderState.index < length) {
                final int n2 = (MixDecoderState.index + 2) % 4;
                final int n3 = (MixDecoderState.index + 3) % 4;
                // Each step is a multiply-by-32718 reduction modulo 65535: at index 0 it reads key
                // slot 0 and state slot 2 and writes slot 3, and at index 1 it reads key slot 1
                // and state slot 3 and writes slot 0.
                MixDecoderState.carry = (char)((array4[MixDecoderState.index % 4] * 32718 + array5[n2]) % 65535);
                array5[n3] = (char)((array4[n3] * 32718 + array5[n2]) / 65535);
                array4[n3] = MixDecoderState.carry;
                final int position = MixDecoderState.index;
                final char encoded = array2[MixDecoderState.index];
                result[position] = (char) (int) (array4[n3] ^ encoded ^ xorKey ^ xorMask ^ xorChar);
                MixDecoderState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
