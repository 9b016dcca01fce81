/*
 * Describes the GDTAdSdk integration through the SdkInfoProvider methods: the SDK's entry class,
 * an adapter name, a fallback name and a key pair, plus a GdtAdapter built from the caller's
 * AdapterParams. Each name is produced at call time by decodeString from the static character
 * table and interned, so repeated calls share one String instance. The static cursor and lastIndex
 * counters are shared by all instances, and each method advances one from the other modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkInfo implements SdkInfoProvider {
    /**
     * Paired with lastIndex: methods write each from the other plus a constant, reduced modulo
     * 128.
     */
    private static int cursor;
    private static int lastIndex = 1;
    private static char[] encodedChars = {};

    @Override
    public final String getAdapterName() {
        int i = (cursor + 19) % 128;
        lastIndex = i;
        String obj = (i % 2 == 0 ? decodeString(false, "", new int[0]) : decodeString(false, "", new int[0])).intern();
        int i2 = (lastIndex + 47) % 128;
        cursor = i2;
        boolean z = i2 % 2 == 0;
        return obj;
    }

    @Override
    public final Class getSdkClass() {
        int i = (cursor + 63) % 128;
        lastIndex = i;
        boolean z = i % 2 == 0;
        // A class literal, so the GDT SDK class must be loadable when this method runs.
        Class cls = GDTAdSdk.class;
        int i2 = (cursor + 59) % 128;
        lastIndex = i2;
        boolean z2 = i2 % 2 == 0;
        return cls;
    }

    @Override
    public final AdsApi.AdsPair getKeyPair() {
        // The first decoded string is reversed before its shift and the second is not. Both are
        // interned.
        AdsApi.AdsPair adsPair = new AdsApi.AdsPair(decodeString(true, "", new int[0]).intern(), decodeString(false, "", new int[0]).intern());
        int i = (cursor + 77) % 128;
        lastIndex = i;
        if (i % 2 != 0) {
            return adsPair;
        }
        int length = ((Object[]) null).length;
        return adsPair;
    }

    @Override
    public final AdapterBase createAdapter(AdapterParams adapterParams) {
        // The adapter gets the decoded name and the caller's params unchanged.
        GdtAdapter gdtAdapter = new GdtAdapter(decodeString(true, "", new int[0]).intern(), adapterParams);
        int i = (lastIndex + 39) % 128;
        cursor = i;
        boolean z = i % 2 == 0;
        return gdtAdapter;
    }

    @Override
    public final String getFallbackName() {
        int i = (cursor + 17) % 128;
        lastIndex = i;
        boolean z = i % 2 == 0;
        String intern = decodeString(true, "", new int[0]).intern();
        int i2 = (cursor + 41) % 128;
        lastIndex = i2;
        if (i2 % 2 == 0) {
            int i3 = 68 / 0;
        }
        return intern;
    }

    // Decodes a string from the encoded character table using the given offset, length, shift and rotation.
    private static String decodeString(boolean z, String str, int[] iArr) {
        try {
            // A non-null str becomes one flag byte per character for the differencing pass below;
            // a null str skips that pass.
            byte[] bArr = str != null ? str.getBytes("") : null;
            String str2;
            // The loop index lives in the static ByteDecodeState.cursor, which MaioSdkInfo also
            // uses, so the whole decode holds ByteDecodeState.lock to keep concurrent decodes from
            // moving each other's index.
            synchronized (ByteDecodeState.lock) {
                // iArr holds, in order, the offset into encodedChars, the length, the shift to
                // subtract and the rotation count.
                int i2 = iArr[0];
                int i3 = iArr[1];
                int i4 = iArr[2];
                int i5 = iArr[3];
                char[] cArr = new char[i3];
                System.arraycopy(encodedChars, i2, cArr, 0, i3);
                if (bArr != null) {
                    char[] cArr2 = new char[i3];
                    ByteDecodeState.cursor = 0;
                    char c = 0;
                    while (ByteDecodeState.cursor < i3) {
                        int c2 = cArr[ByteDecodeState.cursor] << 1;
                        // Each output char is twice the input char, plus one where the flag byte
                        // is 1, minus the previous output char (zero at the start); 'A' (65) with
                        // flag 1 and no predecessor gives 131.
                        cArr2[ByteDecodeState.cursor] = (char) (bArr[ByteDecodeState.cursor] == 1 ? (c2 + 1) - c : c2 - c);
                        c = cArr2[ByteDecodeState.cursor];
                        ByteDecodeState.cursor++;
                    }
                    cArr = cArr2;
                }
                if (i5 > 0) {
                    char[] cArr3 = new char[i3];
                    System.arraycopy(cArr, 0, cArr3, 0, i3);
                    // Rotates left by i5, so "abcde" with i5 = 2 becomes "cdeab".
                    int i6 = i3 - i5;
                    System.arraycopy(cArr3, 0, cArr, i6, i5);
                    System.arraycopy(cArr3, i5, cArr, 0, i6);
                }
                if (z) {
                    char[] cArr4 = new char[i3];
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < i3) {
                        cArr4[ByteDecodeState.cursor] = cArr[(i3 - ByteDecodeState.cursor) - 1];
                        ByteDecodeState.cursor++;
                    }
                    cArr = cArr4;
                }
                if (i4 > 0) {
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < i3) {
                        // The shift is subtracted last: 'd' (100) with shift 3 becomes 'a' (97).
                        cArr[ByteDecodeState.cursor] = (char) (cArr[ByteDecodeState.cursor] - iArr[2]);
                        ByteDecodeState.cursor++;
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unwrapped, checked or not.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
