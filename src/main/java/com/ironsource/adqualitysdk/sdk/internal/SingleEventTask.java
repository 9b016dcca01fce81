/*
 * Defers one event tied to a single Activity. When run, it reports the stored name to the
 * handler's Context2 with both flags off, wrapping the activity in a one-element argument list.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;

import java.util.Collections;

final class SingleEventTask extends Task3 {
    private SingleEventHandler outer;
    private String eventName;
    private Activity activity;

    SingleEventTask(SingleEventHandler outer, String eventName, Activity activity) {
        super();

        this.outer = outer;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        Context2.reportEvent(outer.context, eventName, false, false, Collections.singletonList(activity));
    }
}
