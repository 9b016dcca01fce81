/*
 * Task that, when run, calls an EventManager access method on the manager held by the
 * EventManager$2 that created it.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class EventManager$2$3 extends Task3 {

    private EventManager$2 owner;

    EventManager$2$3(EventManager$2 eventManager$2) {
        owner = eventManager$2;
    }

    @Override
    public final void run() {
        EventManager.access$29900(owner.eventManager);
    }
}
