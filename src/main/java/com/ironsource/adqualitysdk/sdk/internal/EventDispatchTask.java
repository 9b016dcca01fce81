/*
 * Holds one event from ActionListener. When run, it reports the event through the listener's
 * Context2 with the immediate flag off and the stored force flag, so queued delivery reuses the
 * original name and arguments.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class EventDispatchTask extends Task2 {
    private ActionListener parent;
    private String eventName;
    private boolean forceFlag;
    private List eventArgs;

    EventDispatchTask(ActionListener parent, String eventName, boolean forceFlag, List eventArgs) {
        super();

        this.parent = parent;
        this.eventName = eventName;
        this.forceFlag = forceFlag;
        this.eventArgs = eventArgs;
    }

    @Override
    public final void run() {
        Context2.reportEvent(parent.context, eventName, false, forceFlag, eventArgs);
    }
}
