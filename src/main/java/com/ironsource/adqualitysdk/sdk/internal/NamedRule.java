/*
 * Defines a condition whose evaluate calls lock() on a ScriptValue built from null before
 * returning it, and whose text form comes from a 16-round Feistel-style block decoder keyed by
 * subkeys. decryptString reads the input ints in pairs, runs each pair through CipherState's
 * schedule and mix steps, and writes four chars per pair. All of the cipher's working variables
 * are CipherState statics, so the whole decode runs under CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.AndroidCharacter;

public final class NamedRule extends Condition2 {
    private static int flowState;
    private static int flowSeed = 1;
    private static int[] subkeys = {};

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        ScriptValue result = new ScriptValue(null);
        result.lock();
        int next = flowState + 79;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((NamedRule) null).superHashCode();
        }

        return result;
    }

    @Override
    public final String toString() {
        int next = flowSeed + 53;
        flowState = next % 128;

        // The length argument, getMirror('0') - 42, sets how many decoded chars are kept.
        String description = decryptString(new int[]{}, AndroidCharacter.getMirror('0') - 42).intern();
        int after = flowState + 79;
        flowSeed = after % 128;

        return description;
    }

    /**
     * blocks must hold an even number of ints, because each step also reads blocks[index + 1]. out
     * holds two chars per int, and length must not be larger than that or the String constructor
     * throws. With an empty blocks array the loop never runs. The method works on a clone of
     * subkeys, so the static array is never changed here.
     */
    private static String decryptString(int[] blocks, int length) {
        String result;
        synchronized (CipherState.lock) {
            char[] half = new char[4];
            char[] out = new char[blocks.length << 1];
            int[] keys = subkeys.clone();
            CipherState.index = 0;

            while (CipherState.index < blocks.length) {
                // Each int is split into its high and low 16-bit chars, which are then joined back
                // into the 32-bit left and right halves.
                half[0] = (char) (blocks[CipherState.index] >> 16);
                half[1] = (char) blocks[CipherState.index];
                half[2] = (char) (blocks[CipherState.index + 1] >> 16);
                half[3] = (char) blocks[CipherState.index + 1];
                CipherState.left = (half[0] << 16) + half[1];
                CipherState.right = (half[2] << 16) + half[3];
                CipherState.schedule(keys);

                // In each round left is XORed with keys[round] and passed through mix, the result
                // is XORed into right, and the halves swap. keys needs at least 18 entries because
                // keys[16] and keys[17] are used below.
                for (int round = 0; round < 16; round++) {
                    CipherState.right = CipherState.mix(CipherState.left ^= keys[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }

                // Undoes the swap from the last round, then XORs right with keys[16] and left with
                // keys[17] before the halves are split back into chars.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ keys[16];
                CipherState.left ^= keys[17];
                half[0] = (char) (CipherState.left >>> 16);
                half[1] = (char) CipherState.left;
                half[2] = (char) (CipherState.right >>> 16);
                half[3] = (char) CipherState.right;
                CipherState.schedule(keys);
                // The pair read at index i fills out[2i] through out[2i + 3]; for example, index 2
                // fills out[4] to out[7].
                out[CipherState.index << 1] = half[0];
                out[(CipherState.index << 1) + 1] = half[1];
                out[(CipherState.index << 1) + 2] = half[2];
                out[(CipherState.index << 1) + 3] = half[3];
                CipherState.index += 2;
            }

            result = new String(out, 0, length);
        }
        return result;
    }

    // Invoked on a null receiver to raise a NullPointerException on some paths.
    private int superHashCode() {
        return super.hashCode();
    }
}
