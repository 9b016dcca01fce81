/*
 * Task that delivers one JSON event to each EventReceiver in a list, in list order. It keeps the
 * list reference as passed, so the receivers present at run time are the ones called.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

import org.json.JSONObject;

final class EventManager$4 extends Task3 {

    private List listeners;
    private JSONObject event;

    EventManager$4(List listeners, JSONObject event) {
        this.listeners = listeners;
        this.event = event;
    }

    @Override
    public final void run() {
        for (EventReceiver eventReceiver : (List<EventReceiver>) this.listeners) {
            eventReceiver.onEventReceived(event);
        }
    }
}
