/*
 * Looks up a value by key or index inside a container for the script evaluator. evaluate resolves
 * the key expression first, then the source expression, and dispatches on the source's type:
 * JSONObject by string key, JSONArray and List by integer index, Map by key, and object arrays by
 * index. An unsupported source type is logged and yields a ScriptValue holding null. Any exception
 * thrown during the lookup gives the same result and is logged with its cause. Errors while
 * resolving the key reach the caller, because that call sits outside the try.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonValueOperator extends Operator
{
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static long xorKey = -6361933884354228826L;
    
    public JsonValueOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    public final ScriptValue evaluate(final ScopeMap scopeMap, final Context2 context2) {
        final int next = flowCounter + 107;
        flowState = next % 128;
        final int parity = next % 2;
        final ScriptValue resolve = this.getKeyExpression().resolve(scopeMap, context2);
        final ScriptValue element;
        try {
            final Object value = this.getSourceExpression().resolve(scopeMap, context2).getValue();
            if (value instanceof JSONObject) {
                // opt returns null for a missing name instead of throwing; the key is cast to
                // String, so a non-String key throws ClassCastException and ends in the catch.
                final ScriptValue property = new ScriptValue(((JSONObject)value).opt((String)resolve.getValue()));
                final int step = flowState + 61;
                flowCounter = step % 128;
                final int stepParity = step % 2;
                return property;
            }
            if (value instanceof JSONArray) {
                // toNumber().intValue() truncates, so a key of 1.9 reads index 1; JSONArray.opt
                // gives null when out of range, while List.get below throws
                // IndexOutOfBoundsException, which the catch turns into a null result.
                return new ScriptValue(((JSONArray)value).opt(resolve.toNumber().intValue()));
            }
            if (value instanceof Map) {
                // Map.get returns null for a missing key, which cannot be told apart from a key
                // mapped to null.
                return new ScriptValue(((Map)value).get(resolve.getValue()));
            }
            if (value instanceof List) {
                final ScriptValue item = new ScriptValue(((List)value).get(resolve.toNumber().intValue()));
                final int step = flowCounter + 81;
                flowState = step % 128;
                final int stepParity = step % 2;
                return item;
            }
            // A null source throws NullPointerException here and ends in the catch; primitive
            // arrays such as int[] fail the Object[] cast and end there too.
            if (value.getClass().isArray()) {
                element = new ScriptValue(((Object[])value)[resolve.toNumber().intValue()]);
            }
            else {
                // The message holds this operator, its describe() text and the unsupported value;
                // no exception is attached.
                Logger.error(context2.getLogTag(), new StringBuilder().append(decodeString(KeyEvent.getDeadChar(0, 0) + 42, (char)((ViewConfiguration.getFadingEdgeLength() >> 16) + 56559), KeyEvent.getDeadChar(0, 0)).intern()).append(this).append(this.describe()).append(decodeString(41 - Gravity.getAbsoluteGravity(0, 0), (char)(-1 - TextUtils.indexOf("", '0', 0)), 42 - TextUtils.indexOf("", "", 0)).intern()).append(value).toString(), null);
                return new ScriptValue(null);
            }
        }
        catch (Exception ex) {
            Logger.error(context2.getLogTag(), new StringBuilder().append(decodeString(42 - Color.green(0), (char)(Color.green(0) + 56559), TextUtils.indexOf("", "", 0, 0)).intern()).append(this).append(this.describe()).toString(), ex);
            return new ScriptValue(null);
        }
        final int step = flowState + 59;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 74 : 57) != 57) {
            try {
                final int length = ((Object[]) null).length;
                return element;
            }
            catch (Throwable e) {
                throw e;
            }
        }
        return element;
    }
    
    // Decodes an embedded string from the character table.
    private static String decodeString(final int n, final char c, final int i) {
        String decoded;
        // XorDecoderState.index is static and shared, so the loop runs under this lock.
        synchronized (XorDecoderState.lock) {
            final char[] result = new char[n];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < n) {
                // Character k is table[k + i] XOR k * xorKey XOR c, narrowed to 16 bits; at k = 0
                // the key term is zero, and table must hold at least n + i entries.
                result[XorDecoderState.index] = (char) (int) (table[XorDecoderState.index + i] ^ XorDecoderState.index * xorKey ^ c);
                XorDecoderState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
