package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.view.View;

/**
 * <p><strong>ModuloOperation Class</strong></p>
 *
 * <p>Computes the remainder of dividing the left operand by the right one.</p>
 *
 * <p><strong>Behavior:</strong></p>
 * <ol>
 *   <li>If either operand is a Double, the remainder is computed in double precision.</li>
 *   <li>If either operand is a Long, the remainder is computed as long.</li>
 *   <li>Otherwise, the remainder is computed as int.</li>
 * </ol>
 */
public final class ModuloOperation extends NumericOperation {
    private static int seedA = 1;
    private static int seedB;
    private static char keyChar = '\u0001';
    private static char[] alphabet = new char[]{'%'};

    public ModuloOperation(Expression leftExpr, Expression rightExpr, KeyCount signExpr) {
        super(leftExpr, rightExpr, signExpr);
    }

    @Override
    public final Number compute(Number left, Number right) {
        if ((!(left instanceof Double) ? 98 : 14) != 14) {
            int step = seedA + 55;
            seedB = step % 128;
            int parity = step % 2;
            if (!(right instanceof Double)) {
                if ((!(left instanceof Long) ? 95 : 42) != 42) {
                    int next = seedA + 51;
                    seedB = next % 128;
                    int nextParity = next % 2;
                    if (!(right instanceof Long)) {
                        Integer result = left.intValue() % right.intValue();
                        int last = seedA + 35;
                        seedB = last % 128;
                        if ((last % 2 != 0 ? 1 : 0) != 0) {
                            try {
                                ((ModuloOperation) null).parentHashCode();
                                return result;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return result;
                    }
                }
                return left.longValue() % right.longValue();
            }
        }
        return left.doubleValue() % right.doubleValue();
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedA + 43;
        seedB = step % 128;
        int parity = step % 2;
        String symbol = decodeDigraphTable((byte) (96 - View.MeasureSpec.getSize(0)), Color.red(0) + 1, "\u0085").intern();
        int next = seedB + 107;
        seedA = next % 128;
        int nextParity = next % 2;
        return symbol;
    }

    private static String decodeDigraphTable(byte mask, int count, String input) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String decoded;
        synchronized (CipherState2.lock) {
            char[] alpha = alphabet;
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
