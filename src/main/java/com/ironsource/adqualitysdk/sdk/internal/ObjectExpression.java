/*
 * Builds a JSON object from a map of named sub-expressions. The constructor decodes every key
 * through KeyEncoder and keeps the expressions. evaluate resolves each expression in the given
 * scope and context and puts its plain value under the decoded key. An entry that JSONObject
 * rejects is logged and skipped. toString renders the map with decoded delimiters, and equality
 * and hashing depend only on the entries map.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectExpression extends Expression {

    /**
     * Keys are stored already decoded. If two encoded keys decode to the same text, the one
     * iterated later replaces the earlier.
     */
    private Map<String, Expression> entries = new HashMap<String, Expression>();


    public ObjectExpression(final Map<String, Expression> entries, final KeyCount context) {
        super(context);
        for (final String encodedKey : entries.keySet()) {
            this.entries.put(KeyEncoder.decode(encodedKey), entries.get(encodedKey));
        }
    }

    @Override
    public ScriptValue evaluate(final ScopeMap scopeMap, final Context context) {
        final JSONObject obj = new JSONObject();
        for (final String key : this.entries.keySet()) {
            // resolve unwraps any chain of Expression results, so the JSON object receives plain
            // values.
            final ScriptValue value = this.entries.get(key).resolve(scopeMap, context);

            try {

                // JSONObject.put throws JSONException for a non-finite Double such as NaN. That
                // entry is then logged with describe() appended and left out, while the remaining
                // keys are still added. A null value makes put remove the key rather than store
                // it.
                obj.put(key, value.getValue());

            } catch (final JSONException e) {

                Logger.error(context.getLogTag(), "" +
                        decodeXorChars("", TextUtils.getCapsMode("", 0, 0) + 55921).intern() + describe(), e);

            }
        }

        return new ScriptValue(obj);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();

        float maxVolume = AudioTrack.getMaxVolume();
        // The platform calls here and below only shift the key passed to decodeXorChars.
        result.append(decodeXorChars("", (maxVolume > .0f ? 1 : maxVolume == .0f ? 0 : -1) + 45388).intern());

        boolean first = true;
        // The loop update clears first after each entry, so the separator goes before every entry
        // except the first. HashMap iteration order decides the order of entries in the output.
        for (Iterator<String> iterator = this.entries.keySet().iterator(); iterator.hasNext(); first = false) {
            final String key = iterator.next();
            if (!first) {
                result.append(decodeXorChars("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19913).intern());
            }
            result.append(decodeXorChars("", View.getDefaultSize(0, 0) + 40169).intern());
            result.append(key);
            result.append(decodeXorChars("", 64552 - TextUtils.lastIndexOf("", '0')).intern());
            result.append(this.entries.get(key));
        }
        result.append(decodeXorChars("", KeyEvent.normalizeMetaState(0) + 52177).intern());

        return result.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ObjectExpression that = (ObjectExpression) o;

        return this.entries != null ? this.entries.equals(that.entries) : that.entries == null;
    }

    @Override
    public int hashCode() {
        return this.entries != null ? this.entries.hashCode() : 0;
    }


    private static long key = 2448721220066577614L;

    // Decodes an embedded string by XOR with a position-dependent key.
    private static String decodeXorChars(String text, final int key) {

        final char[] passwordChars = text == null ? null : text.toCharArray();

        // The lock is held because the key and the loop index are shared static fields. Each
        // output char is the input char XOR index times key XOR the static long key, truncated to
        // 16 bits. So the char at position 0 is XORed with the long key alone.
        synchronized (XorDecodeState.lock) {

            XorDecodeState.key = key;

            final char[] computedChars = new char[passwordChars.length];

            for (XorDecodeState.index = 0; XorDecodeState.index < passwordChars.length; XorDecodeState.index++) {

                computedChars[XorDecodeState.index] = (char) (int) (passwordChars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ ObjectExpression.key);

            }

            return new String(computedChars);

        }
    }
}
