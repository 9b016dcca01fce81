/*
 * Parses one configuration's JSON into a name, a kind, an enabled flag, a key list, a spec item
 * list, a settings map and a function map. The JSON keys are decoded at runtime by decodeString.
 * Missing lists and maps are replaced with empty ones, so the getters used by ConfigChain do not
 * return null for them. Every getter also advances the shared static counters, and on some counter
 * values a getter throws instead of returning.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PlacementConfig {

    /**
     * flipCounter and rotateCounter are shared by all instances and all getters, without locking.
     * Each step keeps them below 128.
     */
    private static int flipCounter = 0;
    private static int rotateCounter = 1;
    private static int[] cipherKeys = new int[] { 1794853638, -787759494, 1192451231, 1544751824, 524121009, -1695348812, 1093622214, -1751910267, -47523195, -2111582600, 590210986, -955451015, 1807021285, -49341742, 734899983, -1604318965, 2130917820, -375347841 };
    private String name;
    private String kind;
    private boolean enabled;
    private List<String> keys;
    private List<SpecItem> items;
    private Map<String, SdkSettings> fields;
    private Map<String, ScriptFunction> objects;

    /**
     * The name field is taken from the second argument, kind. The first argument, name, is only
     * given to ObjectFactory as the prefix for functions.
     */
    public PlacementConfig(String name, String kind, JSONObject jObj) {
        this.name = KeyEncoder.normalize(kind);
        // optString returns an empty string when the entry is missing, and that is what gets
        // normalized.
        this.kind = KeyEncoder.normalize(jObj.optString(PlacementConfig.decodeString(new int[] { -127171476, -1997426893, 1691779069, 1559908136 }, 6 + TextUtils.indexOf("", '0', 0, 0)).intern()));
        long uptime = SystemClock.elapsedRealtime();

        // The decoded length depends on the sign of elapsedRealtime; with a positive uptime it is
        // 8. A missing entry gives false.
        this.enabled = jObj.optBoolean(PlacementConfig.decodeString(new int[] { -2100613729, -1889461197, -1960475361, 1478017220 }, 9 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1))).intern());
        // mapArray's result goes through nonNullList, so a missing array ends up as an empty,
        // changeable ArrayList.
        this.keys = PlacementConfig.<String>nonNullList((List)JsonUtils.mapArray(jObj.optJSONArray(PlacementConfig.decodeString(new int[] { 50381565, -292008749, -874788330, 384774623 }, 7 - TextUtils.getCapsMode("", 0, 0)).intern()), new KeyListFactory()));
        this.items = PlacementConfig.<SpecItem>nonNullList((List)JsonUtils.mapArray(jObj.optJSONArray(PlacementConfig.decodeString(new int[] { 984878442, 1539610429, -1665779922, -674833590 }, 4 - TextUtils.lastIndexOf("", '0')).intern()), new ItemListFactory()));
        // toMap's result goes through nonNullMap, so a missing object gives an empty HashMap
        // rather than null.
        this.fields = PlacementConfig.<String, SdkSettings>nonNullMap((Map)JsonUtils.toMap(jObj.optJSONObject(PlacementConfig.decodeString(new int[] { -734257379, -1424725703, -948848572, -959822509 }, 6 + Color.red(0)).intern()), new FieldFactory()));
        this.objects = PlacementConfig.<String, ScriptFunction>nonNullMap((Map)JsonUtils.toMap(jObj.optJSONObject(PlacementConfig.decodeString(new int[] { 1947082642, 954815215, -139975631, 1025601879 }, 7 + Color.red(0)).intern()), new ObjectFactory(name)));
    }

    /**
     * Returns the list itself when it is non-null, or a new empty ArrayList. When the list is
     * non-null and the counter sum is even, a NullPointerException is thrown instead.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        if ((list != null ? 36 : 15) != 15) {
            int step = PlacementConfig.flipCounter + 93;
            PlacementConfig.rotateCounter = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 0)
                throw new NullPointerException();
            int next = PlacementConfig.flipCounter + 47;
            PlacementConfig.rotateCounter = next % 128;
            int nextParity = next % 2;
            return list;
        }
        return new ArrayList();
    }

    /**
     * Returns the map itself, or a new empty HashMap when it is null. No branch here throws; only
     * the shared counters change.
     */
    private static <K,V> Map<K,V> nonNullMap(Map<K,V> map) {
        int step = PlacementConfig.flipCounter + 57;
        PlacementConfig.rotateCounter = step % 128;
        int parity = step % 2;
        if ((map != null ? 1 : 0) != 0) {
            int next = PlacementConfig.rotateCounter + 105;
            PlacementConfig.flipCounter = next % 128;
            int nextParity = next % 2;
            int last = PlacementConfig.rotateCounter + 81;
            PlacementConfig.flipCounter = last % 128;
            int lastParity = last % 2;
            return map;
        }
        return new HashMap();
    }

    /**
     * Throws a NullPointerException when the second counter sum is even; otherwise returns the
     * name.
     */
    public final String getName() {
        int step = PlacementConfig.rotateCounter + 43;
        PlacementConfig.flipCounter = step % 128;
        int parity = step % 2;
        String result = this.name;
        int next = PlacementConfig.flipCounter + 39;
        PlacementConfig.rotateCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * An even counter sum throws an ArithmeticException before returning.
     */
    public final String getKind() {
        int step = PlacementConfig.flipCounter + 25;
        PlacementConfig.rotateCounter = step % 128;
        String result;
        if ((step % 2 == 0 ? 7 : 40) != 40) {
            result = this.kind;
            throw new ArithmeticException("/ by zero");
        } else {
            result = this.kind;
        }

        int next = PlacementConfig.flipCounter + 37;
        PlacementConfig.rotateCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Returns the flag only when the second counter sum is even; otherwise throws an
     * ArithmeticException.
     */
    public final boolean isEnabled() {
        int step = PlacementConfig.rotateCounter + 47;
        PlacementConfig.flipCounter = step % 128;
        int parity = step % 2;
        boolean result = this.enabled;
        int next = PlacementConfig.rotateCounter + 101;
        PlacementConfig.flipCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Returns the stored list itself, not a copy. A NullPointerException is thrown when the second
     * counter sum is odd.
     */
    public final List<String> getKeys() {
        int step = PlacementConfig.rotateCounter + 23;
        PlacementConfig.flipCounter = step % 128;
        int parity = step % 2;
        List<String> result = this.keys;
        int next = PlacementConfig.rotateCounter + 1;
        PlacementConfig.flipCounter = next % 128;
        if ((next % 2 != 0 ? 34 : 97) != 97) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Returns the stored map itself. An even counter sum throws an ArithmeticException.
     */
    public final Map<String, ScriptFunction> getObjects() {
        int step = PlacementConfig.flipCounter + 103;
        PlacementConfig.rotateCounter = step % 128;
        Map<String, ScriptFunction> result;
        if ((step % 2 == 0 ? 46 : 82) != 82) {
            result = this.objects;
            throw new ArithmeticException("/ by zero");
        } else {
            result = this.objects;
        }

        return result;
    }

    /**
     * The only getter here with no throwing branch; it only advances the counters.
     */
    public final List<SpecItem> getItems() {
        int step = PlacementConfig.flipCounter + 15;
        PlacementConfig.rotateCounter = step % 128;
        int parity = step % 2;
        List<SpecItem> result = this.items;
        int next = PlacementConfig.rotateCounter + 1;
        PlacementConfig.flipCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Throws a NullPointerException when the second counter sum is even.
     */
    public final Map<String, SdkSettings> getFields() {
        int step = PlacementConfig.flipCounter + 69;
        PlacementConfig.rotateCounter = step % 128;
        int parity = step % 2;
        Map<String, SdkSettings> result = this.fields;
        int next = PlacementConfig.flipCounter + 77;
        PlacementConfig.rotateCounter = next % 128;
        if ((next % 2 == 0 ? 22 : 35) != 22) {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * Works the same way as KeyCount.decodeString but uses this class's key table. It holds the
     * same CipherState lock, because both classes write the same static fields.
     */
    private static String decodeString(int[] config, int len) {
        synchronized(CipherState.cipherLock) {
            char[] wordChars = new char[4];
            char[] resultChars = new char[config.length << 1];
            int[] localKeys = (int[])cipherKeys.clone();

            // config must hold an even number of ints. Each pair fills four slots of resultChars,
            // starting at twice the pair's offset.
            for(CipherState.dataOffset = 0; CipherState.dataOffset < config.length; CipherState.dataOffset += 2) {
                wordChars[0] = (char)(config[CipherState.dataOffset] >> 16);
                wordChars[1] = (char)config[CipherState.dataOffset];
                wordChars[2] = (char)(config[CipherState.dataOffset + 1] >> 16);
                wordChars[3] = (char)config[CipherState.dataOffset + 1];
                CipherState.high = (wordChars[0] << '\u0010') + wordChars[1];
                CipherState.low = (wordChars[2] << '\u0010') + wordChars[3];
                CipherState.generateStates(localKeys);

                for(int count = 0; count < 16; ++count) {
                    CipherState.low = CipherState.mix(CipherState.high ^= localKeys[count]) ^ CipherState.low;
                    int swapTmp = CipherState.high;
                    CipherState.high = CipherState.low;
                    CipherState.low = swapTmp;
                }

                int swapTmp = CipherState.high;
                CipherState.high = CipherState.low;
                CipherState.low = swapTmp;
                CipherState.low ^= localKeys[16];
                CipherState.high ^= localKeys[17];
                int outHigh = CipherState.high;
                int outLow = CipherState.low;
                wordChars[0] = (char)(CipherState.high >>> 16);
                wordChars[1] = (char)CipherState.high;
                wordChars[2] = (char)(CipherState.low >>> 16);
                wordChars[3] = (char)CipherState.low;
                CipherState.generateStates(localKeys);
                resultChars[CipherState.dataOffset << 1] = wordChars[0];
                resultChars[(CipherState.dataOffset << 1) + 1] = wordChars[1];
                resultChars[(CipherState.dataOffset << 1) + 2] = wordChars[2];
                resultChars[(CipherState.dataOffset << 1) + 3] = wordChars[3];
            }

            String decoded = new String(resultChars, 0, len);
            return decoded;
        }
    }

}
