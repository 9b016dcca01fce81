/*
 * Wraps a target expression: evaluate calls TargetCondition's evaluation and then sets the flag on
 * the value it returns. toString returns decoded text followed by the parent's description when
 * there is a target, and different decoded text when there is none. decode runs a four-slot
 * multiply-with-carry style generator and XORs its output with each data char and the class's
 * masks.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class WrappedRule extends TargetCondition {
    private static long longMask;
    private static int flowState;
    private static int flowSeed = 1;
    private static int intMask = -1587530784;
    private static char charMask;

    public WrappedRule(Expression target) {
        super(target);
    }

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        int next = flowSeed + 9;
        flowState = next % 128;

        ScriptValue result = super.evaluate(scope, context);
        // The flag is set after the parent's evaluation, so this result always carries true no
        // matter what that evaluation produced.
        result.setFlag(true);
        return result;
    }

    @Override
    public final String toString() {
        int next = flowSeed + 27;
        flowState = next % 128;
        // The labeled block lets either branch jump to the no-target description when getTarget()
        // returns null; otherwise the block returns the decoded prefix followed by
        // super.toString().
        describeTarget:
        {
            if (next % 2 != 0) {
                Expression target = getTarget();
                // Deliberately throws ArithmeticException on this path.
                int trap = 75 / 0;
                if (target == null) {
                    break describeTarget;
                }
            } else if (getTarget() == null) {
                break describeTarget;
            }
            return new StringBuilder()
                    .append(decode(TextUtils.indexOf("", "", 0, 0) + 1386260321, "\0\0\0\0",
                            "", "",
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())
                    .append(super.toString())
                    .toString();
        }

        // Reached only when there is no target; it uses a different offset and mask from the
        // target case, so the decoded text differs.
        String description = decode(-335027323 - TextUtils.indexOf("", '0'), "\0\0\0\0",
                "", "", (char) Color.argb(0, 0, 0, 0))
                .intern();
        int after = flowSeed + 43;
        flowState = after % 128;
        return description;
    }

    /**
     * seedChars and factorChars need at least four chars, because slots 0 to 3 are indexed, and
     * null inputs throw at clone or length. Working on clones leaves the inputs unchanged. mask is
     * XORed into factors[0] and offset is added to seeds[2] before the loop, so each call site's
     * arguments change the generator's starting state.
     */
    private static String decode(int offset, String seedChars, String data, String factorChars, char mask) {
        char[] factorArray = factorChars != null ? factorChars.toCharArray() : null;
        char[] dataArray = data != null ? data.toCharArray() : null;
        char[] seedArray = seedChars != null ? seedChars.toCharArray() : null;
        String result;
        synchronized (XorState.lock) {
            char[] factors = factorArray.clone();
            char[] seeds = seedArray.clone();
            factors[0] = (char) (mask ^ factors[0]);
            seeds[2] += (char) offset;
            int length = dataArray.length;
            char[] out = new char[length];
            XorState.index = 0;

            while (XorState.index < length) {
                // For index i the new factor comes from factors[i % 4] and carry slot (i + 2) % 4,
                // the new carry comes from the old factors[slot], and both are written to slot (i
                // + 3) % 4. At i = 0 it reads factors[0] and seeds[2] and writes slot 3.
                int carryIndex = (XorState.index + 2) % 4;
                int slot = (XorState.index + 3) % 4;
                XorState.temp = (char) ((factors[XorState.index % 4] * 32718 + seeds[carryIndex]) % 65535);
                seeds[slot] = (char) ((factors[slot] * 32718 + seeds[carryIndex]) / 65535);
                factors[slot] = XorState.temp;
                // Each output char is the new factor XOR the data char XOR longMask, intMask and
                // charMask, truncated to 16 bits.
                out[XorState.index] = (char) (factors[slot]
                        ^ dataArray[XorState.index] ^ longMask ^ intMask ^ charMask);
                ++XorState.index;
            }

            result = new String(out);
        }
        return result;
    }
}
