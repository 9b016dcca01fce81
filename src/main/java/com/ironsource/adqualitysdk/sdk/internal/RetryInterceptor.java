/*
 * Runs a loop over four script parts. first is resolved once if present; then, while check
 * resolves to true, fallback executes, and retry is resolved after each pass. A flagged result is
 * returned immediately, a locked result ends the loop, and otherwise the call yields a ScriptValue
 * built from null. runOptional lets first and retry be absent, while check and fallback are
 * dereferenced without null checks. toString joins the parts with fragments that decryptText
 * builds from a static char table, and equals and hashCode cover all four fields.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

public final class RetryInterceptor extends Condition2 {

    /**
     * Produces length chars starting at table[start], each equal to table[start + index] XOR
     * (index * key) XOR mask, cut to its low 16 bits by the char cast. Index 0 therefore uses only
     * the entry and the mask. The running index is the static DecodeState.index, so the lock keeps
     * two callers from advancing one counter. A start + length past table's 9 entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decryptText(int length, char mask, int start) {
        String str;
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            for (DecodeState.index = 0; DecodeState.index < length;
                 DecodeState.index++) {
                chars[DecodeState.index] = (char) ((int) (table[start + DecodeState.index] ^ (((long) DecodeState.index) * key) ^ ((long) mask)));
            }
            str = new String(chars);
        }

        return str;
    }

    private static char[] table = {'f', '\u4c2d', '\u98f6', '\ue4e6', '\u3120', '\ud8a6', '\u94ff', ')', '\u4c62'};
    /**
     * guardIndex and guardSeed are counters shared by all instances, kept in 0..127 by % 128, and
     * updated without locking. Their parity picks between paired branches.
     */
    private static int guardIndex = 0;
    /**
     * Multiplied by each position, so the same entry yields a different char at a different
     * position.
     */
    private static long key = -5730075998675973054L;
    private static int guardSeed = 1;

    /**
     * fallback is the loop body. Of the three expressions, only check's result is read, via
     * toBoolean; the results of first and retry are discarded.
     */
    private Condition2 fallback;
    private Expression first;
    private Expression retry;
    private Expression check;

    public RetryInterceptor(Expression first, Expression check, Expression retry, Condition2 fallback) {
        this.first = first;
        this.check = check;
        this.retry = retry;
        this.fallback = fallback;
    }

    @Override
    public final ScriptValue execute(ScopeMap scopeMap, Context2 context2) {
        // first is resolved before check is ever tested, so it runs exactly once per call even
        // when check is false from the start.
        runOptional(this.first, scopeMap, context2);
        int i = guardSeed + 77;
        guardIndex = i % 128;
        int i1 = i % 2;
        // check is resolved again before every pass, after retry. Example: if first sets a counter
        // to 0, check tests it below 3 and retry increments it, then fallback runs three times
        // unless a result is flagged or locked.
        while (this.check.resolve(scopeMap, context2).toBoolean()) {
            int i3 = guardSeed + 63;
            guardIndex = i3 % 128;
            ScriptValue executeStep;
            if (i3 % 2 != 0) {
                executeStep = this.fallback.execute(scopeMap, context2);
                boolean locked = executeStep.isLocked();
                // Opaque guard: always throws an ArithmeticException
                int guard = 65 / 0;
                if (locked) {
                    break;
                }
            } else {
                executeStep = this.fallback.execute(scopeMap, context2);
                if (executeStep.isLocked()) {
                    break;
                }
            }
            // A flagged result is returned as is and skips retry. A locked result broke out above
            // without being returned. isForced is never consulted, so a forced result simply moves
            // on to retry.
            if (executeStep.getFlag()) {
                int i4 = guardIndex + 47;
                guardSeed = i4 % 128;
                int i5 = i4 % 2;
                return executeStep;
            }
            runOptional(this.retry, scopeMap, context2);
        }
        // Reached when check turns false or a locked result ended the loop.
        return new ScriptValue(null);
    }

    /**
     * Gives an empty ScriptValue for a null expression and the resolved value otherwise. execute
     * ignores the result and relies on this only to let first and retry be null.
     */
    private static ScriptValue runOptional(Expression expression, ScopeMap scopeMap, Context2 context2) {
        int i = guardIndex + 51;
        guardSeed = i % 128;
        if (i % 2 == 0) {
            // Opaque guard: always throws a NullPointerException
            int guard = ((Object[]) null).length;
        }
        if (expression == null) {
            ScriptValue empty = new ScriptValue(null);
            int i3 = guardSeed + 37;
            guardIndex = i3 % 128;
            int i4 = i3 % 2;
            return empty;
        }
        ScriptValue resolve = expression.resolve(scopeMap, context2);
        int i3 = guardIndex + 59;
        guardSeed = i3 % 128;
        int i4 = i3 % 2;
        return resolve;
    }

    /**
     * Layout: fragment, first if present, fragment, check, fragment, retry if present, fragment,
     * fallback; check and fallback are appended even when null. With these arguments Color.red(0)
     * is 0, ImageFormat.getBitsPerPixel(0) is -1 and a typical touch slop >> 8 is 0. So the first
     * fragment is 5 chars from table[0..4] with mask 0.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(RetryInterceptor.decryptText(5 - Color.red(0), (char) (ImageFormat.getBitsPerPixel(0) + 1), ViewConfiguration.getTouchSlop() >> 8).intern());
        if (this.first != null) {
            int i = guardSeed + 91;
            guardIndex = i % 128;
            int i2 = i % 2;
            sb.append(this.first);
            int i3 = guardIndex + 7;
            guardSeed = i3 % 128;
            int i4 = i3 % 2;
        }
        sb.append(RetryInterceptor.decryptText(TextUtils.getCapsMode("", 0, 0) + 2, (char) (55453 + (ViewConfiguration.getPressedStateDuration() >> 16)), TextUtils.getOffsetAfter("", 0) + 5).intern());
        sb.append(this.check);
        int length = AndroidCharacter.getMirror('0') - 46;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float complexToFloat = TypedValue.complexToFloat(0);
        // The mask follows the sign of the process CPU time, and the start follows the sign of
        // complexToFloat(0), which is 0. A positive CPU time therefore gives mask 55453 and a
        // start of table[5].
        sb.append(RetryInterceptor.decryptText(length, (char) (55452 + (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))), 5 + (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))).intern());
        if (this.retry != null) {
            sb.append(this.retry);
        }
        String str = RetryInterceptor.decryptText(1 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16), 7 - TextUtils.getOffsetAfter("", 0)).intern();
        sb.append(str);
        sb.append(this.fallback);
        return sb.toString();
    }

    /**
     * Equal when the class is exactly the same and each of first, check, retry and fallback is
     * equal or both null. Comparison stops at the first field that differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = guardIndex + 25;
            guardSeed = i % 128;
            int i2 = i % 2;
            return true;
        }
        if (obj != null) {
            int i1 = guardIndex + 31;
            guardSeed = i1 % 128;
            int i2 = i1 % 2;
            if (getClass() == obj.getClass()) {
                RetryInterceptor other = (RetryInterceptor) obj;
                if (this.first != null) {
                    if (!this.first.equals(other.first)) {
                        return false;
                    }
                } else if (other.first != null) {
                    return false;
                }
                if (this.check != null) {
                    int i3 = guardIndex + 47;
                    guardSeed = i3 % 128;
                    if (i3 % 2 == 0) {
                        boolean equals = this.check.equals(other.check);
                        // Opaque guard: always throws an ArithmeticException
                        int guard = 43 / 0;
                        if (!equals) {
                            return false;
                        }
                    } else if (!this.check.equals(other.check)) {
                        return false;
                    }
                } else if (other.check != null) {
                    return false;
                }
                if (this.retry != null) {
                    if (!this.retry.equals(other.retry)) {
                        return false;
                    }
                } else if (other.retry != null) {
                    return false;
                }
                if (this.fallback != null) {
                    int i4 = guardIndex + 9;
                    guardSeed = i4 % 128;
                    int i5 = i4 % 2;
                    return this.fallback.equals(other.fallback);
                } else if (other.fallback == null) {
                    int i6 = guardIndex + 49;
                    guardSeed = i6 % 128;
                    if (i6 % 2 == 0) {
                        // Opaque guard: always throws a NullPointerException
                        ((RetryInterceptor) null).superHashCode();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Combines the fields as ((first * 31 + check) * 31 + retry) * 31 + fallback, with null fields
     * counting as 0 and int overflow wrapping. For example, a first hash of 1 with the other
     * fields null gives 29791.
     */
    @Override
    public final int hashCode() {
        int i4 = guardSeed + 109;
        guardIndex = i4 % 128;
        int i5 = i4 % 2;
        int i2 = this.first != null ? this.first.hashCode() : 0;
        int i3 = i2 * 31;
        int checkHash;
        if (this.check != null) {
            checkHash = this.check.hashCode();
        } else {
            int i6 = guardSeed + 99;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
            checkHash = 0;
        }
        int i8 = (i3 + checkHash) * 31;
        int i9;
        if (this.retry != null) {
            i9 = this.retry.hashCode();
        } else {
            int i10 = guardSeed + 89;
            guardIndex = i10 % 128;
            int i11 = i10 % 2;
            i9 = 0;
        }
        return (i8 + i9) * 31 + (this.fallback != null ? this.fallback.hashCode() : 0);
    }

    /**
     * Calls Condition2's hashCode, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
