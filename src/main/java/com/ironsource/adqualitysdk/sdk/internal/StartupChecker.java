/*
 * Runs when SdkConfig's scheduled check completes. It asks SdkConfig to verify a decoded name
 * against the id InitTask loaded from AppIdProvider, and on failure calls access$30300 on the
 * owning SdkState. Its decoder is a 16-round Feistel network over pairs of ints, keyed by a static
 * subkey array that is cloned per call and passed to FeistelState.shuffleKeys before and after
 * each block.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;

final class StartupChecker implements TimerCallback {
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Round subkeys: indexes 0 to 15 feed the rounds and 16 and 17 whiten the output, so at least
     * 18 entries are read per call.
     */
    private static int[] subkeys = {};
    private InitTask outer;
    /**
     * Holds the value InitTask got from AppIdProvider.load, passed as the second argument to
     * verify.
     */
    private String val$appKey;

    StartupChecker(InitTask o, String vArg0) {
        outer = o;
        val$appKey = vArg0;
    }

    @Override
    public final void onCheckComplete() {
        // A false result maps to 13 and triggers access$30300; true maps to 15 and skips it.
        // resolveSizeAndState(0, 0, 0) is 0, so the decoded name has length 6.
        if ((!SdkConfig.getInstance()
                .verify(decrypt(new int[]{},
                View.resolveSizeAndState(0, 0, 0) + 6).intern(), val$appKey) ? 13 : 15) == 13) {
            // In this branch the roles flip, and branchState feeds branchSeed.
            int step = branchState + 111;
            branchSeed = step % 128;
            int parity = step % 2;
            SdkState.access$30300(outer.outer);
        }
        int step = branchSeed + 23;
        branchState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 70 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string with a 16-round Feistel cipher.
    private static String decrypt(int[] encrypted, int length) {
        String result;
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so the output holds twice as many chars as the input
            // holds ints. The loop consumes two ints per block, so the input length must be even.
            char[] decoded = new char[encrypted.length << 1];
            // Cloned so that shuffleKeys works on a per-call copy instead of the static array.
            int[] keys = subkeys.clone();
            FeistelState.index = 0;
            while (FeistelState.index < encrypted.length) {
                block[0] = (char) (encrypted[FeistelState.index] >> 16);
                block[1] = (char) encrypted[FeistelState.index];
                block[2] = (char) (encrypted[FeistelState.index + 1] >> 16);
                block[3] = (char) encrypted[FeistelState.index + 1];
                // The 32-bit halves are rebuilt from the split chars. For example, an int
                // 0x00410042 splits into 0x0041 and 0x0042 and recombines to 0x00410042.
                FeistelState.left = (block[0] << 16) + block[1];
                FeistelState.right = (block[2] << 16) + block[3];
                FeistelState.shuffleKeys(keys);
                for (int r = 0; r < 16; r++) {
                    FeistelState.right = FeistelState.feistel(FeistelState.left ^= keys[r]) ^ FeistelState.right;
                    int swap = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = swap;
                }
                // This swap undoes the last round's swap. Then keys 16 and 17 whiten right and
                // left.
                int swap = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = swap;
                FeistelState.right = swap ^ keys[16];
                FeistelState.left ^= keys[17];
                int leftOut = FeistelState.left;
                int rightOut = FeistelState.right;
                block[0] = (char) (FeistelState.left >>> 16);
                block[1] = (char) FeistelState.left;
                block[2] = (char) (FeistelState.right >>> 16);
                block[3] = (char) FeistelState.right;
                FeistelState.shuffleKeys(keys);
                // index advances by two ints per block, so the second block has index 2 and fills
                // chars 4 to 7.
                decoded[FeistelState.index << 1] = block[0];
                decoded[(FeistelState.index << 1) + 1] = block[1];
                decoded[(FeistelState.index << 1) + 2] = block[2];
                decoded[(FeistelState.index << 1) + 3] = block[3];
                FeistelState.index += 2;
            }
            // Chars beyond length are dropped, so length must not exceed twice the input size.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
