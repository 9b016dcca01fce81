/*
 * Task that, when run, passes its stored EventRecord to complete on the EventProcessor reached
 * through its owner's outer field.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class EventManager$5$4$4 extends Task3 {

    private EventRecord record;
    private EventManager$5$4 owner;

    EventManager$5$4$4(EventManager$5$4 eventManager$5$4, EventRecord record) {
        owner = eventManager$5$4;
        this.record = record;
    }

    @Override
    public final void run() {
        owner.outer.processor.complete(record);
    }
}
