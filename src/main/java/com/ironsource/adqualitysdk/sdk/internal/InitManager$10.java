/*
 * Reports the outcome of SDK start-up to the registered callback. When run, it posts a second task
 * to the main thread, and that task checks whether the view callbacks are active. If they are not,
 * a connector-load timeout failure is reported with a decoded message. If they are, the success
 * callback is invoked. The static counter and cursor fields are advanced on each run and pick
 * between branches, and both success branches make the same callback call.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitManager$10  extends Task3 {
    final InitManager outer;
    InitManager$10(InitManager initManager) {
        this.outer = initManager;
    }

    @Override
    public final void run() {
        ThreadUtils.runOnMainThread(new Task3() {
            private static int counter = 1;
            private static int cursor;
            private static long key = -3057590679887696766L;

            @Override
            public final void run() {
                int step = counter + 17;
                cursor = step % 128;
                // The failure path returns here, so one run never reports both failure and
                // success.
                if (!outer.getViewCallbacks().isActive()) {
                    // The decode step is 10567 minus the packed position type of 0L, which is the
                    // group type 0, so the step is 10567.
                    outer.getCallback().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                            decode("", 10567 - ExpandableListView.getPackedPositionType(0L)).intern());
                    return;
                }
                int successStep = cursor + 111;
                counter = successStep % 128;
                if (successStep % 2 == 0) {
                    outer.getCallback().adQualitySdkInitSuccess();
                    int length = ((Object[]) null).length;
                } else {
                    outer.getCallback().adQualitySdkInitSuccess();
                }
                int endStep = cursor + 11;
                counter = endStep % 128;
                if (endStep % 2 == 0) {
                    int failure = 96 / 0;
                }
            }

            // Decodes an obfuscated string constant.
            private static String decode(String text, int step) {
                char[] source = text != null ? text.toCharArray() : null;
                String decoded;
                synchronized (ChecksLauncher$1.lock) {
                    // The step is stored in the lock-guarded shared state before the loop, and
                    // each character is XORed with its index times that step and with this class's
                    // key. Holding ChecksLauncher$1.lock stops other decoders from overwriting
                    // index and key mid-loop.
                    ChecksLauncher$1.key = step;
                    char[] arr = new char[source.length];
                    ChecksLauncher$1.index = 0;
                    while (ChecksLauncher$1.index < source.length) {
                        arr[ChecksLauncher$1.index] = (char) (int) (source[ChecksLauncher$1.index] ^ ChecksLauncher$1.index * ChecksLauncher$1.key ^ key);
                        ChecksLauncher$1.index++;
                    }
                    decoded = new String(arr);
                }
                return decoded;
            }
        });
    }
}
