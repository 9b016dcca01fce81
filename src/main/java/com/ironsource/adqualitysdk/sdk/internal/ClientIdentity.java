/*
 * Holds an id, a token and a session id read from a JSON object, each looked up with optString
 * under a key that decryptString builds at run time. A null object leaves all three fields null,
 * and the getters return the stored values.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class ClientIdentity {
    private String id;
    private String token;
    private String sessionId;

    public ClientIdentity(JSONObject obj) {
        if (obj != null) {
            this.id = obj.optString(decryptString(Gravity.getAbsoluteGravity(0, 0), "\0\0\0\0", "", "", (char) (ViewConfiguration.getTapTimeout() >> 16)).intern());
            this.token = obj.optString(decryptString((android.os.Process.myPid() >> 22) - 322149960, "\0\0\0\0", "", "", (char) View.resolveSize(0, 0)).intern());
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float minVolume = AudioTrack.getMinVolume();
            // The seed offset is 1 minus the sign of elapsedRealtime, so a positive uptime gives
            // 0. The mask is the sign of the minimum volume, so a positive value gives 1.
            this.sessionId = obj.optString(decryptString(1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), "\0\0\0\0", "", "", (char) (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))).intern());
        }
    }
    private static long savedKey;
    private static int keySizc;

    // Decodes an obfuscated string literal with a multiply-with-carry key stream
    private static String decryptString(int seedOffset, String seedText, String cipherText, String keyText, char keyMask) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] data = cipherText != null ? cipherText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        // The loop index and carry live in static XorState fields, so calls share them and must
        // not overlap.
        synchronized (XorState.lock) {

            char[] chars = keyChars.clone();
            char[] seeds = seedChars.clone();
            // keyMask is applied to the first key char and seedOffset to the third seed char, both
            // on copies.
            chars[0] ^= keyMask;

            seeds[2] += seedOffset;
            char[] plain = new char[data.length];
            for (XorState.index = 0; XorState.index < data.length; XorState.index++) {
                // State slots rotate modulo 4: at index 0 the step reads seeds[2] and writes slot
                // 3, and at index 1 it reads seeds[3] and writes slot 0.
                int x = (XorState.index + 2) % 4;
                int y = (XorState.index + 3) % 4;

                int a = 32718;
                int m = 65535;

                XorState.carry = (char) ((chars[XorState.index % 4] * a + seeds[x]) % m);
                seeds[y] = (char) ((chars[y] * a + seeds[x]) / m);
                chars[y] = XorState.carry;
                // Each output char is the input char XORed with the newly stepped state char and
                // with savedKey, keySizc and OID_SIG.
                plain[XorState.index] = (char) (chars[y] ^ data[XorState.index] ^ savedKey ^ keySizc ^ OID_SIG);
                
            }
            String dec = new String(plain);
            return dec;
        }
    }
    private static char OID_SIG = 0xe4c4;
 
    public final String getName() {
        return this.id;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getSessionId() {
        return this.sessionId;
    }
}
