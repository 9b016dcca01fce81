/*
 * Wraps named script functions as runnable tasks or callables, and hands tasks taken from a
 * script's argument list to Context2 to schedule, cancel, post or run. Arguments arrive as an
 * untyped List, and getArg and skipArgs pick typed values out of it by position. Functions are
 * resolved by name through findFunction when the wrapper is created, not when it runs.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

public final class ScriptBindings extends AbstractBridge {

    /**
     * The function is looked up once, here. Any exception from the lookup or from reading
     * arguments is logged under the context's tag, and null is returned instead of a task.
     */
    public final Task3 createScriptCall(final Context2 context, List<Object> args, final ScopeMap scope) {
        try {
            final ScriptFunction callable = findFunction(context, getArg(args, 0, String.class));
            final List<Object> list1 = skipArgs(args, 1);
            Task3 scriptCallback1 = new Task3() {
                @Override
                public final void execute() {
                    // The task itself is passed to the script as the first argument
                    list1.add(0, this);
                    callable.call(scope, context, list1);
                    // Removing the task again restores the shared list, so each execute prepends
                    // only one copy of the task.
                    list1.remove(0);
                }
            };
            return scriptCallback1;
        } catch (Exception e) {
            Logger.error(context.getTag(), decryptString("", 29 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), e);
            return null;
        }
    }

    /**
     * Passes the task in the first argument to the static Context2.schedule and returns null to
     * the script.
     */
    public final Object logInfo(List<Object> args) {
        Context2.schedule(getFunctionArg(args));
        return null;
    }

    /**
     * Passes the task in the first argument to Context2.cancel.
     */
    public final Object logError(List<Object> args) {
        Context2.cancel(getFunctionArg(args));
        return null;
    }

    /**
     * Schedules the task with the delay that getLongArg picks from argument 1 or 2.
     */
    public final Object logDebug(List<Object> args) {
        Context2.schedule(getFunctionArg(args), getLongArg(args));
        return null;
    }

    /**
     * Posts the task through the given context instance rather than the static scheduler.
     */
    public final Object invokeMethod(Context2 context, List<Object> args) {
        context.post(getFunctionArg(args));
        return null;
    }

    /**
     * Hands the task to context.run instead of posting it.
     */
    public final Object invokeCallback(Context2 context, List<Object> args) {
        context.run(getFunctionArg(args));
        return null;
    }

    /**
     * Like invokeMethod, but posts with the delay from getLongArg.
     */
    public final Object invokeWithLong(Context2 context, List<Object> args) {
        context.post(getFunctionArg(args), getLongArg(args));
        return null;
    }

    /**
     * Returns a ScriptCallable that runs the named function with the caller's arguments and
     * unwraps the call's result via getResult. A failed lookup is logged and yields null.
     */
    public final Object createFunction(final Context2 context, List<Object> args, final ScopeMap scope) {
        try {
            final ScriptFunction callable = findFunction(context, getArg(args, 0, String.class));
            ScriptCallable functionHandler = new ScriptCallable() {
                @Override
                public final Object invoke(List<Object> args) {
                    return callable.call(scope, context, args).getResult();
                }
            };
            return functionHandler;
        } catch (Exception e) {
            Logger.error(context.getTag(), decryptString("", 21 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), e);
            return null;
        }
    }

    public final Object getProperty(List<Object> args) {
        // Calls the ScriptCallable in argument 0 with every later argument and returns its result.
        return getArg(args, 0, ScriptCallable.class).invoke(skipArgs(args, 1));
    }

    private static Task3 getFunctionArg(List<Object> args) {
        return getArg(args, 0, Task3.class);
    }

    // Delay is read from the second argument if it is an integer, else from the third one if present
    private static long getLongArg(List<Object> args) {
        long delayMillis = 0;
        if (args.size() > 1 && hasArg(args, 1, Integer.class)) {
            delayMillis = getArg(args, 1, Integer.class).intValue();
        } else if ((args.size() > 2? false : true) == false) {
            delayMillis = getArg(args, 2, Integer.class).intValue();
        }
        return delayMillis;
    }
    private static char keyLow     = 5442;
    private static char keyHigh    = 62182;
    private static char keyMid     = 11737;
    private static char keyTop     = 12080;

    // Decodes an obfuscated string literal (TEA-style rounds over pairs of chars)
    private static String decryptString(String s, int length) {
        char[] input = (s != null) ? s.toCharArray() : null;
        // CipherStateN.index is static and shared, so the lock keeps concurrent calls from
        // disturbing each other's position.
        synchronized (CipherStateN.lock) {
            char[] buffer = new char[input.length];
            CipherStateN.index = 0;
            char[] block = new char[2];
            // Two chars are handled per step. Each pair goes through 16 subtracting rounds, with
            // sum starting at 0xE370 and dropping by 0x9E37 each round.
            while (CipherStateN.index < input.length) {
                block[0] = input[CipherStateN.index];
                block[1] = input[CipherStateN.index + 1];
                
                int sum = 0xE370;
                int round = 0;
                while (round < 16) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyMid) ^ ((block[0] >>> 5) + keyLow);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyTop) ^ ((block[1] >>> 5) + keyHigh);
                    sum -= 0x9E37;
                    round++;
                }
                
                buffer[CipherStateN.index] = block[0];
                buffer[CipherStateN.index + 1] = block[1];
                CipherStateN.index += 2;
            }
            // length cuts the result to the wanted number of chars and drops any trailing pad char
            // of the last pair.
            return new String(buffer, 0, length);
        }
    }
    
}
