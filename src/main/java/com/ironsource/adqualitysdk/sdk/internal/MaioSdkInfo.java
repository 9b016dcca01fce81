/*
 * Describes the maio SDK integration through the SdkInfoProvider methods: it reports MaioAds as
 * the SDK class, decodes an adapter name, a fallback name and a two-string key pair, and builds an
 * AdapterImpl carrying a decoded name and the caller's AdapterParams. Each string comes from
 * decodeString at call time and is interned. The static cursor and lastIndex counters are shared
 * across instances and are rewritten by the methods as sums modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import jp.maio.sdk.android.MaioAds;

public final class MaioSdkInfo implements SdkInfoProvider {
    /**
     * Starts at 1 while lastIndex starts at 0; each method writes one of the pair from the other
     * plus a constant.
     */
    private static int cursor = 1;
    private static int lastIndex;
    private static char[] encodedChars = {};

    @Override
    public final String getAdapterName() {
        int i = cursor + 9;
        // The sum is reduced only when stored, so the parity test below uses the unreduced value.
        lastIndex = i % 128;
        String obj = (i % 2 != 0 ? decodeString(false, "", new int[0]) : decodeString(false, "", new int[0])).intern();
        int i3 = cursor + 79;
        lastIndex = i3 % 128;
        boolean z = i3 % 2 == 0;
        return obj;
    }

    @Override
    public final Class getSdkClass() {
        int i = (cursor + 31) % 128;
        lastIndex = i;
        boolean z = i % 2 == 0;
        // Referencing MaioAds as a class literal loads it, so the maio SDK must be present at
        // runtime.
        Class cls = MaioAds.class;
        int i2 = (cursor + 27) % 128;
        lastIndex = i2;
        if (i2 % 2 == 0) {
            return cls;
        }
        ((MaioSdkInfo) null).superHashCode();
        return cls;
    }

    @Override
    public final AdsApi.AdsPair getKeyPair() {
        // Neither decoded key is reversed, since both calls pass false.
        AdsApi.AdsPair adsPair = new AdsApi.AdsPair(decodeString(false, "", new int[0]).intern(), decodeString(false, "", new int[0]).intern());
        int i = (cursor + 125) % 128;
        lastIndex = i;
        if (i % 2 == 0) {
            return adsPair;
        }
        int i1 = 82 / 0;
        return adsPair;
    }

    @Override
    public final AdapterBase createAdapter(AdapterParams adapterParams) {
        // The decoded name and the unchanged params go straight into the adapter.
        AdapterImpl adapter = new AdapterImpl(decodeString(false, "", new int[0]).intern(), adapterParams);
        int i = (cursor + 97) % 128;
        lastIndex = i;
        boolean z = i % 2 == 0;
        return adapter;
    }

    @Override
    public final String getFallbackName() {
        int i = (cursor + 71) % 128;
        lastIndex = i;
        boolean z = i % 2 == 0;
        String intern = decodeString(false, "", new int[0]).intern();
        // Unlike most methods here, this writes cursor from lastIndex rather than the other way
        // round.
        int i2 = (lastIndex + 51) % 128;
        cursor = i2;
        boolean z2 = i2 % 2 == 0;
        return intern;
    }

    // Decodes a string from the encoded character table using the given offset, length, shift and rotation.
    private static String decodeString(boolean z, String str, int[] iArr) {
        try {
            // The bytes of a non-null str drive the differencing pass; with null that pass is
            // skipped and the copied chars go on unchanged.
            byte[] bArr = str != null ? str.getBytes("") : null;
            String str2;
            // All passes share the static ByteDecodeState.cursor as their index, so the lock must
            // cover the whole decode, including against GdtSdkInfo.
            synchronized (ByteDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = new char[i2];
                // Copies i2 chars of encodedChars starting at offset i; the range must lie inside
                // the table.
                System.arraycopy(encodedChars, i, cArr, 0, i2);
                if (bArr != null) {
                    char[] cArr2 = new char[i2];
                    ByteDecodeState.cursor = 0;
                    char c = 0;
                    while (ByteDecodeState.cursor < i2) {
                        int c2 = cArr[ByteDecodeState.cursor] << 1;
                        // Running difference: char doubled, plus one when its flag byte is 1,
                        // minus the previous result; 50 with flag 0 after 30 gives 70.
                        cArr2[ByteDecodeState.cursor] = (char) (bArr[ByteDecodeState.cursor] == 1 ? (c2 + 1) - c : c2 - c);
                        c = cArr2[ByteDecodeState.cursor];
                        ByteDecodeState.cursor++;
                    }
                    cArr = cArr2;
                }
                if (i4 > 0) {
                    char[] cArr3 = new char[i2];
                    System.arraycopy(cArr, 0, cArr3, 0, i2);
                    // Left rotation by i4: the chars from i4 on move to the front and the first i4
                    // go to the end, e.g. "wxyz" with i4 = 1 gives "xyzw".
                    int i6 = i2 - i4;
                    System.arraycopy(cArr3, 0, cArr, i6, i4);
                    System.arraycopy(cArr3, i4, cArr, 0, i6);
                }
                if (z) {
                    char[] cArr4 = new char[i2];
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < i2) {
                        // Reverses in place order, so with z true "abc" becomes "cba".
                        cArr4[ByteDecodeState.cursor] = cArr[(i2 - ByteDecodeState.cursor) - 1];
                        ByteDecodeState.cursor++;
                    }
                    cArr = cArr4;
                }
                if (i3 > 0) {
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < i2) {
                        // Subtracts iArr[2] from every char, so a shift of 1 turns 'b' into 'a'.
                        cArr[ByteDecodeState.cursor] = (char) (cArr[ByteDecodeState.cursor] - iArr[2]);
                        ByteDecodeState.cursor++;
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the return type exists only
     * so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
