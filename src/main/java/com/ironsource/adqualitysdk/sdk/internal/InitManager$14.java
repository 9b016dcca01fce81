/*
 * Delivers a runnable to the main thread after a chain of hops: a background-thread post, a
 * main-thread post, a post to the UI host's handler, and finally a main-thread post of the stored
 * task. Each hop queues behind work already posted to that queue, so the task runs only after
 * those earlier items.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class InitManager$14 extends Task3 {
    final InitManager outer;
    final Runnable task;

    InitManager$14(InitManager initManager, Runnable runnable) {
        this.outer = initManager;
        this.task = runnable;
    }

    @Override
    public final void run() {
        ThreadUtils.postToBackgroundThread(new Task3() {
            @Override
            public final void run() {
                ThreadUtils.postToMainThread(new Task3() {
                    @Override
                    public final void run() {
                        outer.getUiHost().getHandler().post(new Task3() {
                            @Override
                            public final void run() {
                                ThreadUtils.postToMainThread(task);
                            }
                        });
                    }
                });
            }
        });
    }
}
