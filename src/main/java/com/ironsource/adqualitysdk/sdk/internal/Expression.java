/*
 * Base type for the nodes of a small expression tree. Each subclass implements evaluate against a
 * ScopeMap and a Context. Callers use resolve, which keeps evaluating while a result wraps another
 * Expression, so a node may hand back a further node instead of a final value. Each node carries
 * an optional KeyCount that getLevel and describe use for diagnostics. join and describe add
 * separator text that decodeXorPairs produces at run time under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.view.ViewConfiguration;

public abstract class Expression {

    /**
     * May be null; getLevel then returns -1 and describe returns an empty string.
     */
    private KeyCount context;
    

    public Expression(final KeyCount context) {
		
        this.context = context;
	}


	public abstract ScriptValue evaluate(final ScopeMap scopeMap, final Context context);

    /**
     * Loops until a result is null or holds a value that is not an Expression. For example, if A
     * evaluates to a value wrapping node B, and B evaluates to 5, resolve returns the ScriptValue
     * holding 5.
     */
    public final ScriptValue resolve(final ScopeMap scopeMap, final Context context) {
        Expression expression = this;
        ScriptValue value;
        do {
            value = expression.evaluate(scopeMap, context);
            if (value != null && value.getValue() instanceof Expression) {
                expression = (Expression) value.getValue();
            } else {
                break;
            }
        } while (true);

        return value;
    }

    /**
     * Puts a decoded separator before every argument except the first. String arguments are also
     * wrapped in decoded prefix and suffix text; other objects are appended through their
     * toString.
     */
    static String join(final Object[] args) {

        StringBuilder result = new StringBuilder();

        boolean first = true;
        for (Object arg : args) {
            if (!first) {
                result.append(decodeXorPairs("", Color.alpha(0) + 2).intern());
            }
            first = false;
            if (arg instanceof String) {
                // These platform calls only feed the length passed to the decoder.
                // PointF.length(0,0) is 0, so 1 minus the sign of 0 gives 1.
                float length = PointF.length(0f, 0f);
                result.append(decodeXorPairs("", 1 - (length > .0f ? 1 : length == .0f ? 0 : -1)).intern());
                result.append(arg);
                float maxVolume = AudioTrack.getMaxVolume();
                result.append(decodeXorPairs("", maxVolume > .0f ? 1 : maxVolume == .0f ? 0 : -1).intern());
            } else {
                result.append(arg);
            }
        }

        return result.toString();
    }

    public final int getLevel() {

        // Returns -1 when no KeyCount was supplied to the constructor.
        return this.context != null ? this.context.getCount() : -1;
    }

    public final String describe() {
        if (this.context == null) return "";

        // The output is a decoded prefix followed by the KeyCount's own text. Subclasses append it
        // to their error messages.
        return new StringBuilder()
            .append(decodeXorPairs("", 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())
            .append(this.context)
            .toString();
    }

    private static char key0 = '\u9e13';

    private static char key1 = '\u5cc0';

    private static char key2 = '\u802f';

    private static char key3 = '\uf4b3';

    // Decodes an embedded string two chars at a time with 16 TEA-style rounds.
    private static String decodeXorPairs(String text, int length) {
        char[] encoded = text != null ? text.toCharArray() : null;
        // The lock is needed because the loop index is the shared static TeaDecodeState.index.
        // Each step reads two chars and runs the rounds with the four static keys; sum starts at
        // 58224 and drops by 40503 per round. The decoded chars are then cut to the requested
        // length, so input is expected to have an even char count.
        synchronized (TeaDecodeState.lock) {
            char[] decoded = new char[encoded.length];
            TeaDecodeState.index = 0;
            char[] pair = new char[2];
            while (TeaDecodeState.index < encoded.length) {
                pair[0] = encoded[TeaDecodeState.index];
                pair[1] = encoded[TeaDecodeState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[TeaDecodeState.index] = pair[0];
                decoded[TeaDecodeState.index + 1] = pair[1];
                TeaDecodeState.index += 2;
            }
            return new String(decoded, 0, length);
        }
    }
}
