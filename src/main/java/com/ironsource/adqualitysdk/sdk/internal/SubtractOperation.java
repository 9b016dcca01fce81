package com.ironsource.adqualitysdk.sdk.internal;

import android.view.Gravity;
import android.view.View;

/**
 * <p><strong>SubtractOperation Class</strong></p>
 *
 * <p>Subtracts the right operand from the left one.</p>
 *
 * <p><strong>Behavior:</strong></p>
 * <ol>
 *   <li>If either operand is a Double, returns the difference as a Double.</li>
 *   <li>If either operand is a Long, returns the difference as a Long.</li>
 *   <li>Otherwise returns an Integer difference.</li>
 * </ol>
 */
public final class SubtractOperation extends NumericOperation {
    private static char keyChar = '\u0001';
    private static int seedA = 1;
    private static int seedB;
    private static char[] alphabet = new char[]{'-'};

    public SubtractOperation(Expression leftExpr, Expression rightExpr, KeyCount signExpr) {
        super(leftExpr, rightExpr, signExpr);
    }

    @Override
    public final Number compute(Number left, Number right) {
        int step = seedB + 61;
        seedA = step % 128;
        int parity = step % 2;
        if (!(left instanceof Double)) {
            int next = seedA + 113;
            seedB = next % 128;
            if (next % 2 != 0) {
                boolean isDouble = right instanceof Double;
                int branch;
                try {
                    ((SubtractOperation) null).parentHashCode();
                    branch = isDouble ? 38 : 55;
                } catch (Throwable e) {
                    throw e;
                }
                if (branch == 38) {
                    return left.doubleValue() - right.doubleValue();
                }
            } else if ((right instanceof Double ? 1 : 0) != 0) {
                return left.doubleValue() - right.doubleValue();
            }
            if ((!(left instanceof Long) ? 81 : 68) == 81) {
                int check = seedB + 23;
                seedA = check % 128;
                int checkParity = check % 2;
                if (!(right instanceof Long)) {
                    return left.intValue() - right.intValue();
                }
            }
            Long result = left.longValue() - right.longValue();
            int last = seedA + 41;
            seedB = last % 128;
            int lastParity = last % 2;
            return result;
        }
        return left.doubleValue() - right.doubleValue();
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedB + 45;
        seedA = step % 128;
        int parity = step % 2;
        String symbol = decodeDigraph((byte) (52 - Gravity.getAbsoluteGravity(0, 0)), 1 - View.MeasureSpec.getSize(0), "a").intern();
        int next = seedB + 107;
        seedA = next % 128;
        int nextParity = next % 2;
        return symbol;
    }

    private static String decodeDigraph(byte mask, int count, String input) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String decoded;
        synchronized (CipherState2.lock) {
            char[] alpha = SubtractOperation.alphabet;
            char divisor = keyChar;
            char[] output = new char[count];
            if (count % 2 != 0) {
                count--;
                output[count] = (char) (chars[count] - mask);
            }

            if (count > 1) {
                CipherState2.index = 0;

                while (CipherState2.index < count) {
                    CipherState2.first = chars[CipherState2.index];
                    CipherState2.second = chars[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        output[CipherState2.index] = (char) (CipherState2.first - mask);
                        output[CipherState2.index + 1] = (char) (CipherState2.second - mask);
                    } else {
                        CipherState2.row1 = CipherState2.first / divisor;
                        CipherState2.col1 = CipherState2.first % divisor;
                        CipherState2.row2 = CipherState2.second / divisor;
                        CipherState2.col2 = CipherState2.second % divisor;
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = (CipherState2.row1 + divisor - 1) % divisor;
                            CipherState2.row2 = (CipherState2.row2 + divisor - 1) % divisor;
                            int firstPos = CipherState2.row1 * divisor + CipherState2.col1;
                            int secondPos = CipherState2.row2 * divisor + CipherState2.col2;
                            output[CipherState2.index] = alpha[firstPos];
                            output[CipherState2.index + 1] = alpha[secondPos];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = (CipherState2.col1 + divisor - 1) % divisor;
                            CipherState2.col2 = (CipherState2.col2 + divisor - 1) % divisor;
                            int firstPos = CipherState2.row1 * divisor + CipherState2.col1;
                            int secondPos = CipherState2.row2 * divisor + CipherState2.col2;
                            output[CipherState2.index] = alpha[firstPos];
                            output[CipherState2.index + 1] = alpha[secondPos];
                        } else {
                            int firstPos = CipherState2.row1 * divisor + CipherState2.col2;
                            int secondPos = CipherState2.row2 * divisor + CipherState2.col1;
                            output[CipherState2.index] = alpha[firstPos];
                            output[CipherState2.index + 1] = alpha[secondPos];
                        }
                    }

                    CipherState2.index += 2;
                }
            }

            decoded = new String(output);
        }
        return decoded;
    }

    private int parentHashCode() {
        return super.hashCode();
    }
}
