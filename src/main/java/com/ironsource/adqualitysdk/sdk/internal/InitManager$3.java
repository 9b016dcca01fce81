/*
 * Runnable wrapper that calls execute on the given worker, on whatever thread runs it.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class InitManager$3 extends Task3 {
    private Worker worker;

    InitManager$3(Worker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        worker.execute();
    }
}
