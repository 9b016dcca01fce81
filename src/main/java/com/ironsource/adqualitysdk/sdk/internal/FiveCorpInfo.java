/*
 * Describes the Five ad SDK to its caller: FiveAd as the entry class, a key pair, a FiveAdapter
 * bound to the given AdContext, and fallback and adapter names. The strings come from decode, an
 * XOR over characters done while holding the XorCipherState lock. Each public method also steps
 * the flowState/flowSeed counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.five_corp.ad.FiveAd;

public final class FiveCorpInfo implements SdkInfoProvider {
    // Counters stepped on every call; their parity selects branches below.
    private static int flowState;
    /**
     * Only the low 16 bits of this key affect the output, because decode casts each XOR result to
     * char.
     */
    private static long xorKey = -3018994102845844694L;
    private static int flowSeed = 1;

    @Override
    public final Class getSdkClass() {
        int step = flowSeed + 123;
        flowState = step % 128;
        Class<FiveAd> sdkClass = FiveAd.class;
        int next = flowState + 91;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((FiveCorpInfo) null).baseHashCode();
        }
        return sdkClass;
    }

    @Override
    public final AdsApi.AdsPair getKeyPair() {
        // Color.alpha(0) is 0, so the second string is decoded with multiplier 47381.
        AdsApi.AdsPair pair = new AdsApi.AdsPair(decode("", ExpandableListView.getPackedPositionChild(0L) + 8804).intern(), decode("", Color.alpha(0) + 47381).intern());
        int step = flowSeed + 95;
        flowState = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return pair;
    }

    @Override
    public final AdapterBase createAdapter(final AdContext adContext) {
        FiveAdapter adapter = new FiveAdapter(decode("", 55799 - TextUtils.getCapsMode("", 0, 0)).intern(), adContext);
        int step = flowSeed + 81;
        flowState = step % 128;
        return adapter;
    }

    @Override
    public final String getFallbackName() {
        int step = flowState + 45;
        flowSeed = step % 128;
        // Both updates here start from flowState, so the value first written to flowSeed is
        // replaced by next two lines later.
        String name = decode("", 55799 - TextUtils.indexOf("", "", 0)).intern();
        int next = flowState + 19;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((FiveCorpInfo) null).baseHashCode();
        }
        return name;
    }

    @Override
    public final String getAdapterName() {
        int step = flowState + 83;
        flowSeed = step % 128;
        // resolveSizeAndState(0, 0, 0) reads spec 0 as UNSPECIFIED and returns size 0, so the
        // multiplier is 44753.
        String name = decode("", 44753 - View.resolveSizeAndState(0, 0, 0)).intern();
        int next = flowState + 65;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((FiveCorpInfo) null).baseHashCode();
        }
        return name;
    }

    // XORs each char with its index times the multiplier and with the class key.
    private static String decode(String encoded, int multiplier) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock is needed because index and multiplier are static fields of XorCipherState that
        // other providers' decoders also use. A null input throws at source.length.
        synchronized (XorCipherState.lock) {
            XorCipherState.multiplier = multiplier;
            char[] decoded = new char[source.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < source.length) {
                // Example: at index 3 with multiplier 44753 the product is 134259, and only its
                // low 16 bits, 3187, take part after the char cast.
                decoded[XorCipherState.index] = (char) (int) (source[XorCipherState.index] ^ XorCipherState.index * XorCipherState.multiplier ^ FiveCorpInfo.xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
