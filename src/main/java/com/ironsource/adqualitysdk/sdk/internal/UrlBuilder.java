/*
 * Builds URL strings. The constructor fills baseUrl, path and query from a private table decoder.
 * build joins baseUrl, one more decoded piece and the caller's string, with an empty string for a
 * null baseUrl or argument. The decoder maps each input value through a static char table that
 * initTables sets up in the static block, so initTables must run before any decode. Its loop state
 * lives in shared TableCipher statics guarded by TableCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.PointF;
import android.text.TextUtils;

public final class UrlBuilder {
    private static int flowState;
    private static boolean fromChars;
    private static boolean fromBytes;
    private static int tableOffset;
    private static char[] table;
    private static int flowIndex;
    private String baseUrl;
    private String path;
    private String query;

    static {
        // initTables runs before the first decode below, because decode reads table, tableOffset
        // and both mode flags.
        flowIndex = 1;
        initTables();
        decode(null, 126 - android.os.Process.getGidForName(""), null, "").intern();
        int i = flowState + 91;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            ((UrlBuilder) null).hashCode();
        }
    }

    /**
     * Each field is decoded once per instance; the offsets come from calls with fixed results,
     * e.g. indexOf on an empty string gives -1, so the query offset is -1 + 128 = 127, and
     * PointF.length(0, 0) is 0, giving 127 for baseUrl.
     */
    public UrlBuilder() {
        float length = PointF.length(0.0f, 0.0f);
        this.baseUrl = decode(null, 127 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), null, "").intern();
        this.path = decode(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern();
        this.query = decode(null, TextUtils.indexOf("", '0', 0) + 128, null, "").intern();
    }

    public final String build(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        String prefix;
        // A null baseUrl adds nothing rather than the text null.
        if (this.baseUrl != null) {
            int i = flowState + 67;
            flowIndex = i % 128;
            prefix = this.baseUrl;
            if (i % 2 == 0) {
                ((UrlBuilder) null).hashCode();
            }
            int i2 = flowIndex + 81;
            flowState = i2 % 128;
        } else {
            prefix = "";
        }
        stringBuilder = stringBuilder.append(prefix).append(decode(null, TextUtils.getTrimmedLength("") + 127, null, "").intern());
        // A null argument is treated as empty, so build(null) returns just the prefix and the
        // decoded middle piece.
        if (str == null) {
            str = "";
        } else {
            int i = flowIndex + 11;
            flowState = i % 128;
        }
        return stringBuilder.append(str).toString();
    }

    public final String getBaseUrl() {
        int i = flowIndex + 75;
        flowState = i % 128;
        String str = baseUrl;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowState + 107;
        flowIndex = i2 % 128;
        return str;
    }

    public final String getPath() {
        int i = flowIndex + 75;
        flowState = i % 128;
        String str = this.path;
        int i2 = flowState + 9;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 90 / 0;
        }
        return str;
    }

    public final String getQuery() {
        int i = flowIndex + 15;
        flowState = i % 128;
        String str = this.query;
        int i2 = flowState + 85;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            ((UrlBuilder) null).hashCode();
        }
        return str;
    }

    // Looks each encoded value up in the table, reading the input from its end.
    private static String decode(String charData, int offset, int[] intData, String byteData) {
        // The whole body is wrapped, so any throwable, including a checked one from getBytes,
        // leaves through rethrow unchanged.
        try {
            byte[] bytes = byteData != null ? byteData.getBytes("") : null;
            char[] chars = charData != null ? charData.toCharArray() : null;
            String result;
            synchronized (TableCipher.lock) {
                char[] lookup = UrlBuilder.table;
                int innerOffset = tableOffset;
                // fromBytes is checked before fromChars, and intData is used only when both are
                // false; initTables sets both flags true, so the byte path is taken after it runs.
                if (fromBytes) {
                    char[] resultChars = new char[TableCipher.length = bytes.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        // Input is read back to front, and each value plus offset indexes the
                        // table before tableOffset is subtracted; byte 3 with offset 127 reads
                        // table[130] and yields table[130] - 85.
                        resultChars[TableCipher.index] = (char) (lookup[bytes[TableCipher.length - 1 - TableCipher.index] + offset] - innerOffset);
                        TableCipher.index++;
                    }
                    return new String(resultChars);
                }
                if (fromChars) {
                    char[] resultChars2 = new char[TableCipher.length = chars.length];
                    TableCipher.index = 0;
                    while (TableCipher.index < TableCipher.length) {
                        // Unlike the byte path, the char and int paths subtract offset before the
                        // lookup.
                        resultChars2[TableCipher.index] = (char) (lookup[chars[TableCipher.length - 1 - TableCipher.index] - offset] - innerOffset);
                        TableCipher.index++;
                    }
                    return new String(resultChars2);
                }
                char[] resultChars3 = new char[TableCipher.length = intData.length];
                TableCipher.index = 0;
                while (TableCipher.index < TableCipher.length) {
                    resultChars3[TableCipher.index] = (char) (lookup[intData[TableCipher.length - 1 - TableCipher.index] - offset] - innerOffset);
                    TableCipher.index++;
                }
                result = new String(resultChars3);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets both mode flags, the offset and the table; calling it again replaces the table that
     * decode reads.
     */
    static void initTables() {
        fromChars = true;
        fromBytes = true;
        tableOffset = 85;
        table = new char[]{};
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw rethrow(t) while the original throwable
        // escapes as it is; no RuntimeException is ever actually returned.
        throw (T) thrown;
    }
}
