/*
 * Listener that, for each generated event, attaches device info and then sends the event. The
 * destination URL comes from a builder taken from the manager, applied to another value from the
 * manager. The URL, the event and a new EventManager$5$4 callback go to a sender, also taken from
 * the manager. The constructor keeps an array, a list and an EventProcessor.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EventManager$5 implements EventDispatcher.EventListener {

    final EventManager eventManager;
    final JSONArray array;
    final List list;
    final EventProcessor processor;


    EventManager$5(EventManager eventManager, JSONArray array, List list, EventProcessor processor) {
        this.eventManager = eventManager;
        this.array = array;
        this.list = list;
        this.processor = processor;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        EventManager.access$30100(eventManager).attachDeviceInfo(event);
        // The URL is built fresh on every event, so it reflects the manager's current value at
        // send time.
        EventManager.access$28700(eventManager).send(EventManager.access$29000(eventManager).build(EventManager.access$29200(eventManager)), event, new EventManager$5$4(this));
    }
}
