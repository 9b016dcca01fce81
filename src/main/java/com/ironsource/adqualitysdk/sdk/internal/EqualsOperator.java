/*
 * Equality for the script evaluator: numeric operands go through ComparisonOperator's BigDecimal
 * comparison and the rest go through fallbackMatch. matchesComparison rejects any non-zero
 * compareTo result and otherwise answers by the parity of the shared counters. fallbackMatch
 * compares by reference. getSymbol decodes its text with a shift, rotate and reverse decoder
 * guarded by ShiftDecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class EqualsOperator extends ComparisonOperator
{
    /**
     * charShift is subtracted from every shifted character in decodeString.
     */
    private static int charShift = 98;
    private static int flowState;
    private static int flowCounter = 1;
    
    public EqualsOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    final boolean matchesComparison(final int n) {
        final boolean equal = true;
        // A non-zero comparison means the values differ, so this returns false before touching the
        // counters.
        if ((n == 0 ? 0 : 1) != 0) {
            return false;
        }
        final int next = flowState + 17;
        flowCounter = next % 128;
        // For a zero comparison, the result is true when next is odd and false when it is even.
        final boolean result = (next % 2 == 0 ? 95 : 9) != 9 ? false : equal;
        final int step = flowCounter + 91;
        flowState = step % 128;
        final int parity = step % 2;
        return result;
    }
    
    @Override
    final boolean fallbackMatch(final Object o, final Object o2) {
        final int next = flowState + 49;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 56 : 49) != 49) {
            try {
                final int trap = 77 / 0;
            }
            catch (Throwable e) {
                throw e;
            }
            if (o != o2) {
                return false;
            }
        }
        else if ((o == o2 ? 23 : 11) != 23) {
            return false;
        }
        final int step = flowState + 49;
        flowCounter = step % 128;
        final int parity = step % 2;
        return true;
    }
    
    @Override
    public final String getSymbol() {
        final int next = flowCounter + 37;
        flowState = next % 128;
        // The parity of next picks one of two argument sets for the decoder; both reverse the
        // result and read the same two-character input.
        final String symbol = ((next % 2 != 0 ? 0 : 1) != 0
                ? decodeString(1 - TextUtils.indexOf("", '0'), true, "\0\0", 159 - (ViewConfiguration.getFadingEdgeLength() >> 16), Color.blue(0) + 2)
                : decodeString(1 / TextUtils.indexOf("", 'D'), true, "\0\0", 16642 % (ViewConfiguration.getFadingEdgeLength() >>> 63), Color.blue(1) * 4)).intern();
        final int step = flowState + 33;
        flowCounter = step % 128;
        final int parity = step % 2;
        return symbol;
    }
    
    // Decodes an embedded string by shifting, rotating and optionally reversing its characters.
    private static String decodeString(final int i, final boolean b, final String s, final int n, final int j) {
        final char[] array = (s != null) ? s.toCharArray() : null;
        String decoded;
        synchronized (ShiftDecoderState.lock) {
            // The output length is j, not the input length, so s must hold at least j characters.
            char[] result = new char[j];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < j) {
                ShiftDecoderState.current = array[ShiftDecoderState.index];
                // Char arithmetic wraps modulo 65536, so adding n and then subtracting charShift
                // can wrap below zero to high code points.
                result[ShiftDecoderState.index] = (char)(ShiftDecoderState.current + n);
                result[ShiftDecoderState.index] -= charShift;
                ShiftDecoderState.index++;
            }
            if (i > 0) {
                ShiftDecoderState.rotation = i;
                final char[] copy = new char[j];
                System.arraycopy(result, 0, copy, 0, j);
                // Rotates left by i: with j = 3 and result abc, i = 1 places a at index 2 and bc
                // at 0..1, giving bca; i must not exceed j.
                System.arraycopy(copy, 0, result, j - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(copy, ShiftDecoderState.rotation, result, 0, j - ShiftDecoderState.rotation);
            }
            if (b) {
                final char[] reversed = new char[j];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < j) {
                    // Reversal runs after rotation, so bca from that example becomes acb.
                    reversed[ShiftDecoderState.index] = result[j - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
