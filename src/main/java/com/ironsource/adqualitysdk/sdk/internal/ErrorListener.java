/*
 * Turns SdkConfig's two failure callbacks, a config load timeout and a missing network, into init
 * failures. Each is reported through SdkState.access$30500 on the owning InitTask's SdkState, with
 * the matching ISAdQualityInitError and a decoded message. Both callbacks share one block decoder
 * keyed by four static chars.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class ErrorListener implements SdkConfig.Listener
{
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Four 16-bit round keys: key2 and key3 are mixed into the second char of each pair, and key0
     * and key1 into the first.
     */
    private static char key2 = '\u69b5';
    private static char key1 = '\u64c8';
    private static char key0 = '\u7872';
    private static char key3 = '\ud80c';
    private InitTask outer;

    ErrorListener(InitTask o)
    {
        outer = o;
    }

    /**
     * Reports a failed init because loading the configuration timed out.
     */
    @Override
    public final void onConfigLoadTimeout()
    {
        // branchSeed is not written in this class, so it stays 1 and the step is 30.
        int step = branchSeed + 29;
        branchState = step % 128;
        // Step parity picks the decoded length, and getPackedPositionType(0L) is 0. An even step
        // such as 30 maps to 83, which differs from 35, so the first branch runs with length 35.
        // An odd step takes the second branch with length 75.
        if ((step % 2 != 0 ? 35 : 83) != 35)
        {
            SdkState.access$30500(outer.outer, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT,
                    decrypt("",
                    ExpandableListView.getPackedPositionType(0L) + 35).intern());
        }
        else
        {
            SdkState.access$30500(outer.outer, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT,
                    decrypt("",
                    75 - ExpandableListView.getPackedPositionType(0L)).intern());
        }
    }

    /**
     * Reports a failed init because there is no network connection.
     */
    @Override
    public final void onNoNetwork()
    {
        int step = branchSeed + 1;
        branchState = step % 128;
        int parity = step % 2;
        // getMaximumFlingVelocity() >> 16 is 0 for any velocity below 65536, which gives a message
        // length of 21.
        SdkState.access$30500(outer.outer, ISAdQualityInitError.NO_NETWORK_CONNECTION,
                decrypt("",
                21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
        int nextStep = branchSeed + 107;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes an obfuscated string, two chars per block over 16 rounds.
    private static String decrypt(String encrypted, int length)
    {
        // Input must be non-null and of even length, because each pass consumes a pair of chars.
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        String result;
        synchronized (TeaState.lock)
        {
            char[] decoded = new char[chars.length];
            TeaState.index = 0;
            char[] block = new char[2];
            while (TeaState.index < chars.length)
            {
                block[0] = chars[TeaState.index];
                block[1] = chars[TeaState.index + 1];
                // Each pair runs 16 inverse rounds, starting at sum 58224 and subtracting 40503
                // per round. The compound assignment narrows each result to a char, so only the
                // low 16 bits of every mix count.
                int sum = 58224;
                for (int round = 0; round < 16; round++)
                {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[TeaState.index] = block[0];
                decoded[TeaState.index + 1] = block[1];
                TeaState.index += 2;
            }
            // Only the first length chars become the string, so length must not exceed the input
            // length.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
