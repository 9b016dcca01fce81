/*
 * Turns a script's error report into a call to the state holder's logError. The report is tagged
 * with a key made of the script id, a decoded separator and the message's hash in hex. Optional
 * third and fourth arguments supply a JSONObject of details and a fatal flag.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

public final class ErrorReportFunction extends AbstractBridge {
    private static long xorKey = -1768085136722014851L;
    private static int mixState = 1;
    private static int mixResult;

    public static Object reportError(Context2 context, List<Object> list) {
        boolean isFatal = false;
        // The message must be non-null, since its hashCode feeds the key.
        String message = getArg(list, 0, String.class);
        StringBuilder builder = new StringBuilder().append(context.getScriptId());
        int offset = ViewConfiguration.getLongPressTimeout() >> 16;
        String errorKey = builder.append(decode("", offset + 1).intern())
                .append(Integer.toHexString(message.hashCode())).toString();
        Throwable error = getArg(list, 1, Throwable.class);
        // Beyond the message and throwable, a JSONObject of details may follow, optionally with a
        // Boolean fatal flag. With two or fewer arguments, details are null and the report is not
        // fatal.
        if (list.size() > 2) {
            int roll = mixState + 97;
            mixResult = roll % 128;
            int parity = roll % 2;
            JSONObject details;
            if (isArgType(list, 2, JSONObject.class)) {
                details = getArg(list, 2, JSONObject.class);
                if (list.size() > 3) {
                    int roll2 = mixState + 23;
                    mixResult = roll2 % 128;
                    int parity2 = roll2 % 2;
                    if (isArgType(list, 3, Boolean.class)) {
                        // A fourth argument of any other type leaves the report non-fatal.
                        isFatal = getArg(list, 3, Boolean.class).booleanValue();
                    }
                }
            } else {
                if (isArgType(list, 2, Boolean.class)) {
                    int roll2 = mixState + 67;
                    mixResult = roll2 % 128;
                    isFatal = roll2 % 2 != 0 ? getArg(list, 4, Boolean.class) : getArg(list, 2, Boolean.class);
                }
                details = null;
            }
            context.getState().logError(context.getScriptId(), message, errorKey, error, details, isFatal);
        } else {
            context.getState().logError(context.getScriptId(), message, errorKey, error, null, false);
        }
        return null;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // XorDecoderState holds shared working fields, so decoding is serialized on its lock.
        synchronized (XorDecoderState.lock) {
            char[] expanded = XorDecoderState.expand(xorKey, chars, length);
            XorDecoderState.index = 4;
            while (XorDecoderState.index < expanded.length) {
                XorDecoderState.step = XorDecoderState.index - 4;
                // The first four expanded chars act as a rotating key. Each later char is XORed
                // with the char at index % 4 and with its step times xorKey, then truncated to 16
                // bits. The four key chars are left out of the result.
                expanded[XorDecoderState.index] = (char) (int) (expanded[XorDecoderState.index]
                        ^ expanded[XorDecoderState.index % 4] ^ XorDecoderState.step * xorKey);
                XorDecoderState.index++;
            }
            result = new String(expanded, 4, expanded.length - 4);
        }
        return result;
    }
}
