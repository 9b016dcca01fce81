/*
 * Builds a JSON object holding the given message under a single key and sends it through the event
 * manager, with both the key and the event name decoded at call time. A JSONException from put is
 * logged rather than thrown, and the event is then not sent.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReporter {

    private static long decodeKey = -4243431109689169633L;

    public static void sendEvent(String message, EventManager eventManager) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put((decode("", 39041 - KeyEvent.getDeadChar(0, 0))).intern(), message);
            eventManager.send((decode("", 58043 - Drawable.resolveOpacity(0, 0))).intern(), jsonObj);
        } catch (JSONException e) {
            Logger.error(decode("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 46747).intern(), (decode("", 23279 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern(), e);
        }
    }

    /**
     * The lock guards CharState's shared key and index fields, which the loop reads on every step.
     */
    private static String decode(String str, int key) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CharState.lock) {
            CharState.key = key;
            char[] cArr = new char[charArray.length];
            CharState.index = 0;
            while (CharState.index < charArray.length) {
                // Each char is XORed with its index times key and with decodeKey truncated to a
                // char, so the char at index 0 is changed by decodeKey alone.
                cArr[CharState.index] = (char) ((charArray[CharState.index] ^ (CharState.index * CharState.key)) ^ decodeKey);
                CharState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
