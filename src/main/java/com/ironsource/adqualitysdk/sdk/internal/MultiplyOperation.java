/*
 * Multiplies two operand numbers in the widest type either one carries: a Double on either side
 * gives a double product, otherwise a Long on either side gives a long product, otherwise an int
 * product. getSymbol builds this node's operator text by passing a one-char literal through
 * decodeXorKey and interning the result. Each call to compute or getSymbol advances the static
 * counters seedA and seedB modulo 128, and their parity picks which of two equivalent branches
 * runs. decodeXorKey holds CharState.lock while it writes the shared CharState.key and
 * CharState.index, so decodes that share that state cannot interleave.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.AudioTrack;

/**
 * <p><strong>MultiplyOperation Class</strong></p>
 *
 * <p>Multiplies two numbers.</p>
 *
 * <p><strong>Behavior:</strong></p>
 * <ol>
 *   <li>If either operand is a Double, returns the product as a Double.</li>
 *   <li>If either operand is a Long, returns the product as a Long.</li>
 *   <li>Otherwise returns an Integer product.</li>
 * </ol>
 */
public final class MultiplyOperation extends NumericOperation {
    private static long xorKey = 7836383551189495568L;
    private static int seedA = 1;
    private static int seedB = 0;

    public MultiplyOperation(Expression left, Expression right, KeyCount key) {
        super(left, right, key);
    }

    @Override
    public final Number compute(Number left, Number right) {
        // The counter parity only chooses between two routes, and both test left for Double before
        // anything else.
        int step = seedA + 59;
        seedB = step % 128;
        int parity = step % 2;
        int longFlag = 1;
        if (parity != 0) {
            boolean isDouble = left instanceof Double;
            try {
                ((MultiplyOperation) null).parentHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (isDouble) {
                return left.doubleValue() * right.doubleValue();
            }
        } else if ((!(left instanceof Double) ? 1 : 0) == 0) {
            return left.doubleValue() * right.doubleValue();
        }
        int next = seedA + 43;
        seedB = next % 128;
        if (next % 2 != 0) {
            boolean isDouble = right instanceof Double;
            try {
                ((MultiplyOperation) null).parentHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (isDouble) {
                return left.doubleValue() * right.doubleValue();
            }
        } else if (right instanceof Double) {
            return left.doubleValue() * right.doubleValue();
        }
        // Only reached when neither side is a Double, and the int path runs only if neither side
        // is a Long. For example, Integer 3 times Long 4 gives Long 12, while Integer 3 times
        // Integer 4 gives Integer 12. Int products wrap on overflow, as Java int arithmetic does.
        if (!(left instanceof Long) && (!(right instanceof Long) ? 0 : longFlag) == 0) {
            return left.intValue() * right.intValue();
        }
        Long product = left.longValue() * right.longValue();
        int last = seedB + 103;
        seedA = last % 128;
        if ((last % 2 == 0 ? 76 : 72) != 76) {
            return product;
        }
        try {
            int trap = 26 / 0;
            return product;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedA + 31;
        seedB = step % 128;
        int parity = step % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        // The key is 40064 minus the sign of the maximum volume. That gives 40063 when the volume
        // is positive, 40064 when it is zero and 40065 when it is negative.
        String symbol = decodeXorKey("\u2f3a", 40064 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
        int next = seedB + 9;
        seedA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return symbol;
        }
        try {
            ((MultiplyOperation) null).parentHashCode();
            return symbol;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String decodeXorKey(String input, int key) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String decoded;
        synchronized (CharState.lock) {
            CharState.key = key;
            char[] result = new char[chars.length];
            CharState.index = 0;

            while (CharState.index < chars.length) {
                // Each char is XORed with its index times the key and with xorKey, and the cast
                // keeps only the low 16 bits. At index 0 the position term is 0, so only xorKey's
                // low bits change the char.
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
