/*
 * Runnable wrapper that runs the given runnable directly on the calling thread, without queuing
 * it.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class InitManager$8 extends Task3 {
	private Runnable task;

    InitManager$8(Runnable runnable) {
    	this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
