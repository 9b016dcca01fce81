package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class LayoutChangeTask extends Task3 {

    // region Instance Properties

    final private LayoutChangeHandler owner;
    final private List val$items;

    // endregion Instance Properties

    // region Constructor

    LayoutChangeTask(LayoutChangeHandler owner, List items) {

        this.owner = owner;
        this.val$items = items;
    }

    // endregion Constructor

    // region Task Methods

    @Override
    public void run() {

        owner.val$function.call(owner.val$scope, owner.val$context, this.val$items);
    }

    // endregion Task Methods
}
