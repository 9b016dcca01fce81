/*
 * Starts the check phase of initialisation. When run, it applies the current debug setting to the
 * outer manager, launches the registered checks with the stored completion runnable, and schedules
 * a timer callback on the shared config. On each tick, the callback reapplies the debug setting,
 * writes a decoded log line and calls finishInit. The nested decode turns a slice of a static
 * character table into text through optional bit unpacking, rotation, reversal and subtraction,
 * all under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;

final class InitManager$7 extends Task3 {
    final InitManager outer;
    private Context context;
    private Runnable task;

    InitManager$7(InitManager initManager, Context context, Runnable runnable) {
        this.outer = initManager;
        this.context = context;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // The flag is applied here before runChecks and again on every tick, so a debug setting
        // changed between start-up and a tick is picked up.
        outer.applyFlag(SdkConfig.getInstance().isDebug());
        outer.runChecks(this.context, CheckRegistry.getCheckNames(), this.task);
        SdkConfig.getInstance().schedule(new TimerCallback() {
            private static int cursor;
            private static int counter = 1;
            private static char[] alphabet = {};

            @Override
            public final void onTick() {
                int step = cursor + 19;
                counter = step % 128;
                outer.applyFlag(SdkConfig.getInstance().isDebug());
                Logger2.log(decode(false, "", new int[]{}).intern(), decode(true, "", new int[]{}).intern());
                // finishInit runs on every tick, after the flag update and the log line.
                outer.finishInit();
                int endStep = counter + 77;
                cursor = endStep % 128;
                if (endStep % 2 == 0) {
                    return;
                }
                int failure = 35 / 0;
            }

            // Decodes an obfuscated string constant.
            private static String decode(boolean reverse, String text, int[] params) {
                try {
                    byte[] bits = text != null ? text.getBytes("") : null;
                    synchronized (ShiftCipherState.lock) {
                        // params holds start, length, shift and rotation in that order. The slice
                        // table[start, start+len) is copied first, so start plus len must fit
                        // within the table or arraycopy throws.
                        int start = params[0];
                        int len = params[1];
                        int shift = params[2];
                        int rotation = params[3];

                        char[] table = alphabet;
                        char[] chars = new char[len];

                        System.arraycopy(table, start, chars, 0, len);

                        if (bits != null) {
                            char[] unpacked = new char[len];
                            ShiftCipherState.index = 0;
                            char previous = 0;
                            // Each output char is twice the table char, plus one when the matching
                            // byte is 1, minus the previous output char. For example, table chars
                            // 3 and 5 with bytes 1 and 0 give 7, then 10 - 7 = 3.
                            while (ShiftCipherState.index < len) {
                                if (bits[ShiftCipherState.index] == 1) {
                                    unpacked[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) + 1 - previous);
                                } else {
                                    unpacked[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) - previous);
                                }
                                previous = unpacked[ShiftCipherState.index];
                                ShiftCipherState.index++;
                            }
                            chars = unpacked;
                        }

                        // This is a left rotation by the given count: with len 5 and rotation 2,
                        // ABCDE becomes CDEAB.
                        if (rotation > 0) {
                            char[] temp = new char[len];
                            System.arraycopy(chars, 0, temp, 0, len);
                            System.arraycopy(temp, 0, chars, len - rotation, rotation);
                            System.arraycopy(temp, rotation, chars, 0, len - rotation);
                        }

                        // Reversal is applied after rotation, so swapping these two steps would
                        // change the result.
                        if (reverse) {
                            char[] reversed = new char[len];
                            ShiftCipherState.index = 0;
                            while (ShiftCipherState.index < len) {
                                reversed[ShiftCipherState.index] = chars[len - ShiftCipherState.index - 1];
                                ShiftCipherState.index++;
                            }
                            chars = reversed;
                        }

                        // The subtraction comes last and applies to every char after unpacking,
                        // rotation and reversal.
                        if (shift > 0) {
                            ShiftCipherState.index = 0;
                            while (ShiftCipherState.index < len) {
                                chars[ShiftCipherState.index] = (char) (chars[ShiftCipherState.index] - params[2]);
                                ShiftCipherState.index++;
                            }
                        }

                        return new String(chars);
                    }
                } catch (Throwable thrown) {
                    // Any failure, including a checked exception from getBytes, is rethrown
                    // unchanged.
                    throw rethrow(thrown);
                }
            }

            // The unchecked generic cast lets a checked exception leave a method that declares
            // none.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
