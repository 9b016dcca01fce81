package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class AttachTask extends Task3 {

    // region Instance Properties

    private AttachStateHandler owner;
    private ScriptFunction val$function;
    private List val$items;

    // endregion Instance Properties

    // region Constructor

    AttachTask(AttachStateHandler owner, ScriptFunction function, List items) {

        this.owner = owner;
        this.val$function = function;
        this.val$items = items;
    }

    // endregion Constructor

    // region Task Methods

    @Override
    public void run() {

        this.val$function.call(owner.val$scope, owner.val$context, this.val$items);
    }

    // endregion Task Methods
}
