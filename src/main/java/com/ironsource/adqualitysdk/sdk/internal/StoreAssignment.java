/*
 * Assignment node. evaluate resolves the right-hand expression, writes its plain value into the
 * ScopeMap under the target variable's name, and returns the same ScriptValue, so an assignment
 * can itself be used as a value. toString joins target and value with decoded operator text, and
 * equality and hashing compare both parts, treating nulls as equal. decodeTable turns stored codes
 * back into text by reading them in reverse and mapping each through a small static char table
 * under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.io.UnsupportedEncodingException;

public final class StoreAssignment extends Expression {

    /**
     * These switches choose which input decodeTable reads. With useBytes it reads the string's
     * bytes; otherwise, with useChars, it reads the char string; otherwise it reads the int array.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    /**
     * Subtracted from each looked-up table entry to give the output char.
     */
    private static int tableShift = 156;
    private static char[] table = {'\u00bc', '\u00d9'};

    /**
     * Only the name is used when storing; this VariableRef is never evaluated here.
     */
    private VariableRef key;
    private Expression inner;

    public StoreAssignment(VariableRef key, Expression value, KeyCount context) {
        super(context);
        this.key = key;
        this.inner = value;
    }

    @Override
    public ScriptValue evaluate(ScopeMap scopeMap, Context context) {
        final ScriptValue value = inner.resolve(scopeMap, context);
        // The entry is written before returning, so a later VariableRef lookup of the same name in
        // this ScopeMap sees the value.
        scopeMap.put(key.getName(), value.getValue());
        return value;
    }

    @Override
    public String toString() {
        // The pid shift only feeds the offset passed to decodeTable.
        return new StringBuilder().append(key)
                .append(decodeTable((android.os.Process.myPid() >> 22) + 127, null, null, "").intern())
                .append(inner).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreAssignment that = (StoreAssignment) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return inner != null ? inner.equals(that.inner) : that.inner == null;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (inner != null ? inner.hashCode() : 0);
        return result;
    }

    // Decodes an embedded string by reverse lookup of its codes in the character table.
    private static String decodeTable(int offset, int[] codes, String chars, String bytesText) {
        try {
            byte[] bytes = bytesText != null ? bytesText.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            // The lock guards TableDecodeState's shared length and index. Output position i uses
            // input element length-1-i. In byte mode the table index is the byte plus offset; in
            // the other modes it is the code minus offset. For a one-byte input b, the result is
            // table[b + offset] - tableShift. Java bytes are signed, so a byte above 0x7F is
            // negative before offset is added.
            synchronized (TableDecodeState.lock) {
                char[] keyTable = table;
                int shift = tableShift;
                if (useBytes) {
                    char[] result = new char[TableDecodeState.length = bytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        result[TableDecodeState.index] = (char) (keyTable[bytes[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(result);
                }
                if (useChars) {
                    char[] result = new char[TableDecodeState.length = charCodes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        result[TableDecodeState.index] = (char) (keyTable[charCodes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[TableDecodeState.length = codes.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    result[TableDecodeState.index] = (char) (keyTable[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                    TableDecodeState.index++;
                }
                return new String(result);
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked, and sneakyThrow lets it escape unchanged
            // without a throws clause. ISO-8859-1 is a charset every Java platform must support,
            // so this path is not expected to run.
            throw StoreAssignment.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
