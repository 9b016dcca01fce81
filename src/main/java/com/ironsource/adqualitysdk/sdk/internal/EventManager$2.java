/*
 * Listener that, for each generated event, has the manager's device-info helper attach device
 * info, then hands the event and a follow-up EventManager$2$3 task to an EventManager access
 * method.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

class EventManager$2 implements EventDispatcher.EventListener {

    final EventManager eventManager;


    EventManager$2(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        // Device info is attached first, so the event passed on below already carries it.
        EventManager.access$30100(eventManager).attachDeviceInfo(event);
        EventManager.access$30300(eventManager, event, new EventManager$2$3(this));
    }
}
