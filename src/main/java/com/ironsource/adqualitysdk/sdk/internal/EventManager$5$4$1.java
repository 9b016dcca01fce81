/*
 * Task that, when run, passes its stored EventRecord and name to process on the EventProcessor
 * reached through its owner's outer field.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class EventManager$5$4$1 extends Task3 {

    private String name;
    private EventRecord record;
    private EventManager$5$4 owner;

    EventManager$5$4$1(EventManager$5$4 eventManager$5$4, EventRecord record, String name) {
        owner = eventManager$5$4;
        this.record = record;
        this.name = name;
    }

    @Override
    public final void run() {
        owner.outer.processor.process(record, name);
    }
}
