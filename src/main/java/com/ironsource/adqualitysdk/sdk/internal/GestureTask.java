/*
 * Runs the tap script later for a GestureHandler, reading function, scope and context from its
 * owner and passing the argument list built when the tap happened.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class GestureTask extends Task3 {

    // region Instance Properties

    final private List val$items;
    private GestureHandler owner;

    // endregion Instance Properties

    // region Constructor

    GestureTask(GestureHandler owner, List items) {

        this.owner = owner;
        this.val$items = items;
    }

    // endregion Constructor

    @Override
    public void run() {
        owner.val$function.call(owner.val$scope, owner.val$context, this.val$items);
    }
}
