/*
 * Pairs a string key with an integer count, and can only be built while SdkState reports ready.
 * Its static counters are shared by every instance and change on each call. Their parity picks the
 * branch that some methods take. toString joins the key and the count with a separator decoded at
 * runtime.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.widget.ExpandableListView;

public final class KeyCount {

    /**
     * counter and rotateCounter are class-wide and updated without locking. Each is kept in the
     * range 0 to 127 by the modulo 128 steps.
     */
    private static int counter = 1;
    /**
     * Eighteen-int table that decodeString copies before each decode; the copy is passed to
     * CipherState.generateStates, and its words are applied round by round.
     */
    private static int[] keys = new int[] { 1539559633, -890039163, 1832363759, 1527813090, 1581807953, 481747111, 2009575231, 966441515, 91735052, -799120447, -244250565, 1975374249, -1711420691, 851076704, 293739117, -359154801, -1601228706, -2100934807 };
    private static int rotateCounter = 0;
    private int count;
    private String key;

    /**
     * Returns null instead of an instance when SdkState is not ready, so callers must check for
     * null. The counter updates do not change which value is returned.
     */
    public static KeyCount of(String key, int cnt) {
        int step = KeyCount.counter + 67;
        KeyCount.rotateCounter = step % 128;
        int parity = step % 2;
        if (SdkState.get().isReady()) {
            return new KeyCount(key, cnt);
        }
        int next = KeyCount.rotateCounter + 73;
        KeyCount.counter = next % 128;
        int nextParity = next % 2;
        return null;
    }

    private KeyCount(String key, int cnt) {
        this.key = key;
        this.count = cnt;
    }

    /**
     * The counter sum picks the branch: when it is odd, a NullPointerException is thrown instead
     * of returning the count.
     */
    public final int getCount() {
        int step = KeyCount.counter + 87;
        KeyCount.rotateCounter = step % 128;
        int result;
        if ((step % 2 != 0 ? 11 : 15) != 15) {
            result = this.count;
            throw new NullPointerException();
        } else {
            result = this.count;
        }


        return result;
    }

    @Override
    public final String toString() {
        // The separator's length argument comes from a platform call on a constant, so the text is
        // key, then separator, then count.
        String text = new StringBuilder().append(this.key).append(KeyCount.decodeString(new int[] { 1477550508, 1342584147 }, -ExpandableListView.getPackedPositionChild(0L)).intern()).append(this.count).toString();
        int step = KeyCount.counter + 59;
        KeyCount.rotateCounter = step % 128;
        // Returns the text only when the counter sum is even; when it is odd, a
        // NullPointerException is thrown.
        if ((step % 2 != 0 ? 39 : 44) != 39) {
            return text;
        }

        throw new NullPointerException();
    }

    /**
     * Turns pairs of ints into four chars each: 16 rounds of key XOR, CipherState.mix and swap,
     * then a final swap and XOR with key words 16 and 17. For a two-int input, resultChars holds 4
     * chars and len picks how many are kept. The lock is needed because high, low and dataOffset
     * are shared static fields in CipherState.
     */
    private static String decodeString(int[] config, int len) {
        synchronized (CipherState.cipherLock) {

            char[] wordChars = new char[4];
            char[] resultChars = new char[config.length << 1];
            // The table is cloned so that generateStates can work on a copy without changing the
            // class-wide table.
            int[] localKeys = keys.clone();
            // The loop moves two ints at a time, so config must have an even length or the read of
            // dataOffset + 1 goes out of bounds.
            for (CipherState.dataOffset = 0; CipherState.dataOffset < config.length; CipherState.dataOffset += 2) {
                wordChars[0] = (char)(config[CipherState.dataOffset] >> 16);
                wordChars[1] = (char)config[CipherState.dataOffset];
                wordChars[2] = (char)(config[CipherState.dataOffset + 1] >> 16);
                wordChars[3] = (char)config[CipherState.dataOffset + 1];
                CipherState.high = (wordChars[0] << 16) + wordChars[1];
                CipherState.low = (wordChars[2] << 16) + wordChars[3];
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

            // len must be no more than twice config.length, or the String constructor throws.
            String data = new String(resultChars, 0, len);
            return data;
        }
    }
}
