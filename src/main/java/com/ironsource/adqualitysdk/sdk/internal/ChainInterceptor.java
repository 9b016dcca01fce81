/*
 * Runs a list of Condition2 steps in order against one ScopeMap built from the caller's scope. It
 * returns early when a step's result has its flag set, stops when a result is locked or forced,
 * and otherwise returns the last step's result. The steps are copied into an array at
 * construction, and equals and hashCode both work from that array. toString joins the steps' own
 * text with fragments that decryptString builds from a static character table. The static
 * guardSeed and guardIndex counters are advanced by every public method, and their parity chooses
 * between paired branches.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public final class ChainInterceptor extends Condition2 {

    // Called to decode the obfuscated strings during runtime.
    private static String decryptString(int shift, int[] codes, String charText, String byteText) {
        byte[] bytes = null;
        try {
            char[] chars = null;
            if (byteText != null) {
                bytes = byteText.getBytes("ISO-8859-1");
            }

            if (charText != null) {
                chars = charText.toCharArray();
            }

            // The loop counters live in ArrayDecodeState's static fields, so the whole decode
            // holds ArrayDecodeState.lock to keep concurrent callers from sharing one index.
            synchronized (ArrayDecodeState.lock) {
                char[] table_local = table;
                int xor_local = decryptOffset;

                char[] buf;

                if (useBytes) {
                    buf = new char[(ArrayDecodeState.length = bytes.length)];
                    for (ArrayDecodeState.index = 0;
                         ArrayDecodeState.index < ArrayDecodeState.length;
                         ArrayDecodeState.index++) {
                        // The index runs backwards (length - 1 - index), so the output reverses
                        // the input order. An index outside table raises
                        // ArrayIndexOutOfBoundsException, which the catch below rethrows
                        // unchanged.
                        buf[ArrayDecodeState.index] = (char) (table_local[bytes[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] + shift] - xor_local);
                    }
                } else if (useChars) {
                    buf = new char[(ArrayDecodeState.length = chars.length)];
                    for (ArrayDecodeState.index = 0;
                         ArrayDecodeState.index < ArrayDecodeState.length;
                         ArrayDecodeState.index++) {
                        buf[ArrayDecodeState.index] = (char) (table_local[chars[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] - shift] - xor_local);
                    }
                } else {
                    buf = new char[(ArrayDecodeState.length = codes.length)];

                    for (ArrayDecodeState.index = 0;
                         ArrayDecodeState.index < ArrayDecodeState.length;
                         ArrayDecodeState.index++) {
                        buf[ArrayDecodeState.index] = (char) (table_local[codes[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] - shift] - xor_local);
                    }
                }

                return new String(buf);
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler, and
            // the original exception, checked or not, reaches the caller.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the erased cast lets a checked
        // throwable pass without a throws clause.
        throw (T) thrown;
    }

    /**
     * 8 * 7 = 56 is subtracted from every table entry read, so each output char is its entry minus
     * 56.
     */
    private static int decryptOffset = 8 * 7;
    /**
     * guardIndex and guardSeed are shared by all instances and updated without locking. The % 128
     * updates keep them in 0..127, and their parity selects between the paired branches below.
     */
    private static int guardIndex = 1;
    /**
     * Checked first in decryptString and never assigned in this class, so byteText must be
     * non-null whenever decryptString is called.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static char[] table = {179, 'B', 'X', 181};

    private static int guardSeed = 0;

    /**
     * Fixed at construction; array order is execution order.
     */
    private Condition2[] steps;

    public ChainInterceptor(List<Condition2> list) {
        // Sizing the array to list.size() makes toArray fill this exact array rather than allocate
        // another. A null list raises NullPointerException here.
        this.steps = new Condition2[list.size()];
        list.toArray(this.steps);
    }

    /**
     * Example: with three steps where the second returns a flagged result, the third never runs
     * and that result is returned. If instead the second result is forced, the loop stops and that
     * result is returned as well. An empty steps array returns the initial ScriptValue built from
     * null.
     */
    @Override
    public final ScriptValue execute(ScopeMap scopeMap, Context2 context2) {
        ScriptValue executeStep = new ScriptValue(null);
        // One map is created per call, and the same object is passed to every step in this call
        // instead of the caller's map.
        ScopeMap scopeMap2 = new ScopeMap(scopeMap);
        Condition2[] conditionArr = this.steps;
        int i = guardSeed + 67;
        guardIndex = i % 128;
        int i1 = i % 2;
        for (Condition2 step : conditionArr) {
            int i3 = guardSeed + 111;
            guardIndex = i3 % 128;
            if (i3 % 2 == 0) {
                executeStep = step.execute(scopeMap2, context2);
                boolean flag = executeStep.getFlag();
                // Opaque guard: always throws a NullPointerException
                int guard = ((Object[]) null).length;
                if (flag) {
                    return executeStep;
                }
            } else {
                executeStep = step.execute(scopeMap2, context2);
                if (executeStep.getFlag()) {
                    return executeStep;
                }
            }
            // A locked result ends the loop at once. An unlocked result ends it only when forced,
            // since !(forced ^ true) equals forced. Either way the result reaches the final
            // return.
            if (!executeStep.isLocked()) {
                int i32 = guardSeed + 29;
                guardIndex = i32 % 128;
                if (i32 % 2 == 0) {
                    boolean forced = executeStep.isForced();
                    // Opaque guard: always throws an ArithmeticException
                    int guard = 46 / 0;
                    if (forced) {
                        break;
                    }
                } else if (!(executeStep.isForced() ^ true)) {
                    break;
                }
            } else {
                break;
            }
        }
        return executeStep;
    }

    /**
     * The output is a leading fragment, then for each step a fragment, the step's text and another
     * fragment, then a closing fragment. The platform calls in the shift arguments evaluate to 0
     * with these arguments, so every decryptString call here uses shift 127.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ChainInterceptor.decryptString(127 - View.resolveSize(0, 0), null, null, "\u0082\u0081").intern());
        Condition2[] conditionArr = this.steps;
        int length = conditionArr.length;
        int i3 = guardSeed + 43;
        guardIndex = i3 % 128;
        int i32 = i3 % 2;
        for (int i = 0; i < length; i++) {
            int i4 = guardIndex + 39;
            guardSeed = i4 % 128;
            int i5 = i4 % 2;
            Condition2 step = conditionArr[i];
            sb.append(ChainInterceptor.decryptString((ViewConfiguration.getTapTimeout() >> 16) + 127, null, null, "\u0083\u0083\u0083\u0083").intern());
            sb.append(step.toString());
            sb.append(ChainInterceptor.decryptString(127 - Color.argb(0, 0, 0, 0), null, null, "\u0082").intern());
        }
        String str = sb.append(ChainInterceptor.decryptString(127 - KeyEvent.keyCodeFromString(""), null, null, "\u0084").intern()).toString();
        int i6 = guardSeed + 31;
        guardIndex = i6 % 128;
        if (i6 % 2 == 0) {
            // Opaque guard: always throws a NullPointerException
            int guard = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * Equal only to an instance of exactly the same class. The steps arrays are compared with the
     * array's own equals, and two null arrays count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = guardSeed + 37;
            guardIndex = i % 128;
            int i2 = i % 2;
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ChainInterceptor other = (ChainInterceptor) obj;
        if (this.steps == null) {
            return other.steps == null;
        }
        int i3 = guardIndex + 27;
        guardSeed = i3 % 128;
        if (i3 % 2 == 0) {
            return this.steps.equals(other.steps);
        }
        boolean equals = this.steps.equals(other.steps);
        // Opaque guard: always throws a NullPointerException
        ((ChainInterceptor) null).superHashCode();
        return equals;
    }

    /**
     * Null steps hash to 0; otherwise the array's own hashCode is used, matching how equals
     * compares the array.
     */
    @Override
    public final int hashCode() {
        int i3 = guardSeed + 1;
        guardIndex = i3 % 128;
        if (i3 % 2 != 0) {
            if (this.steps == null) {
                return 0;
            }
        } else {
            // Opaque guard: always throws an ArithmeticException
            int guard = 73 / 0;
            if (this.steps == null) {
                return 0;
            }
        }
        int hashCode = this.steps.hashCode();
        int i5 = guardIndex + 123;
        guardSeed = i5 % 128;
        if (i5 % 2 != 0) {
            // Opaque guard: always throws a NullPointerException
            int guard = ((Object[]) null).length;
        }
        return hashCode;
    }

    /**
     * Calls Condition2's hashCode, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
