/*
 * Builds a JSON payload describing the session and the device. It starts from a caller-supplied
 * JSON object, or an empty one when none is given, and adds the session provider's value. When
 * asked, it also adds identifiers, the time-zone offset, model and manufacturer, and sections
 * written by the DeviceInfo and DeviceExtras helpers. Every key is produced at run time by one of
 * two private static decoders. Each decoder holds a shared lock while it works, because its loop
 * index lives in static fields of a helper class.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPayload {

    /**
     * Updated on every call to collectDeviceInfo and getProvider, together with flowCounter.
     */
    private static int flowState;

    /**
     * charKey, intKey and longKey are XORed into every character that decodeKeyed produces.
     */
    private static char charKey = '\ub596';

    private static int flowCounter = 1;

    private static int intKey;

    private static long longKey;

    /**
     * Used by decode, where each character is XORed with its offset multiplied by this key.
     */
    private static long cipherKey = -1476050703767471837L;

    /**
     * Passed to the helpers that read context-dependent values.
     */
    private Context context;

    /**
     * Supplies the session value, the device id and the enabled flag, and is what getProvider
     * returns.
     */
    private SessionState provider;

    public DeviceInfoPayload(Context context, SessionState provider) {
        this.context = context;
        this.provider = provider;
        new DeviceInfoProvider(context);
    }

    /**
     * Returns the built payload. When includeDeviceInfo is false, the only entry added is the
     * provider value. includeFlag is written only when includeDeviceInfo is true, and extendedInfo
     * is simply passed on to appendExtendedInfo.
     */
    public JSONObject collectDeviceInfo(JSONObject base, boolean includeFlag, boolean includeDeviceInfo, boolean extendedInfo) throws JSONException {
        int step = flowCounter + 123;
        flowState = step % 128;
        check: {
            if ((step % 2 != 0 ? 91 : 6) != 6) {
                try {
                    int unused = 42 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (base != null) {
                    break check;
                }
            } else if (base != null) {
                break check;
            }
            // A null base becomes an empty object, so the copy step always receives a JSONObject.
            base = new JSONObject();
        }
        JSONObject payload = JsonUtils.copyJson(base);
        // This entry is added whether or not device info is requested.
        payload.put(decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern(), this.provider.getValue());
        // The condition holds exactly when includeDeviceInfo is true, so all of the device entries
        // below depend on it.
        if ((includeDeviceInfo ? 97 : 19) != 19) {
            int next = flowState + 37;
            flowCounter = next % 128;
            int parity = next % 2;
            payload.put(decode("", Color.blue(0) + 1).intern(), this.provider.getDeviceId());
            payload.put(decodeKeyed(Color.alpha(0), "\0\0\0\0", "", "",
                    (char) (1736 - Color.blue(0))).intern(), this.provider.isEnabled());
            payload.put(decodeKeyed(Gravity.getAbsoluteGravity(0, 0), "\0\0\0\0", "", "",
                    (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 52714)).intern(),
                    Calendar.getInstance().getTimeZone().getRawOffset() / 3.6E06);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            payload.put(decode("",
                    1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    decode("", -TextUtils.indexOf("", '0')).intern());
            payload.put(decodeKeyed(1571795491 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "\0\0\0\0", "",
                    "", (char) (Color.rgb(0, 0, 0) + 16807226)).intern(), DeviceExtras.getValue());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            payload.put(decodeKeyed(1521282129 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    "\0\0\0\0", "", "",
                    (char) (TextUtils.getOffsetAfter("", 0) + 34499)).intern(), ContextInfo.describe(this.context));
            payload.put(decodeKeyed(341200071 - (ViewConfiguration.getFadingEdgeLength() >> 16), "\0\0\0\0",
                    "", "",
                    (char) (KeyEvent.normalizeMetaState(0) + 30606)).intern(), Build.MODEL);
            payload.put(decode("", View.combineMeasuredStates(0, 0) + 1).intern(), Build.MANUFACTURER);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            payload.put(decodeKeyed(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1, "\0\0\0\0",
                    "", "",
                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(),
                    decode("", -TextUtils.indexOf("", '0', 0)).intern());
            payload.put(decode("", 1 - View.MeasureSpec.getSize(0)).intern(), DeviceInfo.readValue());
            payload.put(decode("",
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern(), DeviceInfo.readContextValue(this.context));
            // From here the helpers write straight into payload, in a fixed order. JSONObject.put
            // replaces an existing key, so if two steps use the same key, the later one wins.
            DeviceExtras.appendTo(this.context, payload);
            DeviceInfo.appendContextInfo(this.context, payload);
            DeviceInfo.appendExtendedInfo(this.context, payload, extendedInfo);
            DeviceInfo.appendStaticInfo(payload);
            DeviceInfo.appendSystemInfo(payload);
            // includeFlag is stored after the static and system sections and before the settings
            // section.
            payload.put(decodeKeyed(-1 - ExpandableListView.getPackedPositionChild(0L), "\0\0\0\0", "",
                    "", (char) (Gravity.getAbsoluteGravity(0, 0) + 3532)).intern(), includeFlag);
            DeviceInfo.appendSettingsInfo(this.context, payload);
            DeviceInfo.appendEnvironmentInfo(this.context, payload);
            DeviceInfo.appendRuntimeInfo(payload);
        }
        return payload;
    }

    /**
     * Returns the provider given to the constructor.
     */
    public final SessionState getProvider() {
        int step = flowCounter + 45;
        flowState = step % 128;
        int parity = step % 2;
        SessionState current = this.provider;
        int next = flowCounter + 29;
        flowState = next % 128;
        int nextParity = next % 2;
        return current;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded, int seed) {
        // A null encoded string is passed on to CipherState3.prepare as a null array.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock is needed because index and offset are static fields of CipherState3, and
        // callers on different threads would otherwise share them.
        synchronized (CipherState3.lock) {
            char[] buffer = CipherState3.prepare(cipherKey, chars, seed);
            // The first four characters of the buffer serve as the key. Each later character is
            // XORed with key character index % 4 and with offset * cipherKey, cut to 16 bits. At
            // index 5, for example, it uses buffer[1] and 1 * cipherKey. Those four key characters
            // are then dropped from the result.
            CipherState3.index = 4;
            while (CipherState3.index < buffer.length) {
                CipherState3.offset = CipherState3.index - 4;
                buffer[CipherState3.index] = (char) (int) (buffer[CipherState3.index] ^ buffer[CipherState3.index % 4] ^ CipherState3.offset * cipherKey);
                CipherState3.index++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }

    // Decodes an obfuscated string constant using a seeded key stream.
    private static String decodeKeyed(int shift, String keyText, String encoded, String seedText, char mask) {
        // The seed and key arrays must have at least four characters, since slots 0 to 3 are read
        // and written.
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        String result;
        // The lock is taken because XorState.index and XorState.value are static fields shared
        // across threads.
        synchronized (XorState.lock) {
            char[] state = (char[]) seedChars.clone();
            char[] carry = (char[]) keyChars.clone();
            // The mask is folded into the first state character, and the shift is added to
            // carry[2], before any output is produced.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = encodedChars.length;
            char[] output = new char[length];
            XorState.index = 0;
            while (XorState.index < length) {
                int carryIndex = (XorState.index + 2) % 4;
                int slot = (XorState.index + 3) % 4;
                // This is a multiply-with-carry step. For index 0, the remainder of state[0] *
                // 32718 + carry[2] modulo 65535 becomes the new state[3]. The quotient for slot 3
                // becomes carry[3].
                XorState.value = (char) ((state[XorState.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[slot] = (char) ((state[slot] * 32718 + carry[carryIndex]) / 65535);
                state[slot] = XorState.value;
                int position = XorState.index;
                char current = encodedChars[XorState.index];
                // Each output character is the newly stored state character XORed with the input
                // character and with the three static keys.
                output[position] = (char) (int) (state[slot] ^ current ^ longKey ^ intKey ^ charKey);
                XorState.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
