/*
 * Encrypts or decrypts one 64-bit block, held as two 32-bit halves, with a Feistel network. Its
 * round function splits a half into four bytes and looks each one up in its own box. The output
 * halves go to out[0] and out[1].
 */
package com.ironsource.adqualitysdk.sdk.internal;

public final class BlockCipher {

    // Runs the Feistel rounds over one 64-bit block; decryption uses the subkeys in reverse order.
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            // The reversal is done in place. With rounds equal to subkeys.length - 2, the round
            // keys then run backwards and the two closing keys swap roles.
            reverseKey(subkeys);
        }
        int round = 0;
        while (round < rounds) {
            int mixed = left ^ subkeys[round];
            int partial = sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16) & 255];
            left = right ^ ((sBoxes[2][(mixed >>> 8) & 255] ^ partial) + sBoxes[3][mixed & 255]);
            round++;
            right = mixed;
        }
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            // Undoes the reversal so the caller's subkey array is left unchanged.
            reverseKey(subkeys);
        }
        out[0] = outLeft;
        out[1] = outRight;
    }

    private static void reverseKey(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int swap = keys[i];
            keys[i] = keys[(keys.length - i) - 1];
            keys[(keys.length - i) - 1] = swap;
        }
    }
}
