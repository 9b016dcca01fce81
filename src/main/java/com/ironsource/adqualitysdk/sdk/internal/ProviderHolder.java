/*
 * Groups three SdkInfoProvider implementations, each describing one ad SDK entry point: a decoded
 * adapter name, a class literal for the SDK, an optional key pair, an optional adapter factory
 * taking an AdContext, and an optional fallback name. UnityAdsProvider supplies only the name and
 * class and returns null for the other three. UnityServicesProvider and AdUnitActivityProvider
 * build an AdsApi.AdsPair from two decoded strings and return a Requests.ClassRequest or
 * Requests.ViewRequest as their adapter. String constants are decoded again on each call under a
 * shared static lock and then interned, so equal results come back as the same String instance.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads2.UnityAds;
import com.unity3d.services.UnityServices;

public final class ProviderHolder {

    /**
     * Provider that names an adapter and an SDK class but offers no key pair, adapter or fallback
     * name; callers receive null for those.
     */
    public static final class UnityAdsProvider implements SdkInfoProvider {
        private static long seed = 2305107233458284355L;
        private static int counter = 1;
        private static int index;

        /**
         * The decode key depends on whether index + 51 is even, so the name is decoded with one of
         * two keys; counter is set as a side effect.
         */
        @Override
        public final String getAdapterName() {
            int i = index + 51;
            counter = i % 128;
            return decodeString("",
                    (i % 2 == 0 ? 1 : 0) != 0 ? MotionEvent.axisFromString("") + 9982
                    : 18118 - MotionEvent.axisFromString("")).intern();
        }

        @Override
        public final Class getSdkClass() {
            int i = index + 17;
            counter = i % 128;
            int parity = i % 2;
            Class<UnityAds> sdkClass = UnityAds.class;
            int next = index + 43;
            counter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                try {
                    ((UnityAdsProvider) null).superHashCode();
                    return sdkClass;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return sdkClass;
        }

        /**
         * Returns null because this provider has no key pair to give, so callers must handle null.
         */
        @Override
        public final AdsApi.AdsPair getKeyPair() {
            int i = counter + 13;
            index = i % 128;
            int parity = i % 2;
            int next = index + 1;
            counter = next % 128;
            int nextParity = next % 2;
            return null;
        }

        /**
         * Returns null after its counter updates, so no adapter is built for this provider.
         */
        @Override
        public final AdapterBase createAdapter(AdContext adContext) {
            int i = index + 69;
            counter = i % 128;
            if ((i % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int trap = 61 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
            int next = index + 73;
            counter = next % 128;
            int parity = next % 2;
            return null;
        }

        /**
         * Returns null; no fallback name exists for this provider.
         */
        @Override
        public final String getFallbackName() {
            int i = index + 67;
            counter = i % 128;
            if ((i % 2 == 0 ? 34 : 12) != 12) {
                try {
                    int trap = 50 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
            int next = counter + 89;
            index = next % 128;
            int parity = next % 2;
            return null;
        }

        // Decodes an obfuscated string constant with the class seed and the given key.
        private static String decodeString(String s, int key) {
            char[] chars = s != null ? s.toCharArray() : null;
            String result;
            // Locks CharState because key and index are static fields shared with other decoders;
            // each char becomes input XOR position * key XOR seed, truncated to 16 bits.
            synchronized (CharState.lock) {
                CharState.key = key;
                char[] decoded = new char[chars.length];
                CharState.index = 0;
                while (CharState.index < chars.length) {
                    decoded[CharState.index] = (char) (int) (chars[CharState.index] ^ CharState.index * CharState.key ^ seed);
                    CharState.index++;
                }
                result = new String(decoded);
            }
            return result;
        }

        /**
         * Returns the identity-based hash that Object gives this instance.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Provider whose strings all come from charTable through the bit-packed decoder, and which can
     * build a ClassRequest adapter.
     */
    public static final class UnityServicesProvider implements SdkInfoProvider {
        private static int counter = 1;
        private static int index;
        /**
         * Source chars for decodeString; each call copies the slice that its params select.
         */
        private static char[] charTable = {};

        /**
         * Decodes the adapter name from charTable without reversal.
         */
        @Override
        public final String getAdapterName() {
            int i = index + 85;
            counter = i % 128;
            int parity = i % 2;
            String name = decodeString(false,
                    "",
                    new int[]{}).intern();
            int next = counter + 15;
            index = next % 128;
            if ((next % 2 != 0 ? 39 : 35) != 35) {
                try {
                    ((UnityServicesProvider) null).superHashCode();
                    return name;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int i = index + 61;
            counter = i % 128;
            if ((i % 2 == 0 ? 1 : 0) == 1) {
                try {
                    ((UnityServicesProvider) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            int next = counter + 39;
            index = next % 128;
            if ((next % 2 != 0 ? 21 : 96) != 21) {
                return UnityServices.class;
            }
            try {
                int length = ((Object[]) null).length;
                return UnityServices.class;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * Builds the key pair from two separately decoded strings, in the order the AdsPair
         * constructor takes them.
         */
        @Override
        public final AdsApi.AdsPair getKeyPair() {
            AdsApi.AdsPair pair = new AdsApi.AdsPair(decodeString(false,
                    "",
                    new int[]{}).intern(), decodeString(false, "", new int[]{}).intern());
            int i = index + 95;
            counter = i % 128;
            int parity = i % 2;
            return pair;
        }

        /**
         * Wraps a reversed decode of charTable and the caller's AdContext in a ClassRequest, which
         * serves as this provider's adapter.
         */
        @Override
        public final AdapterBase createAdapter(AdContext adContext) {
            Requests.ClassRequest request = new Requests.ClassRequest(decodeString(true, "",
                    new int[]{}).intern(), adContext);
            int i = counter + 57;
            index = i % 128;
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                return request;
            }
            try {
                ((UnityServicesProvider) null).superHashCode();
                return request;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * The parity of index + 71 picks the reverse flag: an odd sum decodes without reversal, an
         * even sum with it.
         */
        @Override
        public final String getFallbackName() {
            int i = index + 71;
            counter = i % 128;
            return ((i % 2 == 0 ? 1 : 0) != 1
                    ? decodeString(false, "", new int[]{})
                    : decodeString(true, "", new int[]{})).intern();
        }

        // Decodes an obfuscated string from the char table: params hold start, length, shift and rotation.
        private static String decodeString(boolean reverse, String s, int[] params) {
            // Any throwable, including checked ones from getBytes, goes to rethrow, so it leaves
            // unwrapped without a throws clause.
            try {
                // The bytes of s act as one flag per output char in the unpacking step; a null s
                // skips that step.
                byte[] bits = s != null ? s.getBytes("") : null;
                String result;
                // Locks BitCharState because its index field is shared static state used by every
                // call.
                synchronized (BitCharState.lock) {
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    char[] decoded = new char[length];
                    // Copies length chars from charTable starting at start; the slice must lie
                    // inside the table.
                    System.arraycopy(table, start, decoded, 0, length);
                    if (bits != null) {
                        char[] unpacked = new char[length];
                        BitCharState.index = 0;
                        char previous = '\0';
                        // Unpacking: each char is doubled, plus one where its flag byte is 1,
                        // minus the previous output char. For slice chars 3 and 5 with flags 1 and
                        // 0, the first is 6 + 1 - 0 = 7 and the second is 10 - 7 = 3. bits needs
                        // at least length entries.
                        while (BitCharState.index < length) {
                            if (bits[BitCharState.index] == 1) {
                                unpacked[BitCharState.index] = (char) ((decoded[BitCharState.index] << 1) + 1 - previous);
                            } else {
                                unpacked[BitCharState.index] = (char) ((decoded[BitCharState.index] << 1) - previous);
                            }
                            previous = unpacked[BitCharState.index];
                            BitCharState.index++;
                        }
                        decoded = unpacked;
                    }
                    // Left rotation by rotation places: for "abcde" and rotation 2, the first two
                    // chars move to the end, giving "cdeab".
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = length - rotation;
                        System.arraycopy(copy, 0, decoded, tail, rotation);
                        System.arraycopy(copy, rotation, decoded, 0, tail);
                    }
                    // Reversal comes after the rotation, so "cdeab" would become "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        BitCharState.index = 0;
                        while (BitCharState.index < length) {
                            reversed[BitCharState.index] = decoded[length - BitCharState.index - 1];
                            BitCharState.index++;
                        }
                        decoded = reversed;
                    }
                    // Last, each char is lowered by shift, read again from params[2]; a zero or
                    // negative shift leaves the chars unchanged.
                    if (shift > 0) {
                        BitCharState.index = 0;
                        while (BitCharState.index < length) {
                            decoded[BitCharState.index] = (char) (decoded[BitCharState.index] - params[2]);
                            BitCharState.index++;
                        }
                    }
                    result = new String(decoded);
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T makes the compiler treat the throwable as whatever T is
            // inferred to be, so checked exceptions pass through. The RuntimeException return type
            // lets callers write throw rethrow(...), and the method never returns.
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Provider that builds a ViewRequest adapter and decodes its strings with its own seed through
     * the same per-char XOR decoder as UnityAdsProvider.
     */
    public static final class AdUnitActivityProvider implements SdkInfoProvider {
        private static int index;
        private static long seed = 6223514010365270438L;
        private static int counter = 1;

        @Override
        public final String getAdapterName() {
            int i = index + 101;
            counter = i % 128;
            int parity = i % 2;
            String name = decodeString("",
                    27647 - ExpandableListView.getPackedPositionType(0L)).intern();
            int next = counter + 125;
            index = next % 128;
            if ((next % 2 != 0 ? 62 : 51) != 62) {
                return name;
            }
            try {
                ((AdUnitActivityProvider) null).superHashCode();
                return name;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public final Class getSdkClass() {
            int i = index + 19;
            counter = i % 128;
            Class<AdUnitActivity> sdkClass;
            if ((i % 2 == 0 ? 5 : 2) != 2) {
                sdkClass = AdUnitActivity.class;
                try {
                    int trap = 86 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                sdkClass = AdUnitActivity.class;
            }
            int next = index + 35;
            counter = next % 128;
            int parity = next % 2;
            return sdkClass;
        }

        /**
         * Both key pair strings use keys that subtract getTapTimeout() shifted right by 16 from a
         * fixed base, so a key changes only if the tap timeout reaches 65536 or more.
         */
        @Override
        public final AdsApi.AdsPair getKeyPair() {
            AdsApi.AdsPair pair = new AdsApi.AdsPair(decodeString("",
                    41243 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                    decodeString("", 26099 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            int i = counter + 61;
            index = i % 128;
            if ((i % 2 != 0 ? 54 : 94) != 94) {
                try {
                    ((AdUnitActivityProvider) null).superHashCode();
                    return pair;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return pair;
        }

        /**
         * Wraps a decoded name and the caller's AdContext in a ViewRequest, which serves as this
         * provider's adapter.
         */
        @Override
        public final AdapterBase createAdapter(AdContext adContext) {
            Requests.ViewRequest request = new Requests.ViewRequest(decodeString("",
                    View.getDefaultSize(0, 0) + 44519).intern(), adContext);
            int i = counter + 83;
            index = i % 128;
            if ((i % 2 != 0 ? 73 : 43) != 43) {
                try {
                    int length = ((Object[]) null).length;
                    return request;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return request;
        }

        /**
         * The decode key is 16673 minus the sign of AudioTrack.getMinVolume(): 16672 for a
         * positive minimum, 16673 for zero and 16674 for a negative one.
         */
        @Override
        public final String getFallbackName() {
            int i = counter + 23;
            index = i % 128;
            int parity = i % 2;
            float minVolume = AudioTrack.getMinVolume();
            String name = decodeString("",
                    16673 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern();
            int next = index + 113;
            counter = next % 128;
            int nextParity = next % 2;
            return name;
        }

        // Decodes an obfuscated string constant with the class seed and the given key.
        private static String decodeString(String s, int key) {
            char[] chars = s != null ? s.toCharArray() : null;
            String result;
            // Holds CharState.lock, the same lock used by UnityAdsProvider and
            // InfoListenerWrapper, because all three write CharState.key and index.
            synchronized (CharState.lock) {
                CharState.key = key;
                char[] decoded = new char[chars.length];
                CharState.index = 0;
                while (CharState.index < chars.length) {
                    decoded[CharState.index] = (char) (int) (chars[CharState.index] ^ CharState.index * CharState.key ^ seed);
                    CharState.index++;
                }
                result = new String(decoded);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
