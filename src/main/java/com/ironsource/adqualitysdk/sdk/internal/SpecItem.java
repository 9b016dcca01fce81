/*
 * Reads one spec entry from JSON: a normalized name, an optional parameter object, a list of
 * string tags and a normalized value. The JSON keys are rebuilt at runtime by decodeString from a
 * byte table and a few numeric arguments. The getters share two static counters, and on some
 * counter values they throw instead of returning.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SpecItem {

    /**
     * Shared parity counters for all getters, each kept below 128 and updated without locking.
     */
    private static int flipCounter = 1;
    private static int offset = 73;
    /**
     * Used only when byteKeys is null; it is never assigned in this class.
     */
    private static short[] shortKeys;
    private static int seed = 1213340893;
    private static int mask = -1719059379;
    /**
     * Source bytes for decodeString. They are read backward from an index made by adding mask to
     * the keyIndex argument.
     */
    private static byte[] byteKeys = new byte[] { -69, -12, -10, 4, -67, -112, -102, 121, -121, 103, -63, -77, 65, 72, -74, 78, -80, 72, -84, -65, -63, 92, -96, 89, 82, 114, -98, 67, -83, -94 };
    private static int rotateCounter = 0;
    private String name;
    private JSONObject params;
    private List<String> tags;
    private String value;

    /**
     * A missing name or value gives an empty string before normalizing. A missing params entry
     * leaves params null. A missing or unreadable tags entry falls back to a new empty ArrayList.
     */
    public SpecItem(JSONObject spec) {
        // With a tap timeout below 65536, lengthBias is -74, so offset plus bias is -1 and the
        // length is read from the key table.
        this.name = KeyEncoder.normalize(spec.optString(SpecItem.decodeString((byte) (TextUtils.getCapsMode("", 0, 0) + 1), (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1213340777, 1702282163 - Color.rgb(0, 0, 0), (ViewConfiguration.getTapTimeout() >> 16) - 74, (short)Gravity.getAbsoluteGravity(0, 0)).intern()));
        float zeroLength = PointF.length(0.0F, 0.0F);

        this.params = spec.optJSONObject(SpecItem.decodeString((byte)(TextUtils.getOffsetBefore("", 0) - 106), (zeroLength > 0.0F ? 1 : (zeroLength == 0.0F ? 0 : -1)) - 1213340781, TextUtils.indexOf("", "", 0) + 1719059383, -16777290 - Color.rgb(0, 0, 0), (short)(ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        this.tags = JsonUtils.getStringListOr(spec, SpecItem.decodeString((byte) (-67 - View.MeasureSpec.makeMeasureSpec(0, 0)), (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1213340796, 1719059389 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", "", 0) - 74, (short) View.combineMeasuredStates(0, 0)).intern(), new ArrayList());
        float maxVolume = AudioTrack.getMaxVolume();
        this.value = KeyEncoder.normalize(spec.optString(SpecItem.decodeString((byte) (82 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1))), Color.green(0) - 1213340775, 1719059398 - TextUtils.lastIndexOf("", '0', 0, 0), -75 - MotionEvent.axisFromString(""), (short) KeyEvent.normalizeMetaState(0)).intern()));
    }

    /**
     * Returns the name only when the second counter sum is even; when it is odd, an
     * ArithmeticException is thrown.
     */
    public final String getName() {
        int step = SpecItem.rotateCounter + 107;
        SpecItem.flipCounter = step % 128;
        int parity = step % 2;
        String result = this.name;
        int next = SpecItem.flipCounter + 99;
        SpecItem.rotateCounter = next % 128;
        if ((next % 2 != 0 ? 92 : 88) != 92) {
            return result;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * May return null, because params is read with optJSONObject.
     */
    public final JSONObject getParams() {
        int step = SpecItem.rotateCounter + 59;
        SpecItem.flipCounter = step % 128;
        int parity = step % 2;
        JSONObject result = this.params;
        int next = SpecItem.flipCounter + 75;
        SpecItem.rotateCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Returns the stored list itself. An even counter sum throws a NullPointerException.
     */
    public final List<String> getTags() {
        int step = SpecItem.rotateCounter + 27;
        SpecItem.flipCounter = step % 128;
        List<String> result;
        if ((step % 2 == 0 ? 49 : 70) != 49) {
            result = this.tags;
        } else {
            result = this.tags;
            throw new NullPointerException();
        }

        return result;
    }

    /**
     * An odd counter sum throws an ArithmeticException before returning.
     */
    public final String getValue() {
        int step = SpecItem.flipCounter + 117;
        SpecItem.rotateCounter = step % 128;
        String result;
        if ((step % 2 != 0 ? 21 : 36) != 21) {
            result = this.value;
        } else {
            result = this.value;
            throw new ArithmeticException("/ by zero");
        }

        int next = SpecItem.flipCounter + 59;
        SpecItem.rotateCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Builds the string one char at a time: the first char is firstChar plus seed, and each next
     * char is xorKey XOR (table entry plus delta), added to the previous char. When offset plus
     * lengthBias is -1, the length comes from the table entry at keyIndex plus mask. For a length
     * of 3, it emits the first char and then two chars from the table entries at currentIndex and
     * at currentIndex - 1.
     */
    private static String decodeString(byte xorKey, int firstChar, int keyIndex, int lengthBias, short delta) {
        // The lock is needed because DecodeState2 holds the index, key and chars as shared static
        // fields.
        synchronized(DecodeState2.countSync) {
            StringBuilder builder = new StringBuilder();
            int remaining = SpecItem.offset + lengthBias;
            boolean step = false;
            if (remaining == -1) {
                step = true;
            }

            // length is read from the key table when not given directly
            if (step) {
                if (SpecItem.byteKeys != null) {
                    remaining = (byte) (SpecItem.byteKeys[keyIndex + SpecItem.mask] + SpecItem.offset);
                } else {
                    remaining = (short) (SpecItem.shortKeys[keyIndex + SpecItem.mask] + SpecItem.offset);
                }
            }

            // A length of zero or less skips decoding and returns an empty string.
            if (remaining > 0) {
                // The starting index is one higher when the length was read from the table, so the
                // length byte itself is skipped.
                DecodeState2.currentIndex = keyIndex + remaining - 2 + SpecItem.mask + (step ? 1 : 0);
                DecodeState2.key = xorKey;
                DecodeState2.currentChar = (char)(firstChar + SpecItem.seed);
                builder.append(DecodeState2.currentChar);

                DecodeState2.previousChar = DecodeState2.currentChar;

                for(DecodeState2.instruction = 1; DecodeState2.instruction < remaining; ++DecodeState2.instruction) {
                    if (SpecItem.byteKeys != null) {
                        DecodeState2.currentChar = (char) ((DecodeState2.key ^ ((byte) (SpecItem.byteKeys[DecodeState2.currentIndex--] + delta))) + DecodeState2.previousChar);
                    } else {
                        DecodeState2.currentChar = (char) ((DecodeState2.key ^ ((short) (SpecItem.shortKeys[DecodeState2.currentIndex--] + delta))) + DecodeState2.previousChar);
                    }

                    builder.append(DecodeState2.currentChar);
                    DecodeState2.previousChar = DecodeState2.currentChar;
                }
            }

            String decoded = builder.toString();
            return decoded;
        }
    }

}
