/*
 * Delivers broadcasts to a script function with this receiver, the Android Context and the Intent
 * ahead of the stored items. The flag given at construction decides whether the function runs
 * inside onReceive or is posted as a ReceiverTask.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ReceiverHandler extends BroadcastReceiver {

    // region Instance Properties

    final ScriptFunction val$function;
    final ScopeMap val$scope;
    final Context2 val$context;
    final List val$items;
    private ListenerBindings val$outer;
    private boolean val$async;

    // endregion Instance Properties

    // region Constructor

    ReceiverHandler(final ListenerBindings outer, boolean async, ScriptFunction function, final ScopeMap scope, final Context2 context, List items) {
        this.val$outer = outer;
        this.val$async = async;
        this.val$function = function;
        this.val$scope = scope;
        this.val$context = context;
        this.val$items = items;
    }

    // endregion Constructor

    // region Broadcast Receiver Methods

    @Override
    public void onReceive(Context context, Intent intent) {
        // The posted path builds its argument list only when ReceiverTask runs, using the same
        // owner fields; neither path catches exceptions.
        if (this.val$async) {
            this.val$function.call(this.val$scope, this.val$context, ListenerBindings.appendArgs(this.val$items, this, context, intent));
        } else {
            this.val$context.postTask(new ReceiverTask(this, context, intent));
        }
    }

    // endregion Broadcast Receiver Methods
}
