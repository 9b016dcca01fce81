package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.View;

// Logs messages and reports errors under a decrypted tag prefix
public final class Logger {
    private static char[] alphabet = new char[]{};
    private static char cipherKey = '\u0003';
    private static int stateIndex = 1;
    private static int tempIndex;

    public static void debug(String scriptName, String message) {
        LogPrinter.debug(decrypt((byte) (TextUtils.getOffsetBefore("", 0) + 14), 4 - (android.os.Process.myTid() >> 22), "").intern() + scriptName, message);
        int i = stateIndex + 35;
        tempIndex = i % 128;
    }

    public static void error(String tag, String message, Throwable err) {
        int i = stateIndex + 19;
        tempIndex = i % 128;
        report(tag, message, err);
        int i2 = tempIndex + 105;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            // Deliberate division by zero on this branch
            int trap = 39 / 0;
        }
    }

    private static void report(String tag, String message, Throwable err) {
        ErrorReporter.report(decrypt((byte) (74 - View.MeasureSpec.getMode(0)), View.resolveSizeAndState(0, 0, 0) + 4, "").intern() + tag, message, Integer.toHexString(message.hashCode()), err, null, false);
        int i = tempIndex + 69;
        stateIndex = i % 128;
    }

    private static String decrypt(byte k, int len, String input) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        synchronized (GridCipherState.lock) {
            char[] chars = alphabet;
            char key = cipherKey;
            char[] result = new char[len];
            if ((len % 2 != 0 ? ',' : ' ') != ' ') {
                len--;
                result[len] = (char) (inputChars[len] - k);
            }
            if (len > 1) {
                GridCipherState.index = 0;
                while (GridCipherState.index < len) {
                    GridCipherState.charA = inputChars[GridCipherState.index];
                    GridCipherState.charB = inputChars[GridCipherState.index + 1];
                    if (GridCipherState.charA == GridCipherState.charB) {
                        result[GridCipherState.index] = (char) (GridCipherState.charA - k);
                        result[GridCipherState.index + 1] = (char) (GridCipherState.charB - k);
                    } else {
                        GridCipherState.rowA = GridCipherState.charA / key;
                        GridCipherState.colA = GridCipherState.charA % key;
                        GridCipherState.rowB = GridCipherState.charB / key;
                        GridCipherState.colB = GridCipherState.charB % key;
                        if (GridCipherState.colA == GridCipherState.colB) {
                            GridCipherState.rowA = ((GridCipherState.rowA + key) - 1) % key;
                            GridCipherState.rowB = ((GridCipherState.rowB + key) - 1) % key;
                            int nodeA = (GridCipherState.rowA * key) + GridCipherState.colA;
                            int nodeB = (GridCipherState.rowB * key) + GridCipherState.colB;
                            result[GridCipherState.index] = chars[nodeA];
                            result[GridCipherState.index + 1] = chars[nodeB];
                        } else if (GridCipherState.rowA == GridCipherState.rowB) {
                            GridCipherState.colA = ((GridCipherState.colA + key) - 1) % key;
                            GridCipherState.colB = ((GridCipherState.colB + key) - 1) % key;
                            int nodeA2 = (GridCipherState.rowA * key) + GridCipherState.colA;
                            int nodeB2 = (GridCipherState.rowB * key) + GridCipherState.colB;
                            result[GridCipherState.index] = chars[nodeA2];
                            result[GridCipherState.index + 1] = chars[nodeB2];
                        } else {
                            int nodeA3 = (GridCipherState.rowA * key) + GridCipherState.colB;
                            int nodeB3 = (GridCipherState.rowB * key) + GridCipherState.colA;
                            result[GridCipherState.index] = chars[nodeA3];
                            result[GridCipherState.index + 1] = chars[nodeB3];
                        }
                    }
                    GridCipherState.index += 2;
                }
            }
            return new String(result);
        }
    }
}
