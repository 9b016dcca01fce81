/*
 * Evaluates a conditional with an optional else branch: resolve turns primary into a boolean, then
 * resolves first when it holds and second when it does not. When second is null and the test
 * fails, the result is a ScriptValue wrapping Boolean.FALSE. toString rebuilds a text form from
 * the three parts plus separators from decode, and picks different separators when a branch is a
 * ChainInterceptor. equals and hashCode compare and combine all three parts, treating a null part
 * as equal only to null and as hash 0. decode keeps its working values in shared CipherState2
 * fields under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Final, so the getClass test in equals matches only other FallbackCondition instances.
 */
public final class FallbackCondition extends Condition2 {
    /**
     * Test expression; resolve evaluates it on every call and uses only its toBoolean view.
     */
    private Expression primary;
    /**
     * Branch for a true test; resolve calls it without a null check, so it must be set whenever
     * the test can succeed.
     */
    private Condition2 first;
    /**
     * Optional branch for a false test; when it is null, a false test yields a FALSE ScriptValue
     * and nothing further is resolved.
     */
    private Condition2 second;
    /**
     * Stores the three references as given, with no null checks.
     */
    public FallbackCondition(Expression primary, Condition2 first, Condition2 second) {
        this.primary = primary;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ScriptValue resolve(ScopeMap scopeMap, Context2 context) {
        int tail = seed + 33;
        counter = tail % 128;
        int tail1 = tail % 2;
        // The same scopeMap and context are passed unchanged to whichever branch runs after this
        // test.
        boolean flag = primary.resolve(scopeMap, context).toBoolean();
        if ((flag ? 1 : 0) != 1) {
            // With no second branch the false case still produces a value, so the caller gets a
            // FALSE ScriptValue rather than a null reference.
            if ((second != null ? 80 : 30) != 80) {
                return new ScriptValue(Boolean.FALSE);
            }
            int tail2 = seed + 123;
            counter = tail2 % 128;
            int tail3 = tail2 % 2;
            // The branch's own value is returned as is; it is not converted to a boolean the way
            // primary's is.
            return second.resolve(scopeMap, context);
        }
        int tail2 = seed + 1;
        counter = tail2 % 128;
        int tail3 = tail2 % 2;
        return first.resolve(scopeMap, context);
    }

    @Override
    public final String toString() {
        // The text is built in a fixed order: a leading piece, primary, a piece, the separator for
        // first, first, and then, only when second exists, two more pieces followed by second.
        StringBuilder sb = new StringBuilder();
        sb.append(decode((byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 84), KeyEvent.keyCodeFromString("") + 4, "").intern());
        sb.append(primary);
        sb.append(decode((byte) ((android.os.Process.myPid() >> 22) + 56), Color.blue(0) + 1, "").intern());
        // The separator before first depends on whether first is a ChainInterceptor; each choice
        // calls decode with its own key and length.
        if (first instanceof ChainInterceptor) {
            int tail = counter + 27;
            seed = tail % 128;
            int tail1 = tail % 2;
            sb.append(decode((byte) (58 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), 1 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern());
        } else {
            sb.append(decode((byte) (TextUtils.getOffsetAfter("", 0) + 44), 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern());
        }
        sb.append(first);
        // A null second adds nothing after first, which mirrors the missing else branch in
        // resolve.
        if (second != null) {
            if ((second instanceof ChainInterceptor ? 1 : 0) != 0) {
                int tail = counter + 29;
                seed = tail % 128;
                int tail1 = tail % 2;
                sb.append(decode((byte) (58 - Color.alpha(0)), AndroidCharacter.getMirror('0') - 47, "").intern());
            } else {
                sb.append(decode((byte) (44 - TextUtils.getOffsetBefore("", 0)), -MotionEvent.axisFromString(""), "").intern());
            }
            sb.append(decode((byte) (83 - (ViewConfiguration.getTapTimeout() >> 16)), 4 - Color.green(0), "").intern());
            // The same ChainInterceptor test is repeated for the piece placed directly before
            // second.
            if ((second instanceof ChainInterceptor ? 1 : 0) != 0) {
                int tail = counter + 67;
                seed = tail % 128;
                int tail1 = tail % 2;
                sb.append(decode((byte) (TextUtils.indexOf("", "", 0, 0) + 58), (ViewConfiguration.getLongPressTimeout() >> 16) + 1, "").intern());
            } else {
                byte key = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 44);
                long uptimeMillis = SystemClock.uptimeMillis();
                // The length argument here is the sign of uptimeMillis, so it is 1 once the clock
                // has moved past zero.
                sb.append(decode(key, uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, "").intern());
            }
            sb.append(second);
            int tail = counter + 89;
            seed = tail % 128;
            int tail1 = tail % 2;
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if ((this == obj ? 1 : 0) != 0) {
            int tail = seed + 85;
            counter = tail % 128;
            return tail % 2 != 0;
        }
        // Other objects must be non-null and of exactly this class before any field is compared.
        if (obj != null) {
            int tail = seed + 15;
            counter = tail % 128;
            int tail1 = tail % 2;
            if (getClass() == obj.getClass()) {
                FallbackCondition fallbackCondition = (FallbackCondition) obj;
                // The labeled block falls through only when the primaries match, either both null
                // or equal by equals; a mismatch stays inside and ends in false.
                primaryCheck: {
                    if ((primary != null ? 98 : 22) != 98) {
                        if (fallbackCondition.primary == null) {
                            break primaryCheck;
                        }
                    } else {
                        if (primary.equals(fallbackCondition.primary)) {
                            break primaryCheck;
                        }
                        int tail2 = seed + 125;
                        counter = tail2 % 128;
                        int tail3 = tail2 % 2;
                    }
                    int tail2 = counter + 5;
                    seed = tail2 % 128;
                    if (tail2 % 2 != 0) {
                        try {
                            ((FallbackCondition) null).superHashCode();
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                // first is compared by the same null-tolerant rule as primary.
                Condition2 firstCondition = first;
                if (firstCondition != null ? !firstCondition.equals(fallbackCondition.first) : fallbackCondition.first != null) {
                    return false;
                }
                // When second is present, its equals decides the result; otherwise the objects
                // match only if the other second is also null.
                if ((second != null ? 1 : 0) != 0) {
                    return second.equals(fallbackCondition.second);
                }
                if ((fallbackCondition.second == null ? 48 : 74) != 74) {
                    return true;
                }
                int tail2 = seed + 115;
                counter = tail2 % 128;
                int tail3 = tail2 % 2;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the parts as 31 * (31 * h(primary) + h(first)) + h(second), with 0 for a null
        // part. For hashes 1, 2 and 3 the result is (1 * 31 + 2) * 31 + 3 = 1026. Equal objects,
        // as equals defines them, get equal hashes.
        int primaryFlag = primary != null ? 76 : 90;
        int secondScore = 0;
        int primaryScore;
        if (primaryFlag != 76) {
            primaryScore = 0;
        } else {
            int tail = counter + 41;
            seed = tail % 128;
            int tail1 = tail % 2;
            primaryScore = primary.hashCode();
        }
        int tail1 = primaryScore * 31;
        Condition2 firstCondition = first;
        int one = 1;
        int firstScore;
        if ((firstCondition != null ? 0 : 1) != 0) {
            firstScore = 0;
        } else {
            int tail = counter + 59;
            seed = tail % 128;
            if ((tail % 2 == 0 ? 0 : one) != 0) {
                firstScore = first.hashCode();
                try {
                    int zero = 70 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                firstScore = first.hashCode();
            }
        }
        int tail2 = (tail1 + firstScore) * 31;
        Condition2 secondCondition = this.second;
        if (secondCondition != null) {
            int tail = counter + 11;
            seed = tail % 128;
            int parity = tail % 2;
            secondScore = secondCondition.hashCode();
            if (parity != 0) {
                try {
                    int zero = 75 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return tail2 + secondScore;
    }

    private static int seed = 0;
    /**
     * Table from which decode reads its output characters, at index row * shift + column.
     */
    private static char[] alphabet = {};
    /**
     * Grid width that decode uses to split a character code into a row and a column.
     */
    private static char shift = (char) 3;
    private static int counter = 1;

    // Decodes an obfuscated string literal with a pairwise table cipher.
    private static String decode(byte encoded, int length, String encoded2) {
        // Works on pairs of source characters. An odd trailing character, or a pair of equal
        // characters, is shifted down by the key alone. Any other pair is placed on a grid shift
        // columns wide and mapped back through alphabet.
        char[] src = encoded2 != null ? encoded2.toCharArray() : null;

        // Every working value lives in static CipherState2 fields that RepeatCondition's decode
        // also uses, so the lock stops overlapping calls from overwriting each other.
        synchronized (CipherState2.lock) {
            char[] alpha = alphabet;
            char base = shift;
            char[] out = new char[length];
            // Handling the odd last character first reduces length to an even count, so the pair
            // loop never reads past the end.
            if ((length % 2) != 0) {
                out[--length] = (char) (src[length] - encoded);
            }
            if (length > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < length) {
                    CipherState2.leftChar = src[CipherState2.index];
                    CipherState2.rightChar = src[CipherState2.index + 1];
                    if (CipherState2.leftChar == CipherState2.rightChar) {
                        out[CipherState2.index] = (char) (CipherState2.leftChar - encoded);
                        out[CipherState2.index + 1] = (char) (CipherState2.rightChar - encoded);
                    } else {
                        // Each code splits into row = code / shift and column = code % shift; with
                        // shift 3, code 5 becomes row 1, column 2.
                        CipherState2.leftRow = CipherState2.leftChar / base;
                        CipherState2.leftCol = CipherState2.leftChar % base;
                        CipherState2.rightRow = CipherState2.rightChar / base;
                        CipherState2.rightCol = CipherState2.rightChar % base;
                        // Same column: both rows move up by one, wrapping from row 0 to row shift
                        // - 1.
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
                            // Otherwise the two keep their rows and swap columns; with shift 3,
                            // codes 1 (row 0, column 1) and 5 (row 1, column 2) give positions 2
                            // and 4.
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
     * Returns Condition2's hashCode, bypassing the override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
