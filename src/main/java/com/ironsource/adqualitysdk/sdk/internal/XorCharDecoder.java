/*
 * Acts as an ordering comparison that matches only when the comparison result is strictly
 * negative, and builds its operator text in getSymbol. getSymbol picks a length, a mask and a
 * start offset from Android platform queries, with the counter parity choosing between two
 * formulas. decodeXor then produces that many chars from keyChars, holding DecodeState.lock while
 * it uses the shared DecodeState.index.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

/**
 * <p><strong>XorCharDecoder Class</strong></p>
 *
 * <p>A comparison operation that matches when the comparison result of its
 * operands is negative.</p>
 */
public final class XorCharDecoder extends ComparableOperator {
    private static int seedA;
    private static int seedB = 1;
    private static long keyMask = 5569792847458600200L;
    private static char[] keyChars = new char[]{'\u19ad'};

    public XorCharDecoder(Expression leftExpr, Expression rightExpr, KeyCount signExpr) {
        super(leftExpr, rightExpr, signExpr);
    }

    /**
     * <p>Returns {@code true} when the comparison result is strictly negative.</p>
     */
    @Override
    final boolean matchesComparison(int value) {
        int step = seedA + 99;
        seedB = step % 128;
        int parity = step % 2;
        // For example, a value of -3 returns true, while 0 or 2 returns false.
        if ((value < 0 ? 91 : 78) != 78) {
            int next = seedA + 89;
            seedB = next % 128;
            if (next % 2 == 0) {}
            return true;
        }
        return false;
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedB + 3;
        seedA = step % 128;
        int length;
        char mask;
        int offset;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            // getMirror returns its argument when the char has no mirror, so this formula gives 49
            // minus '0' (48), which is a length of 1.
            length = 49 - AndroidCharacter.getMirror('0');
            mask = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6545);
            offset = ViewConfiguration.getJumpTapTimeout() >> 16;
        } else {
            length = 84 >> AndroidCharacter.getMirror('p');
            mask = (char) (24939 - (ViewConfiguration.getMinimumFlingVelocity() >> 11));
            offset = ViewConfiguration.getJumpTapTimeout() - 120;
        }

        String symbol = decodeXor(length, mask, offset).intern();
        int next = seedB + 7;
        seedA = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 29 / 0;
                return symbol;
            } catch (Throwable e) {
                throw e;
            }
        }

        return symbol;
    }

    private static String decodeXor(int length, char mask, int offset) {
        String decoded;
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;

            while (DecodeState.index < length) {
                // Each output char is the key char at index plus offset, XORed with index times
                // keyMask and with mask, keeping the low 16 bits. keyChars holds one char, so for
                // any positive length, anything other than offset 0 with length 1 reads outside
                // the array.
                result[DecodeState.index] = (char) (int) (keyChars[DecodeState.index + offset] ^ DecodeState.index * keyMask ^ mask);
                DecodeState.index++;
            }

            decoded = new String(result);
        }
        return decoded;
    }
}
