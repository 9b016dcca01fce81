/*
 * Wraps a single expression so that it can stand where a Condition2 is expected. resolve returns
 * the target's own resolved value, or a ScriptValue wrapping null when there is no target.
 * getTarget exposes the wrapped expression to code in the same package. toString, equals and
 * hashCode defer to the target: a null target gets its own text from decode, matches only another
 * null target, and hashes to 0.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.View;

/**
 * Not final, but equals tests getClass, so a subclass instance never equals a plain
 * TargetCondition.
 */
public class TargetCondition extends Condition2 {
    /**
     * May be null; resolve, toString, equals and hashCode each check for that before using it.
     */
    private Expression target;
    public TargetCondition(Expression target) {
        this.target = target;
    }
    /**
     * Returns the stored reference unchanged, null included.
     */
    final Expression getTarget() {
        int tail = counter + 59;
        seed = tail % 128;
        Expression expression;
        if ((tail % 2 != 0 ? 98 : 38) != 38) {
            expression = this.target;
            try {
                ((TargetCondition) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            expression = this.target;
        }
        int tail2 = counter + 31;
        seed = tail2 % 128;
        if ((tail2 % 2 != 0 ? 48 : 84) != 84) {
            try {
                int length = ((Object[]) null).length;
                return expression;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return expression;
    }
    @Override
    public ScriptValue resolve(ScopeMap scopeMap, Context2 context) {
        int tail = seed + 11;
        counter = tail % 128;
        // The labeled block is left by break only when target is set; falling through means there
        // is no target and the result wraps null.
        targetCheck: {
            if ((tail % 2 == 0 ? 51 : 71) != 71) {
                Expression expression = this.target;
                try {
                    ((TargetCondition) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (expression != null) {
                    break targetCheck;
                }
            } else if ((this.target != null ? 29 : 2) == 29) {
                break targetCheck;
            }
            ScriptValue scriptValue2 = new ScriptValue(null);
            int tail3 = seed + 25;
            counter = tail3 % 128;
            if ((tail3 % 2 == 0 ? 38 : 21) != 21) {
                try {
                    int length = ((Object[]) null).length;
                    return scriptValue2;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            return scriptValue2;
        }
        int tail4 = seed + 67;
        counter = tail4 % 128;
        ScriptValue scriptValue;
        if (tail4 % 2 == 0) {
            // With a target present, its resolved value is returned directly and is not converted.
            scriptValue = this.target.resolve(scopeMap, context);
            try {
                ((TargetCondition) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            scriptValue = this.target.resolve(scopeMap, context);
        }
        return scriptValue;
    }
    @Override
    public String toString() {
        int tail = seed + 5;
        counter = tail % 128;
        int tail1 = (tail % 2 == 0 ? 97 : 18);
        int zero = 0;
        if (tail1 != 18) {
            Expression expression = this.target;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (expression == null) {
                // A null target gets fixed text from decode instead of the target's own text.
                return decode(127 - View.combineMeasuredStates(0, 0), null, null, "").intern();
            }
        } else if (this.target == null) {
            return decode(127 - View.combineMeasuredStates(0, 0), null, null, "").intern();
        }
        // Otherwise the text is the target's text followed by a suffix from decode.
        String intern2 = new StringBuilder().append(this.target)
                .append(decode(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern()).toString();
        int tail2 = seed + 39;
        counter = tail2 % 128;
        if ((tail2 % 2 != 0 ? 1 : zero) != 0) {
            return intern2;
        }
        try {
            int length = ((Object[]) null).length;
            return intern2;
        } catch (Throwable th2) {
            throw th2;
        }
    }
    @Override
    public boolean equals(Object obj) {
        int tail = seed + 45;
        counter = tail % 128;
        int tail1 = tail % 2;
        if ((this == obj ? 87 : 17) != 87) {
            // Non-null objects of exactly the same class are compared by target: equal by equals,
            // or both null.
            if ((obj != null ? 71 : 1) != 1 && (getClass() != obj.getClass() ? 68 : 52) == 52) {
                TargetCondition targetCondition = (TargetCondition) obj;
                if (this.target != null) {
                    int tail6 = seed + 109;
                    counter = tail6 % 128;
                    if ((tail6 % 2 == 0 ? 54 : 92) != 54) {
                        return this.target.equals(targetCondition.target);
                    }
                    boolean equals = this.target.equals(targetCondition.target);
                    try {
                        ((TargetCondition) null).superHashCode();
                        return equals;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (targetCondition.target == null) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int tail = counter + 93;
        seed = tail % 128;
        int tail1 = tail % 2;
        // The hash is the target's own hash, or 0 when it is null, which fits equals comparing
        // only the target.
        int tail2 = (this.target != null ? 0 : 1 );
        if (tail2 != 1) {
            int tail3 = seed + 41;
            counter = tail3 % 128;
            int tail4 = tail3 % 2;
            return this.target.hashCode();
        }
        return 0;
    }
    private static int seed = 0;
    /**
     * Table that decode indexes with each adjusted source element; keyOffset is subtracted from
     * the entry it finds.
     */
    private static char[] alphabet = {311};
    private static int keyOffset = 252;
    /**
     * Checked first by decode: while it is true, decode reads its input as ISO-8859-1 bytes and
     * ignores the other inputs.
     */
    private static boolean useBytes = true;
    /**
     * Consulted only when useBytes is false; it selects the char-array input over the int array.
     */
    private static boolean useChars = true;
    private static int counter = 1;

    // Decodes an obfuscated string literal through a reversed table lookup.
    private static String decode(int encoded, int[] encoded2, String encoded3, String encoded4) {
        // Walks the chosen input from its last element to its first, so out[i] comes from element
        // length - 1 - i. That element, adjusted by encoded (added for bytes, subtracted
        // otherwise), indexes table, and keyOffset is subtracted from the entry. For a
        // three-element input, out[0] comes from the third element and out[2] from the first.
        try {
            byte[] byteSrc = encoded4 != null ? encoded4.getBytes("ISO-8859-1") : null;
            char[] charSrc = encoded3 != null ? encoded3.toCharArray() : null;

            // Length and index sit in shared ArrayDecodeState fields, so the lock keeps
            // overlapping calls apart.
            synchronized (ArrayDecodeState.lock) {
                char[] table = alphabet;
                int offset = keyOffset;

                if (useBytes) {
                    ArrayDecodeState.length = byteSrc.length;
                    char[] out = new char[ArrayDecodeState.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (table[byteSrc[ArrayDecodeState.length - 1 - ArrayDecodeState.index] + encoded] - offset);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }

                if ((useChars)) {
                    ArrayDecodeState.length = charSrc.length;
                    char[] out = new char[ArrayDecodeState.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (table[charSrc[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - encoded] - offset);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }

                ArrayDecodeState.length = encoded2.length;
                char[] out = new char[ArrayDecodeState.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    out[ArrayDecodeState.index] = (char) (table[encoded2[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - encoded] - offset);
                    ArrayDecodeState.index++;
                }
                return new String(out);
            }
        } catch (Throwable throwable) {
            // Any failure, including a checked encoding exception from getBytes, leaves through
            // rethrow without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the compiler sees no checked exception; the RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Returns Condition2's hashCode, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
