/*
 * Builds a session id when the object is constructed: a decoded prefix followed by a random UUID
 * with every match of a decoded substring removed. getStoredSession reads a stored value from the
 * section's JSON and falls back to that generated id. Strings are decoded by a position-based XOR
 * while the CharState lock is held.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import java.util.UUID;

public final class SessionIdProvider extends ConfigSection {
    private static int callCounterF = 1;
    private static int callCounterG = 0;
    private static long xorKey = 2880358465175556938L;

    private final String sessionId;

    public SessionIdProvider(ConfigSource storage) {
        // A fresh UUID is drawn on each construction, so every instance has its own fallback id,
        // and that id stays fixed for the object's lifetime.
        this.sessionId = new StringBuilder(decodeString("", ExpandableListView.getPackedPositionType(0) + 52433).intern()).append(UUID.randomUUID().toString().replace(decodeString("", 9240 - (TextUtils.lastIndexOf("", '0') + 0)).intern(), "")).toString();
        setSource(storage);
    }

    public final String getStoredSession() {
        int i = 45 + callCounterF;
        callCounterG = i % 128;
        int i1 = i % 2;
        // optString returns the stored string when the key exists, and this instance's sessionId
        // otherwise.
        String strOptString = getJson().optString(decodeString("", ((byte) KeyEvent.getModifierMetaStateMask()) + 23280).intern(), this.sessionId);
        int i2 = 35 + callCounterG;
        callCounterF = i2 % 128;
        if (i2 % 2 != 0) {
            return strOptString;
        }
        try {
            int i3 = 91 / 0;
            return strOptString;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an encoded string constant with a position-dependent XOR key.
    private static String decodeString(String str, int i) {
        String str2;
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        // The lock guards CharState.key and CharState.index, which are static and also used by
        // SessionState's decoder.
        synchronized (CharState.lock) {
            CharState.key = i;
            char[] cArr = new char[chars.length];
            int i2 = 0;
            while (true) {
                CharState.index = i2;
                if (CharState.index < chars.length) {
                    // Char n becomes input[n] ^ ((n * key) ^ xorKey), cut to 16 bits, so the
                    // output has the same length as the input.
                    cArr[CharState.index] = (char) (chars[CharState.index] ^ ((CharState.index * CharState.key) ^ xorKey));
                    i2 = CharState.index + 1;
                } else {
                    str2 = new String(cArr);
                    break;
                }
            }
        }
        return str2;
    }
}
