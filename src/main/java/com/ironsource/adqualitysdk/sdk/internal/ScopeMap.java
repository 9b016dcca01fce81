package com.ironsource.adqualitysdk.sdk.internal;

import java.nio.ByteBuffer;
import java.util.Map;

public final class ScopeMap {
    private static int key;
    private static int generation = 1;
    private static char[] decodedChars;
    private static long generation2;
    private Map<String, Object> values;
    private ScopeMap child;
    private ScopeMap parent;

    // Loads the packed character table and its decoding key.
    static {
        try {
            char[] chars = new char[4410];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 4410);
            decodedChars = chars;
            generation2 = 6930189840022593425L;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
