/*
 * Runs a loop. resolve evaluates primary as a boolean and, while it holds, resolves second and
 * checks the result through isLocked and getFlag. Those checks decide whether to go round again,
 * return that result, or stop. Stopping without returning the body's value yields a ScriptValue
 * wrapping null. toString joins primary and second with pieces from decode, and equals and
 * hashCode compare and combine the two parts, treating a null part as equal only to null and as
 * hash 0.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Final, so equals can match only other RepeatCondition instances.
 */
public final class RepeatCondition extends Condition2 {

    /**
     * Loop test, evaluated before every pass, including the first.
     */
    private Expression primary;
    /**
     * Loop body; it is resolved only after primary tests true and is not null-checked there.
     */
    private Condition2 second;
    public RepeatCondition(Expression primary, Condition2 second) {
        this.primary = primary;
        this.second = second;
    }

    @Override
    public final ScriptValue resolve(ScopeMap scopeMap, Context2 context) {
        // Each pass re-resolves primary with the same scopeMap and context, so only changes the
        // body makes through them can end the loop; nothing here limits the number of passes.
        while (true) {
            boolean result = primary.resolve(scopeMap, context).toBoolean();
            int stop = 0;
            // A false test on any pass, the first included, skips the body and ends in the null
            // ScriptValue below.
            if ((result ? 1 : 0) == 1) {
                ScriptValue value = second.resolve(scopeMap, context);
                // A result whose isLocked is true skips this block, so the loop ends with the null
                // ScriptValue and the body's value is dropped.
                if ((!value.isLocked() ? 0 : 1) != 1) {
                    int code = counter + 81;
                    seed = code % 128;
                    // When isLocked is false, getFlag picks the outcome: false starts the next
                    // pass, and true returns the body's value itself.
                    if (code % 2 != 0) {
                        boolean flag = value.getFlag();
                        try {
                            ((RepeatCondition) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!flag) {
                            stop = 1;
                        }
                        if (stop != 0) {
                            continue;
                        }
                    } else if (!value.getFlag()) {
                        continue;
                    }
                    int code1 = seed + 55;
                    counter = code1 % 128;
                    int i = code1 % 2;
                    return value;
                }
            }
            // Reached when the test fails or the body's result is locked; the new ScriptValue
            // wraps null.
            return new ScriptValue(null);
        }
    }

    @Override
    public final String toString() {
        // The text is primary and then second, each preceded by a piece from decode.
        StringBuilder sb = new StringBuilder();
        sb.append(decode((byte) (View.resolveSizeAndState(0, 0, 0) + 3), KeyEvent.normalizeMetaState(0) + 7, "").intern());
        sb.append(primary);
        sb.append(decode((byte) (114 - (ViewConfiguration.getFadingEdgeLength() >> 16)), (ViewConfiguration.getEdgeSlop() >> 16) + 2, "").intern());
        sb.append(second);
        String text = sb.toString();
        int code1 = counter + 87;
        seed = code1 % 128;
        int i = code1 % 2;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int one = 1;
        if (this == obj) {
            return true;
        }
        // Only non-null objects of exactly this class go on to the field comparison.
        if (obj != null && (getClass() != obj.getClass() ? 49 : 58) == 58) {
            RepeatCondition that = (RepeatCondition) obj;
            // Breaking out of the labeled block means the primaries differ, and the method then
            // returns false; falling through means both are null or equal by equals.
            primaryCheck: {
                if (primary != null) {
                    int code1 = counter + 121;
                    seed = code1 % 128;
                    if ((code1 % 2 != 0 ? 68 : 63) != 68) {
                        if (!primary.equals(that.primary)) {
                            break primaryCheck;
                        }
                    } else {
                        boolean equals = primary.equals(that.primary);
                        try {
                            int i2 = 41 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!equals) {
                            break primaryCheck;
                        }
                    }
                } else if ((that.primary != null ? 44 : 54) == 44) {
                    break primaryCheck;
                }
                // Second parts match when both are null or when second.equals agrees.
                if ((second != null ? 60 : 33) != 60) {
                    return that.second == null;
                }
                int code1 = seed + 109;
                counter = code1 % 128;
                boolean equals;
                if ((code1 % 2 == 0 ? 0 : one) != 0) {
                    equals = second.equals(that.second);
                } else {
                    equals = second.equals(that.second);
                    try {
                        ((RepeatCondition) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return equals;
            }
            int code11 = counter + 25;
            seed = code11 % 128;
            int i = code11 % 2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * h(primary) + h(second), with 0 for a null part; hashes 2 and 5 give 2
        // * 31 + 5 = 67.
        Expression expression = primary;
        int secondHash = 0;
        int result;
        if ((expression != null ? 1 : 0) != 1) {
            result = 0;
        } else {
            int code1 = seed + 71;
            counter = code1 % 128;
            int i = code1 % 2;
            result = primary.hashCode();
        }
        int new_result = result * 31;
        if ((second != null ? 15 : 28) != 28) {
            secondHash = second.hashCode();
            int code1 = counter + 31;
            seed = code1 % 128;
            int i = code1 % 2;
        }
        return new_result + secondHash;
    }

    private static int counter = 1;
    private static int seed = 0;
    /**
     * Output table for decode, indexed by row * shift + column.
     */
    private static char[] alphabet = {};
    /**
     * Grid width for decode's row and column split.
     */
    private static char shift = (char) 3;

    // Decodes an obfuscated string literal with a pairwise table cipher.
    private static String decode(byte encoded, int length, String encoded2) {
        // Uses the same pair scheme as FallbackCondition's decode, with this class's alphabet and
        // shift but the shared CipherState2 working fields.
        char[] src = encoded2 != null ? encoded2.toCharArray() : null;

        synchronized (CipherState2.lock) {
            char[] alpha = alphabet;
            char base = shift;
            char[] out = new char[length];
            // Removing an odd last character first leaves an even count for the pair loop.
            if ((length % 2) != 0) {
                out[--length] = (char) (src[length] - encoded);
            }
            if (length > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < length) {
                    CipherState2.leftChar = src[CipherState2.index];
                    CipherState2.rightChar = src[CipherState2.index + 1];
                    // Equal characters are each shifted down by the key, with no table lookup.
                    if (CipherState2.leftChar == CipherState2.rightChar) {
                        out[CipherState2.index] = (char) (CipherState2.leftChar - encoded);
                        out[CipherState2.index + 1] = (char) (CipherState2.rightChar - encoded);
                    } else {
                        CipherState2.leftRow = CipherState2.leftChar / base;
                        CipherState2.leftCol = CipherState2.leftChar % base;
                        CipherState2.rightRow = CipherState2.rightChar / base;
                        CipherState2.rightCol = CipherState2.rightChar % base;
                        // Same column shifts both rows up by one with wraparound, same row shifts
                        // both columns left by one, and any other pair swaps columns.
                        if (CipherState2.leftCol == CipherState2.rightCol) {
                            CipherState2.leftRow = (CipherState2.leftRow + base - 1) % base;
                            CipherState2.rightRow = (CipherState2.rightRow + base - 1) % base;
                            int posLeft = (CipherState2.leftRow * base) + CipherState2.leftCol;
                            int posRight = (CipherState2.rightRow * base) + CipherState2.rightCol;
                            out[CipherState2.index] = alpha[posLeft];
                            out[CipherState2.index + 1] = alpha[posRight];
                        } else if (CipherState2.leftRow == CipherState2.rightRow) {
                            CipherState2.leftCol = (CipherState2.leftCol + base - 1) % base;
                            CipherState2.rightCol = (CipherState2.rightCol + base - 1) % base;
                            int posLeft = (CipherState2.leftRow * base) + CipherState2.leftCol;
                            int posRight = (CipherState2.rightRow * base) + CipherState2.rightCol;
                            out[CipherState2.index] = alpha[posLeft];
                            out[CipherState2.index + 1] = alpha[posRight];
                        } else {
                            int posLeft = (CipherState2.leftRow * base) + CipherState2.rightCol;
                            int posRight = (CipherState2.rightRow * base) + CipherState2.leftCol;
                            out[CipherState2.index] = alpha[posLeft];
                            out[CipherState2.index + 1] = alpha[posRight];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            return new String(out);
        }
    }

    /**
     * Returns Condition2's hashCode, bypassing the override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
