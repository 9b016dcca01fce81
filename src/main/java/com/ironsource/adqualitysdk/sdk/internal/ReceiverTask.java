package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.content.Intent;

final class ReceiverTask extends Task3 {

    // region Instance Properties

    final private Context val$context;
    final private Intent val$intent;
    private ReceiverHandler owner;

    // endregion Instance Properties

    // region Constructor

    ReceiverTask(ReceiverHandler owner, Context context, Intent intent) {

        this.owner = owner;
        this.val$context = context;
        this.val$intent = intent;
    }

    // endregion Constructor

    // region Task Methods

    @Override
    public void run() {
        owner.val$function.call(owner.val$scope, owner.val$context, ListenerBindings.appendArgs(owner.val$items, owner, this.val$context, this.val$intent));
    }

    // endregion Task Methods
}
