/*
 * Carries one activity event's name and arguments so that, when the task runs later,
 * ActivityTracker can report it again in its deferred form with the immediate flag cleared.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class ActivityEventTask extends Task3 {
    private ActivityTracker outer;
    private String eventName;
    private List eventArgs;

    ActivityEventTask(ActivityTracker outer, String eventName, List eventArgs) {
        super();
        this.outer = outer;
        this.eventName = eventName;
        this.eventArgs = eventArgs;
    }

    @Override
    public final void run() {
        ActivityTracker.dispatchDeferred(outer, eventName, eventArgs);
    }
}
