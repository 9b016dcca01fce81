/*
 * Describes the AdColony integration to its caller: the entry class, a key pair, a new
 * AdColonyAdapter bound to an AdContext, a fallback name and an adapter name. Every string goes
 * through decode, which XORs characters while holding the XorCipherState lock. Each public method
 * also steps the flowState/flowSeed counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.adcolony.sdk.AdColony;

public final class AdColonyInfo implements SdkInfoProvider {
    // Counters stepped on every call; their parity selects branches below.
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * Only the low 16 bits of this key reach the output, because decode casts each XOR result to
     * char.
     */
    private static long xorKey = -4482667873484721637L;

    @Override
    public final Class getSdkClass() {
        int step = flowState + 13;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 91 / 0;
        }
        return AdColony.class;
    }

    @Override
    public final AdsApi.AdsPair getKeyPair() {
        AdsApi.AdsPair pair = new AdsApi.AdsPair(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 28393).intern(), decode("", TextUtils.indexOf("", "") + 41333).intern());
        int step = flowState + 19;
        flowSeed = step % 128;
        return pair;
    }

    @Override
    public final AdapterBase createAdapter(final AdContext paramAdContext) {
        AdColonyAdapter adapter = new AdColonyAdapter(decode("", 1481 - Color.red(0)).intern(), paramAdContext);
        int step = flowSeed + 23;
        flowState = step % 128;
        return adapter;
    }

    @Override
    public final String getFallbackName() {
        int step = flowSeed + 75;
        flowState = step % 128;
        // Parity picks the multiplier: an even step adds the key-repeat timeout shifted right by
        // 16 to 1481, and an odd step divides 28731 by that timeout plus 71.
        return decode("", step % 2 == 0 ? (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1481
                : 28731 / (ViewConfiguration.getKeyRepeatTimeout() + 71)).intern();
    }

    @Override
    public final String getAdapterName() {
        int step = flowSeed + 79;
        flowState = step % 128;
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
        // multiplier is 16803323 - 16777216 = 26107.
        String name = decode("", Color.rgb(0, 0, 0) + 16803323).intern();
        int next = flowState + 107;
        flowSeed = next % 128;
        return name;
    }

    // XORs each char with its index times the multiplier and with the class key.
    private static String decode(String encoded, int multiplier) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The index and multiplier are static fields of XorCipherState that other providers'
        // decoders also use, so the whole loop must hold the lock. The output has the same length
        // as the input, and a null input throws at source.length.
        synchronized (XorCipherState.lock) {
            XorCipherState.multiplier = multiplier;
            char[] decoded = new char[source.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < source.length) {
                decoded[XorCipherState.index] = (char) (int) (source[XorCipherState.index] ^ XorCipherState.index * XorCipherState.multiplier ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

}
