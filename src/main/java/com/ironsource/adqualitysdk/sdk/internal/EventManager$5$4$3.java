/*
 * Task whose run only calls onComplete on the AsyncStorage.DoneCallback given at construction.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class EventManager$5$4$3 extends Task3 {

    private AsyncStorage.DoneCallback callback;

    EventManager$5$4$3(AsyncStorage.DoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onComplete();
    }
}
