/*
 * Pairs one JSON object with a string id, where the id is a random UUID unless one is supplied.
 * toJson turns the pair into a two-field JSONObject whose field names come from decode.
 * EventReporter uses the id, after its prefix, as the storage key.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload {

    // Obfuscation counters: every step adds an odd number, so sIndexA stays odd
    // and the trap branch in getId() is never taken.
    private static int sIndexA = 1;
    private static int sIndexB = 0;
    private static char sCharSeed = 0xad69;
    private static long sKeySeed = 0;
    private static int sMaskSeed = 0;

    private String mId;
    /**
     * Stored by reference; neither the constructors nor getData copy it, so changes made through
     * getData show up in toJson.
     */
    private JSONObject mData;

    JsonPayload(JSONObject data) {
        this(data, UUID.randomUUID().toString());
    }

    JsonPayload(JSONObject data, String id) {
        mData = data;
        mId = id;
    }

    /**
     * Produces a keystream from two four-char state arrays built from d and b and adjusted by
     * xorSeed and a. It XORs that keystream with c one char at a time, along with sKeySeed,
     * sMaskSeed and sCharSeed. The loop index and carry live in shared static fields, so the work
     * runs under XorState.lock.
     */
    private static String decode(int a, String b, String c, String d, char xorSeed) {
        char[] dd = (char[]) (d != null ? d.toCharArray() : d);
        char[] cc = (char[]) (c != null ? c.toCharArray() : c);
        char[] bb = (char[]) (b != null ? b.toCharArray() : b);
        synchronized (XorState.lock) {
            char[] keyA = ((char[]) dd.clone());
            char[] keyB = ((char[]) bb.clone());
            keyA[0] = (char) (xorSeed ^ keyA[0]);
            keyB[2] += a;
            int len = cc.length;
            char[] result = new char[len];
            for (XorState.index = 0; XorState.index < len; XorState.index++) {
                int idx2 = (XorState.index + 2) % 4;
                int idx3 = (XorState.index + 3) % 4;
                // Each step keeps the remainder mod 65535 of a state char times 32718 plus a keyB
                // char as new keyA state, and stores the matching quotient in keyB.
                XorState.carry = (char) ((keyA[XorState.index % 4] * 32718 + keyB[idx2]) % 65535);
                keyB[idx3] = (char) ((keyA[idx3] * 32718 + keyB[idx2]) / 65535);
                keyA[idx3] = XorState.carry;
                result[XorState.index] = (char) ((int) (keyA[idx3] ^ cc[XorState.index] ^ sKeySeed ^ sMaskSeed ^ sCharSeed));
            }
            return new String(result);
        }
    }

    /**
     * Builds a new object holding the data and the id under two decoded field names; an existing
     * field with the same name would be overwritten by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        result.put(decode(-1 - (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1)), "\0\0\0\0", "", "", (char) (TextUtils.lastIndexOf("", '0',0,0) + 1)).intern(), mData);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        result.put(decode(1 - (zoomTimeout < 0 ? -1 : (zoomTimeout == 0 ? 0 : 1)), "\0\0\0\0", "", "", (char) (TextUtils.getOffsetAfter("", 0) + 23700)).intern(), mId);
        sIndexA = (sIndexB + 121) % 128;
        return result;
    }

    /**
     * Returns the live object, not a copy.
     */
    public JSONObject getData() {
        sIndexA = (sIndexB + 13) % 128;
        JSONObject data = mData;
        sIndexA = (sIndexB + 59) % 128;
        return data;
    }

    /**
     * Returns the UUID generated at construction or the id passed in, such as one rebuilt from a
     * storage key.
     */
    public String getId() {
        int seq = sIndexA + 41;
        sIndexB = seq % 128;
        if (seq % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        sIndexA = (sIndexB + 33) % 128;
        return mId;
    }

}
