package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private static char cipherWidth = '\u0006';
    private static char[] cipherTable = {};

    public static JSONObject copyJson(JSONObject src) {
        return copyJsonStripping(src, false);
    }
    public static JSONObject copyJsonStripping(JSONObject src, boolean includeThisMethod) {
        if (src != null) {
            try {
                JSONObject dst = new JSONObject(new String(src.toString()));
                if (includeThisMethod) {
                    dst.remove(StringDecryptor.decodedText44);
                }
                return dst;
            } catch (JSONException e) {
                // a copy that cannot be parsed falls back to an empty object
            }
        }
        return new JSONObject();
    }

    public static JSONObject mergeJson(JSONObject dst, JSONObject src) {
        return mergeJsonFields(dst, src, false);
    }

    public static JSONObject mergeJsonFields(JSONObject dst, JSONObject src, boolean includeThisMethod) {
        if (src != null) {
            Iterator keys = src.keys();
            while (keys.hasNext()) {
                try {
                    String key = (String) keys.next();
                    dst.put(key, src.get(key));
                } catch (JSONException e) {
                    byte tagShift = (byte) (82 - View.combineMeasuredStates(0, 0));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Logger2.log(decodeString(tagShift, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 8, "").intern(),
                            decodeString((byte) (119 - TextUtils.indexOf("", "")), Color.rgb(0, 0, 0) + 16777235, "").intern(), e);
                }
            }
            if (includeThisMethod) {
                dst.remove(StringDecryptor.decodedText44);
            }
        }
        return dst;
    }

    public static List<String> getStringListOr(JSONObject object, String key, List<String> defList) {
        JSONArray array = object.optJSONArray(key);
        return array == null ? defList : toStringList(array);
    }

    private static List<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        return toList(array);
    }

    public static void truncateStringsExcept(JSONObject json, final int maxLength, final List<String> except) {
        try {
            JSONArray keys = json.names();
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    String key = keys.optString(i);
                    if (except != null) {
                        if (except.contains(key)) {
                            continue;
                        }
                    }
                    truncateString(json, key, maxLength);
                }
            }
        } catch (JSONException e) {
            float complexToFloat = TypedValue.complexToFloat(0);
            Logger2.log(decodeString((byte) (82 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                            9 - Gravity.getAbsoluteGravity(0, 0), "").intern(),
                    decodeString((byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 125),
                            21 - (ViewConfiguration.getEdgeSlop() >> 16), "").intern(), e);
        }
    }

    private static void truncateString(JSONObject json, String key, int maxLength) throws JSONException {
        Object value = json.opt(key);
        String truncated = truncateValue(value, maxLength);
        if (truncated != null) {
            if (truncated.equals("")) {
                truncated = null;
            }
            json.put(key, truncated);
        }
    }

    private static void truncateArray(JSONArray array, final int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            truncateArrayItem(array, i, maxLength);
        }
    }

    private static void truncateArrayItem(JSONArray array, int index, final int maxLength) throws JSONException {
        Object value = array.opt(index);
        String truncated = truncateValue(value, maxLength);
        if (truncated != null) {
            array.put(index, truncated);
        }
    }

    private static String truncateValue(Object value, final int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            truncateStrings((JSONObject) value, maxLength);
            return null;
        } else if (value instanceof JSONArray) {
            truncateArray((JSONArray) value, maxLength);
            return null;
        } else if (value instanceof String) {
            String str = (String) value;
            if (str.length() > maxLength) {
                str = str.substring(0, maxLength) + decodeString((byte) (TextUtils.indexOf("", "") + 83),
                        14 - (android.os.Process.myTid() >> 22), "").intern();
            }
            return str;
        } else {
            return null;
        }
    }

    private static void truncateStrings(JSONObject json, final int maxLength) {
        truncateStringsExcept(json, maxLength, null);
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        return toMap(json, new JsonValueReader<String>() {

            @Override
            public String readValue(JSONObject json, String key) {
                String value = json.optString(key, null);
                return value;
            }
        });
    }

    public static <T> Map<String, T> toMap(JSONObject json, JsonValueReader<T> reader) {
        if (json != null) {
            Map<String, T> map = new HashMap();
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                T value = reader.readValue(json, key);
                map.put(key, value);
            }
            return map;
        }
        return null;
    }

    public static <T> List<T> toList(JSONArray array) {
        return mapArray(array, new JsonArrayReader<T>() {

            @Override
            public T readItem(JSONArray array, int index) {
                T value = (T) array.opt(index);
                return value;
            }
        });
    }

    public static <T> List<T> mapArray(JSONArray array, JsonArrayReader<T> reader) {
        if (array != null) {
            List<T> list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                T item = reader.readItem(array, i);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    public static JSONObject buildMetrics(int internalCachedImpressionsCount, int internalCachedUnsentImpressionsCount, long internalSdkCacheSize, long partnerSdkCacheSize) {
        JSONObject metrics = new JSONObject();
        if (internalSdkCacheSize > -1) {
            try {
                metrics.put(decodeString((byte) (TextUtils.lastIndexOf("", '0', 0) + 109),
                        (android.os.Process.myPid() >> 22) + 1, "").intern(), internalCachedImpressionsCount);
                metrics.put(decodeString((byte) (View.combineMeasuredStates(0, 0) + 46),
                        TextUtils.getTrimmedLength("") + 1, "").intern(), internalCachedUnsentImpressionsCount);
                byte sizeShift = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 84);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                metrics.put(decodeString(sizeShift, elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1, "").intern(),
                        internalSdkCacheSize);
                metrics.put(decodeString((byte) (android.os.Process.getGidForName("") + 19),
                        1 - TextUtils.getOffsetBefore("", 0), "").intern(), partnerSdkCacheSize);
            } catch (JSONException e) {
                Logger2.log(decodeString((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 82),
                                9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(),
                        decodeString((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 46),
                                29 - Color.green(0), "").intern(), e);
            }
        } else {
            try {
                metrics.put(decodeString((byte) (TextUtils.getTrimmedLength("") + 108), 1 - Color.red(0), "").intern(), -1);
                byte unsentShift = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 46);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                metrics.put(decodeString(unsentShift, scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1, "").intern(), -1);
                metrics.put(decodeString((byte) (Color.alpha(0) + 84),
                        1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern(), -1);
                byte partnerShift = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 18);
                float maxVolume = AudioTrack.getMaxVolume();
                metrics.put(decodeString(partnerShift, maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, "").intern(), -1);
            } catch (JSONException e2) {
                Logger2.log(decodeString((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 82),
                                9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(),
                        decodeString((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 46),
                                29 - Color.green(0), "").intern(), e2);
            }
        }
        return metrics;
    }

    public static boolean matchesAnyPattern(String input, JSONArray patterns) {
        boolean matched = false;
        if (!(input == null || patterns == null)) {
            for (int i = 0; i < patterns.length(); i++) {
                if (input.matches(patterns.optString(i))) {
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }

    public static String firstExistingKey(JSONObject source, JSONArray keys) {
        if (!(source == null || keys == null)) {
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.optString(i);
                if (source.has(key)) {
                    return key;
                }
            }
        }
        return null;
    }

    // Playfair-style decoding of an obfuscated string over the cipher table; scratch state is shared and guarded by a lock
    private static String decodeString(byte shift, int length, String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.first = chars[CipherState.index];
                    CipherState.second = chars[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        out[CipherState.index] = (char) (CipherState.first - shift);
                        out[CipherState.index + 1] = (char) (CipherState.second - shift);
                    } else {
                        CipherState.firstRow = CipherState.first / width;
                        CipherState.firstCol = CipherState.first % width;
                        CipherState.secondRow = CipherState.second / width;
                        CipherState.secondCol = CipherState.second % width;
                        if (CipherState.firstCol == CipherState.secondCol) {
                            // same column: step both rows back
                            CipherState.firstRow = (CipherState.firstRow + width - 1) % width;
                            CipherState.secondRow = (CipherState.secondRow + width - 1) % width;
                            out[CipherState.index] = table[CipherState.firstRow * width + CipherState.firstCol];
                            out[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.secondCol];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            // same row: step both columns back
                            CipherState.firstCol = (CipherState.firstCol + width - 1) % width;
                            CipherState.secondCol = (CipherState.secondCol + width - 1) % width;
                            out[CipherState.index] = table[CipherState.firstRow * width + CipherState.firstCol];
                            out[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.secondCol];
                        } else {
                            // rectangle: swap the columns
                            out[CipherState.index] = table[CipherState.firstRow * width + CipherState.secondCol];
                            out[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.firstCol];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            decoded = new String(out);
        }
        return decoded;
    }

    public interface JsonArrayReader<T> {
        T readItem(JSONArray array, int index);
    }

    public interface JsonValueReader<T> {
        T readValue(JSONObject json, String key);
    }


}
