/*
 * Greater-than test for the script evaluator, built on ComparableOperator. isPositive takes an int
 * and answers whether it is above zero. getSymbol decodes the operator's text with the same mixing
 * decoder as AndOperator, seeded here by this class's own xorKey. Both methods share the static
 * flowCounter and flowState fields, the % 128 updates keep them in 0..127, and their parity
 * chooses between branches.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.view.ViewConfiguration;

public final class GreaterThanOperator extends ComparableOperator
{
    private static int flowCounter = 1;
    private static int flowState;
    private static char xorChar;
    private static int xorMask;
    /**
     * Only the low 16 bits of xorKey reach each decoded character, because the XOR result is
     * narrowed to a char.
     */
    private static long xorKey = -7384689664401121491L;
    
    public GreaterThanOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    final boolean isPositive(final int n) {
        final int next = flowCounter + 41;
        flowState = next % 128;
        if (next % 2 != 0) {
            int choice;
            try {
                final int trap = 73 / 0;
                choice = n > 0 ? 59 : 85;
            }
            catch (Throwable e) {
                throw e;
            }
            if (choice == 85) {
                return false;
            }
        }
        else if (n <= 0) {
            return false;
        }
        final int step = flowCounter + 63;
        flowState = step % 128;
        if ((step % 2 != 0 ? 19 : 81) != 19) {
            return true;
        }
        try {
            ((GreaterThanOperator) null).superHashCode();
            return true;
        }
        catch (Throwable e) {
            throw e;
        }
    }
    
    @Override
    public final String getSymbol() {
        final int next = flowState + 111;
        flowCounter = next % 128;
        final int parity = next % 2;
        // The seed n and the char c come from platform calls on zero arguments plus constants, and
        // intern() returns the pooled instance of the decoded text.
        final String symbol = decodeString(-512329121 - (ViewConfiguration.getScrollBarSize() >> 8), "", "", "", (char)(View.combineMeasuredStates(0, 0) + 59577)).intern();
        final int step = flowState + 67;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 83 : 70) != 70) {
            try {
                final int trap = 92 / 0;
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
        // MixDecoderState is also used by AndOperator's decoder, so this lock serializes decodes
        // across both classes.
        synchronized (MixDecoderState.lock) {
            // The key and state arrays need at least four elements because slots are addressed
            // modulo 4; cloning leaves the input strings untouched.
            final char[] array4 = array.clone();
            final char[] array5 = array3.clone();
            array4[0] = (char) (c ^ array4[0]);
            array5[2] += (char)n;
            final int length = array2.length;
            final char[] result = new char[length];
            MixDecoderState.index = 0;
            while (MixDecoderState.index < length) {
                // At index 0 the step reads key slot 0 and state slot 2 and rewrites slot 3; at
                // index 4 the cycle repeats on the same slots.
                final int n2 = (MixDecoderState.index + 2) % 4;
                final int n3 = (MixDecoderState.index + 3) % 4;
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
    
    /**
     * Calls the inherited hashCode through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
