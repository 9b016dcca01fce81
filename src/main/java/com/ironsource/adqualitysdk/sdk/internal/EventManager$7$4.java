/*
 * Task posted by EventManager$7 that calls an EventManager access method on its manager. If any
 * throwable escapes that call, it builds two strings with its private xor decoder, logs them with
 * the throwable through Logger2, and calls a second access method on the manager. The decoder
 * keeps its loop state in shared XorCipher statics under XorCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.view.ViewConfiguration;

final class EventManager$7$4 extends Task3 {
    private static int flowIndex = 1;
    private static char charMask;
    private static long longMask;
    private static int flowState;
    /**
     * Only its low 16 bits affect output, because the xor result in decode is cast to char.
     */
    private static int intMask = 679291569;
    private EventManager$7 owner;

    EventManager$7$4(EventManager$7 eventManager$7) {
        this.owner = eventManager$7;
    }

    @Override
    public final void run() {
        boolean z;
        // Both branches sit inside the try, so a failure in either access call reaches the catch.
        try {
            int i = flowState + 51;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                EventManager.access$29300(owner.eventManager);
                Object[] objArr = null;
                int length = objArr.length;
            } else {
                EventManager.access$29300(owner.eventManager);
            }
        } catch (Throwable e) {
            String decrypt = decode("", 2021549333 - (ViewConfiguration.getPressedStateDuration() >> 16), "", "\0\0\0\0", (char) View.MeasureSpec.getMode(0));
            String decrypt2 = decode("", 1569225249 - (ViewConfiguration.getLongPressTimeout() >> 16), "", "\0\0\0\0", (char) (4560 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)));
            Logger2.log(decrypt.intern(), decrypt2.intern(), e);
            EventManager.access$29500(owner.eventManager);
        }
    }

    // Xors each char with a key stream derived from the seed and state chars.
    private static String decode(String data, int key, String seed, String state, char mask) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (XorCipher.lock) {
            // seed and state are cloned, so the key stream's updates never touch the caller's
            // arrays; for any non-empty data, both need at least four chars, since slots 0 to 3
            // are read.
            char[] keys = seedChars.clone();
            char[] carries = stateChars.clone();
            // The mask is folded into the first key char and the key into the third carry, so both
            // change every later step.
            keys[0] = (char) (mask ^ keys[0]);
            carries[2] += (char) key;
            int length = dataChars.length;
            char[] decoded = new char[length];
            XorCipher.index = 0;
            while (XorCipher.index < length) {
                int carryIndex = (XorCipher.index + 2) % 4;
                int slot = (XorCipher.index + 3) % 4;
                // At index 0 the carry slot is 2 and the write slot is 3: with keys[0]=1 and
                // carries[2]=5 the new char is (32718 + 5) % 65535 = 32723, and with keys[3]=2 the
                // new carry is (65436 + 5) / 65535 = 0.
                XorCipher.current = (char) ((keys[XorCipher.index % 4] * 32718 + carries[carryIndex]) % 65535);
                carries[slot] = (char) ((keys[slot] * 32718 + carries[carryIndex]) / 65535);
                keys[slot] = XorCipher.current;
                int position = XorCipher.index;
                char encoded = dataChars[XorCipher.index];
                // The output char is the fresh key char xored with the data char and the three
                // static masks, truncated to 16 bits.
                decoded[position] = (char) (int) (keys[slot] ^ encoded ^ longMask ^ intMask ^ charMask);
                XorCipher.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
