/*
 * Turns activity lifecycle callbacks into named events for Context2. Each callback decodes its
 * event name with decodeCharString or decodeByteString, puts the Activity into an argument list
 * (with the Bundle where the callback has one) and hands it to dispatchEvent. dispatchEvent
 * reports the event at once with the immediate flag set, then schedules an ActivityEventTask,
 * which reports it again through dispatchDeferred with the flag cleared. dispatchEventWithArgs
 * adds one decoded prefix to every name before reporting. Except for attach and detach, each
 * callback first asks Context2.isTrackedActivity whether the activity passes the filter list, and
 * does nothing if it does not.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class ActionListener implements CommandParams {

    final Context2 context;

    ActionListener(Context2 context) {
        this.context = context;
    }

    @Override
    public final void onEvent(String s, List<Object> args) {
        Context2.reportEvent(context, s, true, false, args);
        context.postTask(new EventDispatchTask(this, s, false, args), false);
        context.postTask(new EventDispatchTask(this, s, true, args), true);
    }
}
