/*
 * Exposes static entry points that script code calls with a Context2 and an argument list. Most
 * return one piece of context data, such as the event chain, the Android Context, the timestamp,
 * the config JSON or the activity. dispatchEvent passes script arguments to the context's event
 * emitter, and callHandler passes them to the process-wide dispatcher. invokeAsync installs a
 * callback that routes host events back into a named script function. Each public method also
 * advances the shared static counters mixState and mixResult modulo 128, and decodeString turns
 * table entries into text under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ContextFunctions extends AbstractBridge {
    private static int mixResult;
    private static int mixState = 1;
    /**
     * Offset added to start whenever decodeString indexes a table.
     */
    private static int baseIndex = -226217717;
    /**
     * Added to firstChar to form the first decoded char.
     */
    private static int charBase = -351288771;
    /**
     * Added to the requested length. A sum of -1 makes decodeString read the length from the table
     * instead.
     */
    private static int lengthBase = 123;
    private static short[] shortTable;
    /**
     * When non-null, decodeString reads entries from this table. shortTable is used only when it
     * is null.
     */
    private static byte[] byteTable = {};

    /**
     * Takes argument 0 as the event name and argument 1 as its JSONObject payload, hands both to
     * the context's emitter and returns null to the script.
     */
    public static Object dispatchEvent(Context2 context, List<Object> list) {
        int roll = mixState + 101;
        mixResult = roll % 128;
        context.emitEvent(getArg(list, 0, String.class), getArg(list, 1, JSONObject.class));
        int roll2 = mixResult + 69;
        mixState = roll2 % 128;
        if (roll2 % 2 == 0) {
            int trap = 40 / 0;
        }
        return null;
    }

    /**
     * Resolves a script function by name and, when it is found, installs a context callback whose
     * invoke runs that function. An unknown name returns null and installs nothing.
     */
    public final Object invokeAsync(final Context2 context, List<Object> list, final ScopeMap scopeMap) {
        final ScriptFunction scriptFunction;
        int roll = mixResult + 101;
        mixState = roll % 128;
        if (roll % 2 == 0) {
            scriptFunction = context.getFunction(getArg(list, 1, String.class));
            if (scriptFunction == null) {
                int roll2 = mixResult + 25;
                mixState = roll2 % 128;
                int parity = roll2 % 2;
                return null;
            }
        } else {
            scriptFunction = context.getFunction(getArg(list, 0, String.class));
            if (scriptFunction == null) {
                int roll2 = mixResult + 25;
                mixState = roll2 % 128;
                int parity = roll2 % 2;
                return null;
            }
        }
        // The anonymous callback captures the resolved function, scope and context, so later
        // invocations run the script in the scope given at registration.
        context.setCallback(new Callback() {
            @Override
            public final JSONObject invoke(String event, JSONObject data) {
                List<Object> arguments = Arrays.asList(new Object[]{event, data});
                // The event name and data become the script's two arguments. The result is cast to
                // JSONObject, so a script returning another type makes the cast throw
                // ClassCastException.
                return (JSONObject) scriptFunction.call(scopeMap, context, arguments).getResult();
            }
        });
        int roll2 = mixResult + 25;
        mixState = roll2 % 128;
        int parity = roll2 % 2;
        return null;
    }

    public static Object getSessionInfo(Context2 context) {
        int roll = mixState + 17;
        mixResult = roll % 128;
        int parity = roll % 2;
        // Returns the context's event chain as a plain Object.
        EventChainTask eventChain = context.getEventChain();
        int roll2 = mixResult + 103;
        mixState = roll2 % 128;
        if (roll2 % 2 == 0) {
            int trap = 0 / 0;
        }
        return eventChain;
    }

    public static Object getContext(Context2 context) {
        int roll = mixResult + 35;
        mixState = roll % 128;
        int parity = roll % 2;
        // This is the Android Context held by the Context2, not the Context2 itself.
        Context context2 = context.getContext();
        int roll2 = mixResult + 105;
        mixState = roll2 % 128;
        if (roll2 % 2 == 0) {
            Object[] objArr = null;
            objArr.hashCode();
        }
        return context2;
    }

    public static long getTimestamp(Context2 context) {
        int roll = mixState + 121;
        mixResult = roll % 128;
        int parity = roll % 2;
        // Reads the timestamp kept by the context's state holder.
        long timestamp = context.getState().getTimestamp();
        int roll2 = mixState + 13;
        mixResult = roll2 % 128;
        if (roll2 % 2 != 0) {
            int trap = 23 / 0;
        }
        return timestamp;
    }

    public static JSONObject getConfig(Context2 context) {
        int roll = mixResult + 123;
        mixState = roll % 128;
        boolean even = roll % 2 == 0;
        JSONObject configJson = context.getState().getConfigJson();
        if (even) {
            Object[] objArr = null;
            objArr.hashCode();
        }
        return configJson;
    }

    public static Activity getActivity(Context2 context) {
        int roll = mixState + 5;
        mixResult = roll % 128;
        boolean odd = roll % 2 != 0;
        Activity activity = context.getState().getActivity();
        if (odd) {
            Object[] objArr = null;
            objArr.hashCode();
        }
        return activity;
    }

    public static StateHolder createHolder() {
        // A new StateHolder is created on every call, and nothing is cached.
        StateHolder holder = new StateHolder();
        int roll = mixResult + 1;
        mixState = roll % 128;
        int parity = roll % 2;
        return holder;
    }

    public static String getAppKey(Context2 context) {
        int roll = mixResult + 121;
        mixState = roll % 128;
        boolean even = roll % 2 == 0;
        // The value returned is the event chain's device id.
        String deviceId = context.getEventChain().getDeviceId();
        if (even) {
            int trap = 0 / 0;
        }
        int roll2 = mixState + 99;
        mixResult = roll2 % 128;
        int parity = roll2 % 2;
        return deviceId;
    }

    public static String getAppVersion(Context2 context) {
        int roll = mixState + 69;
        mixResult = roll % 128;
        boolean odd = roll % 2 != 0;
        // The value returned is the event chain's display name.
        String displayName = context.getEventChain().getDisplayName();
        if (odd) {
            int trap = 6 / 0;
        }
        return displayName;
    }

    public static String getDeviceKey() {
        int roll = mixState + 31;
        mixResult = roll % 128;
        int parity = roll % 2;
        long elapsedCpuTime = Process.getElapsedCpuTime();
        // The decode key varies with the sign of the process's elapsed CPU time, and the other
        // arguments come from colour and view-configuration values. intern makes equal results
        // share one String instance.
        String key = decodeString((byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 42),
                Color.rgb(0, 0, 0) + 368066041, (ViewConfiguration.getTapTimeout() >> 16) + 226217717,
                -117 - Color.red(0), (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 119)).intern();
        int roll2 = mixResult + 97;
        mixState = roll2 % 128;
        int parity2 = roll2 % 2;
        return key;
    }

    public static JSONObject getDeviceInfo() {
        int roll = mixResult + 25;
        mixState = roll % 128;
        int parity = roll % 2;
        // The device JSON comes from the process-wide SdkConfig singleton rather than from a
        // context.
        JSONObject deviceJson = SdkConfig.getInstance().getDeviceJson();
        int roll2 = mixState + 105;
        mixResult = roll2 % 128;
        int parity2 = roll2 % 2;
        return deviceJson;
    }

    public final Object callHandler(List<Object> list) {
        int roll = mixResult + 25;
        mixState = roll % 128;
        int parity = roll % 2;
        String name = getArg(list, 0, String.class);
        // Everything after the handler name is passed on as the handler's argument list.
        List<Object> arguments = getArgsFrom(list, 1);
        Dispatcher dispatcher = SdkState.getInstance().getDispatcher();
        // With no dispatcher registered in SdkState, the call is dropped silently. The method
        // returns null either way.
        if (dispatcher != null) {
            int roll2 = mixResult + 107;
            mixState = roll2 % 128;
            int parity2 = roll2 % 2;
            dispatcher.dispatch(name, arguments);
            int roll3 = mixState + 5;
            mixResult = roll3 % 128;
            int parity3 = roll3 % 2;
        }
        return null;
    }

    // Decodes an obfuscated string from the lookup tables, each char chained to the previous one.
    private static String decodeString(byte key, int firstChar, int start, int length, short delta) {
        String result;
        // The decoder's working fields are shared statics on ChainDecoderState, so the whole
        // decode runs under its lock.
        synchronized (ChainDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthBase;
            // A computed count of -1 is a marker that the real length is stored in the table entry
            // at baseIndex + start.
            int lengthFromTable = count == -1 ? 1 : 0;
            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    count = (byte) (byteTable[baseIndex + start] + lengthBase);
                } else {
                    count = (short) (shortTable[baseIndex + start] + lengthBase);
                }
            }
            if (count > 0) {
                // Decoding walks the table backwards from its last entry. For example, a count of
                // 3 with no stored length reads baseIndex + start + 1 and then baseIndex + start.
                // A stored length moves that range up by one, skipping the length entry.
                ChainDecoderState.index = start + count - 2 + baseIndex + (lengthFromTable != 0 ? 1 : 0);
                ChainDecoderState.key = key;
                // The first char comes from firstChar alone and uses no table entry, so only count
                // - 1 entries are read.
                ChainDecoderState.current = (char) (firstChar + charBase);
                builder.append(ChainDecoderState.current);
                ChainDecoderState.previous = ChainDecoderState.current;
                ChainDecoderState.count = 1;
                while (ChainDecoderState.count < count) {
                    if (byteTable != null) {
                        byte value = byteTable[ChainDecoderState.index--];
                        // Each further char adds the keyed table value to the previous char, so
                        // one wrong entry shifts every char after it. The char cast wraps the sum
                        // to 16 bits.
                        ChainDecoderState.current = (char) (ChainDecoderState.previous
                                + ((byte) (value + delta) ^ ChainDecoderState.key));
                    } else {
                        short value = shortTable[ChainDecoderState.index--];
                        ChainDecoderState.current = (char) (ChainDecoderState.previous
                                + ((short) (value + delta) ^ ChainDecoderState.key));
                    }
                    builder.append(ChainDecoderState.current);
                    ChainDecoderState.previous = ChainDecoderState.current;
                    ChainDecoderState.count++;
                }
            }
            // A count of zero or less yields an empty string.
            result = builder.toString();
        }
        return result;
    }
}
