/*
 * Acts as a configuration section whose list and count accessors pass straight through to the
 * ConfigSource given to the constructor. Its two flag accessors read booleans from the section's
 * JSON, with true as the default when a key is absent. Key names are built at run time by
 * decodeString from a static key table and then interned. The static counters are shared by all
 * instances and updated on every call. decodeString holds the CipherState2 lock while it uses that
 * class's shared fields.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

public final class ConfigPrefs extends ConfigSection {
    private static int callCounterD = 0;
    private static int callCounterE = 1;
    private static char decodeKeyA = 2;
    /**
     * decodeString reads this table as a grid that has decodeKeyA columns and indexes it as row *
     * decodeKeyA + column.
     */
    private static char[] keyChars = {};

    public ConfigPrefs(ConfigSource aoVar) {
        // The source must be set here, before any accessor calls getSource.
        setSource(aoVar);
    }

    public final List<String> getNames() {
        int i = 75 + callCounterE;
        callCounterD = i % 128;
        List<String> list;
        if (i % 2 != 0) {
            list = getSource().getNames();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            list = getSource().getNames();
        }
        return list;
    }

    public final int getCount() {
        int i = 105 + callCounterD;
        callCounterE = i % 128;
        int count;
        if (i % 2 != 0) {
            count = getSource().getCount();
        } else {
            count = getSource().getCount();
            try {
                ((ConfigPrefs) null).hashCodeOf();
            } catch (Throwable th) {
                throw th;
            }
        }
        return count;
    }

    public final List<String> getTags() {
        int i = 89 + callCounterE;
        callCounterD = i % 128;
        List<String> list;
        if (i % 2 != 0) {
            list = getSource().getTags();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            list = getSource().getTags();
        }
        return list;
    }

    public final int getSize() {
        int i = 121 + callCounterE;
        callCounterD = i % 128;
        int i2 = i % 2;
        // The size comes from the source alone; the counter updates around it do not change the
        // value returned.
        int size = getSource().getSize();
        int i3 = 101 + callCounterE;
        callCounterD = i3 % 128;
        int i4 = i3 % 2;
        return size;
    }

    public final boolean isFlagA() {
        int i = 31 + callCounterD;
        callCounterE = i % 128;
        int i2 = i % 2;
        // With true as the default, the flag reads as set whenever the JSON lacks the key.
        boolean zOptBoolean = getJson().optBoolean(decodeString((byte) (TextUtils.getTrimmedLength("") + 3), TextUtils.lastIndexOf("", '0', 0, 0) + 5, "").intern(), true);
        int i3 = 51 + callCounterD;
        callCounterE = i3 % 128;
        int i4 = i3 % 2;
        return zOptBoolean;
    }

    public final boolean isFlagB() {
        // Uses the same rule as isFlagA: a missing key yields true.
        boolean zOptBoolean = getJson().optBoolean(decodeString((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 56), 3 - ImageFormat.getBitsPerPixel(0), "").intern(), true);
        int i = 63 + callCounterE;
        callCounterD = i % 128;
        int i2 = i % 2;
        int i3 = callCounterE + 27;
        callCounterD = i3 % 128;
        if ((i3 % 2 != 0 ? (char) 5 : '\\') != 5) {
            return zOptBoolean;
        }
        try {
            int length = ((Object[]) null).length;
            return zOptBoolean;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an encoded string constant with a digraph substitution over the key table.
    private static String decodeString(byte c, int i, String str) {
        String str2;
        // With a null str, chars stays null, so any i above zero throws a NullPointerException
        // when chars is read; i is the output length and must not exceed the input length.
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        // The lock guards the static CipherState2 fields that hold the loop index and the pair
        // coordinates, so two concurrent decodes cannot overwrite each other's position.
        synchronized (CipherState2.lock) {
            char[] cArr = keyChars;
            char c2 = decodeKeyA;
            char[] cArr2 = new char[i];
            // For an odd length, the last character is decoded alone by subtracting c. Then i is
            // cut to an even count, so the pair loop never reads past the end. Example: i = 5
            // decodes index 4 here, then the pairs (0,1) and (2,3).
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (chars[i] - c);
            }
            if (i > 1) {
                CipherState2.index = 0;
                while (true) {
                    int i3 = CipherState2.index;
                    if (i3 >= i) {
                        break;
                    }
                    CipherState2.charA = chars[CipherState2.index];
                    CipherState2.charB = chars[CipherState2.index + 1];
                    // When both characters of a pair are equal, each is shifted down by c and the
                    // table is not used.
                    if (CipherState2.charA == CipherState2.charB) {
                        cArr2[CipherState2.index] = (char) (CipherState2.charA - c);
                        cArr2[CipherState2.index + 1] = (char) (CipherState2.charB - c);
                    } else {
                        // Each character is split into a row and a column of a grid with c2
                        // columns: row = char / c2, column = char % c2. Example with c2 = 5: char
                        // 12 is row 2, column 2.
                        CipherState2.rowA = CipherState2.charA / c2;
                        CipherState2.colA = CipherState2.charA % c2;
                        CipherState2.rowB = CipherState2.charB / c2;
                        CipherState2.colB = CipherState2.charB % c2;
                        if (CipherState2.colA == CipherState2.colB) {
                            // Same column: both rows step back by one, wrapping through + c2 - 1
                            // and mod c2, so row 0 becomes row c2 - 1.
                            CipherState2.rowA = ((CipherState2.rowA + c2) - 1) % c2;
                            CipherState2.rowB = ((CipherState2.rowB + c2) - 1) % c2;
                            int i4 = (CipherState2.rowA * c2) + CipherState2.colA;
                            int i5 = (CipherState2.rowB * c2) + CipherState2.colB;
                            cArr2[CipherState2.index] = cArr[i4];
                            cArr2[CipherState2.index + 1] = cArr[i5];
                        } else if (CipherState2.rowA == CipherState2.rowB) {
                            // Same row: both columns step back by one, with the same wrap.
                            CipherState2.colA = ((CipherState2.colA + c2) - 1) % c2;
                            CipherState2.colB = ((CipherState2.colB + c2) - 1) % c2;
                            int i6 = (CipherState2.rowA * c2) + CipherState2.colA;
                            int i7 = (CipherState2.rowB * c2) + CipherState2.colB;
                            cArr2[CipherState2.index] = cArr[i6];
                            cArr2[CipherState2.index + 1] = cArr[i7];
                        } else {
                            // Otherwise the pair takes the opposite corners of its rectangle: each
                            // character keeps its own row and takes the other's column.
                            int i8 = (CipherState2.rowA * c2) + CipherState2.colB;
                            int i9 = (CipherState2.rowB * c2) + CipherState2.colA;
                            cArr2[CipherState2.index] = cArr[i8];
                            cArr2[CipherState2.index + 1] = cArr[i9];
                        }
                    }
                    // Advances one pair per pass.
                    CipherState2.index += 2;
                }
            }
            str2 = new String(cArr2);
        }
        return str2;
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
