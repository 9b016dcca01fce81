/*
 * Runnable that passes a prepared event to the listener held by its owning SendEventTask.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class EventTask extends SafeRunnable {
    private JSONObject event;
    private SendEventTask owner;

    EventTask(SendEventTask owner, JSONObject event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void execute() {
        this.owner.listener.onEventGenerated(this.event);
    }
}
