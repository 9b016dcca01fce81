package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;

/**
 * <p><strong>EqualityOperation Class</strong></p>
 *
 * <p>A comparison operation that matches when the comparison result of its
 * operands is non-zero; operands that cannot be compared match when they are
 * different references.</p>
 */
public final class EqualityOperation extends ComparisonOperator {
    private static int seedA = 1;
    private static int seedB;
    private static long xorKey = 7565313038457422939L;

    public EqualityOperation(Expression left, Expression right, KeyCount sign) {
        super(left, right, sign);
    }

    /**
     * <p>Checks the result of a comparison.</p>
     *
     * <p>Returns {@code false} if the comparison result is zero.</p>
     */
    @Override
    final boolean matchesComparison(int value) {
        int step = seedA + 15;
        seedB = step % 128;
        int parity = step % 2;
        boolean result = true;
        // The plain path is taken when parity is 0, and it returns false for a zero value.
        if ((parity != 0 ? 1 : 51) != 1) {
            if (value == 0) {
                return false;
            }
        } else {
            int flag;
            try {
                int trap = 3 / 0;
                flag = value != 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (flag == 1) {
                return false;
            }
        }
        int next = seedB + 79;
        seedA = next % 128;
        // Only a non-zero value reaches this line, and the result still depends on the parity of
        // next: an even value returns false.
        return next % 2 == 0 ? false : result;
    }

    /**
     * <p>Used when two objects cannot be compared directly.</p>
     *
     * <p>Returns {@code true} if the operands are different object references;
     * otherwise {@code false}.</p>
     */
    @Override
    final boolean fallbackMatch(Object reference1, Object reference2) {
        // Identity is compared, not equals(). Two distinct but equal objects count as different,
        // while the same reference or two nulls give false.
        if ((reference1 != reference2 ? 39 : 22) != 39) {
            int step = seedB + 107;
            seedA = step % 128;
            if ((step % 2 == 0 ? 65 : 50) != 65) {
                return false;
            }
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step = seedB + 43;
        seedA = step % 128;
        int parity = step % 2;
        return true;
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedA + 1;
        seedB = step % 128;
        int parity = step % 2;
        // Color.red(0) is 0, so the key is 7477. A two-char input gives a two-char output.
        String symbol = decodeXorKey("\uc47a\ud953", Color.red(0) + 7477).intern();
        int next = seedA + 61;
        seedB = next % 128;
        if ((next % 2 != 0 ? 47 : 5) != 47) {
            return symbol;
        }
        try {
            ((EqualityOperation) null).parentHashCode();
            return symbol;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * This is the same scheme as MultiplyOperation.decodeXorKey but with this class's own xorKey.
     * Both share CharState.lock.
     */
    private static String decodeXorKey(String input, int key) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String decoded;
        synchronized (CharState.lock) {
            // The key is written to shared state, so it has to be set inside the lock.
            CharState.key = key;
            char[] result = new char[chars.length];
            CharState.index = 0;

            while (CharState.index < chars.length) {
                result[CharState.index] = (char) (int) (chars[CharState.index] ^ CharState.index * CharState.key ^ xorKey);
                CharState.index++;
            }

            decoded = new String(result);
        }
        return decoded;
    }

    private int parentHashCode() {
        return super.hashCode();
    }
}
