/*
 * Defines a condition whose evaluate calls force() on a ScriptValue built from null, and whose
 * toString decodes part of a char table with a per-position XOR. toString picks the length and
 * seed from one of two branches, depending on the flowSeed counter. decode then XORs each table
 * entry with index * mask and with the seed.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.PointF;
import android.view.View;
import android.widget.ExpandableListView;

public final class PackedRule extends Condition2 {
    private static int flowState;
    private static int flowSeed = 1;
    private static char[] table = {};
    private static long mask = -6455666604995049208L;

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        ScriptValue result = new ScriptValue(null);
        result.force();
        int next = flowSeed + 45;
        flowState = next % 128;
        if (next % 2 == 0) {
            return result;
        }

        // Deliberately throws ArithmeticException on this path.
        int trap = 63 / 0;
        return result;
    }

    @Override
    public final String toString() {
        int next = flowSeed + 31;
        flowState = next % 128;

        int length;
        int seed;
        if (next % 2 != 0) {
            float size = PointF.length(1.0F, 1.0F);
            length = 3 / (size > 2.0F ? 1 : size == 2.0F ? 0 : -1);
            seed = 18102 >> View.combineMeasuredStates(1, 1);
        } else {
            float size = PointF.length(0.0F, 0.0F);
            length = 9 - (size > 0.0F ? 1 : size == 0.0F ? 0 : -1);
            seed = View.combineMeasuredStates(0, 0) + 15017;
        }

        // The start index is getPackedPositionGroup(0L). Table entries from start to start +
        // length - 1 must exist, or decode throws ArrayIndexOutOfBoundsException.
        String description = decode(length, (char) seed, ExpandableListView.getPackedPositionGroup(0L)).intern();
        int after = flowSeed + 31;
        flowState = after % 128;

        return description;
    }

    /**
     * Each output char is table[start + i] XOR (i * mask) XOR seed, truncated to 16 bits. At i = 0
     * the mask term is zero, so out[0] is just table[start] XOR seed. It holds DecodeState.lock
     * because index is a shared static.
     */
    private static String decode(int length, char seed, int start) {
        String result;
        synchronized (DecodeState.lock) {
            char[] out = new char[length];
            DecodeState.index = 0;

            while (DecodeState.index < length) {
                out[DecodeState.index] = (char) (table[DecodeState.index + start]
                        ^ DecodeState.index * mask ^ seed);
                ++DecodeState.index;
            }

            result = new String(out);
        }
        return result;
    }
}
