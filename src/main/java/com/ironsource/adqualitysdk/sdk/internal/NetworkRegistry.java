/*
 * Holds InneractiveInfo, which describes the Fyber Inneractive SDK: InneractiveAdManager as its
 * entry class, a key pair, decoded names and an adapter. createAdapter asks isLibraryAvailable
 * which adapter fits the runtime, choosing the Extended adapter when the probe succeeds and the
 * Basic one otherwise. Strings are decoded by XOR while holding the shared XorCipherState lock,
 * and the methods step the flowState/flowSeed counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;

public final class NetworkRegistry {

    public static final class InneractiveInfo implements SdkInfoProvider {
        // Counters stepped on every call; their parity selects branches below.
        private static int flowState;
        private static long xorKey = 1214075605228831497L;
        private static int flowSeed = 1;

        @Override
        public final Class getSdkClass() {
            int step = flowSeed + 45;
            flowState = step % 128;
            int next = flowState + 85;
            flowSeed = next % 128;
            return InneractiveAdManager.class;
        }

        @Override
        public final AdsApi.AdsPair getKeyPair() {
            // getBitsPerPixel(0) asks about ImageFormat.UNKNOWN and returns -1, so the second
            // multiplier is 1297.
            AdsApi.AdsPair pair = new AdsApi.AdsPair(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47407).intern(), decode("", 1296 - ImageFormat.getBitsPerPixel(0)).intern());
            int step = flowState + 83;
            flowSeed = step % 128;
            return pair;
        }

        @Override
        public final AdapterBase createAdapter(final AdContext paramAdContext) {
            int step = flowState + 105;
            flowSeed = step % 128;
            // The probe decides the adapter type. Both adapter names start from 60887, and
            // Color.red(0) is 0, so Basic uses 60887 exactly.
            if (isLibraryAvailable()) {
                InneractiveAdapters.Extended adapter = new InneractiveAdapters.Extended(decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 60887).intern(), paramAdContext);
                int next = flowSeed + 71;
                flowState = next % 128;
                if (next % 2 != 0) {
                    ((InneractiveInfo) null).baseHashCode();
                }
                return adapter;
            } else {
                return new InneractiveAdapters.Basic(decode("", Color.red(0) + 60887).intern(), paramAdContext);
            }
        }

        @Override
        public final String getFallbackName() {
            int step = flowSeed + 123;
            flowState = step % 128;
            // Parity picks the multiplier: an even step adds the TextUtils result to 32479, and an
            // odd step shifts 14903 left by that result.
            return decode("", step % 2 == 0 ? TextUtils.indexOf("", "", 0) + 32479
                    : 14903 << TextUtils.indexOf("", "", 0)).intern();
        }

        /**
         * Returns true when the required Fyber classes resolve. If Prode.isEnabled() is false, it
         * loads a class by its decoded name and answers from that alone. Otherwise it checks that
         * IArichMediaVideoView.BaseVideoViewListener resolves.
         */
        private static boolean isLibraryAvailable() {
            int step = flowState + 97;
            flowSeed = step % 128;
            try {
                // The try also covers Prode.isEnabled(), so a throw from that call yields false.
                if (!Prode.isEnabled()) {
                    Class.forName(decode("", 9828 - TextUtils.lastIndexOf("", '0')).intern());
                    return true;
                }
            } catch (Throwable ignored) {
                return false;
            }
            // Reached only when Prode.isEnabled() returned true.
            int next = flowSeed + 51;
            flowState = next % 128;
            try {
                // Resolving the class literal fails when the listener type is missing at runtime.
                Class<?> listenerClass = IArichMediaVideoView.BaseVideoViewListener.class;
            } catch (Throwable ignored) {
                return false;
            }
            int last = flowSeed + 61;
            flowState = last % 128;
            return true;
        }

        @Override
        public final String getAdapterName() {
            int step = flowState + 33;
            flowSeed = step % 128;
            // MeasureSpec.getSize(0) is 0, so the multiplier is 59387.
            String name = decode("", View.MeasureSpec.getSize(0) + 59387).intern();
            int next = flowSeed + 103;
            flowState = next % 128;
            return name;
        }

        // XORs each char with its index times the multiplier and with the class key.
        private static String decode(String encoded, int multiplier) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            String result;
            // The lock is shared with the other providers' decoders because XorCipherState's index
            // and multiplier are static. A null input throws at source.length.
            synchronized (XorCipherState.lock) {
                XorCipherState.multiplier = multiplier;
                char[] decoded = new char[source.length];
                XorCipherState.index = 0;
                while (XorCipherState.index < source.length) {
                    // Example: at index 2 with multiplier 59387 the product is 118774, and only
                    // its low 16 bits, 53238, remain after the char cast.
                    decoded[XorCipherState.index] = (char) (int) (source[XorCipherState.index] ^ XorCipherState.index * XorCipherState.multiplier ^ xorKey);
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

}
