/*
 * Detects confirmed single taps and gives each one to a script function, with this handler and the
 * MotionEvent placed before the stored items, either inline or through a GestureTask posted to the
 * context.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    // region Instance Properties

    final private List val$items;
    final ScriptFunction val$function;
    final ScopeMap val$scope;
    final Context2 val$context;
    private ListenerBindings val$outer;
    private boolean val$async;

    // endregion Instance Properties

    // region Constructor

    GestureHandler(final ListenerBindings outer, List items, boolean async, ScriptFunction function, final ScopeMap scope, final Context2 context) {
        this.val$outer = outer;
        this.val$items = items;
        this.val$async = async;
        this.val$function = function;
        this.val$scope = scope;
        this.val$context = context;
    }

    // endregion Constructor

    // region Gesture Methods

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        List items = ListenerBindings.appendArgs(this.val$items, new Object[]{this, event});

        // Inline, the script's toBoolean result is returned as the tap's handled flag; when the
        // call is posted the result is not yet known, so false is returned.
        if (this.val$async) {
            return this.val$function.call(this.val$scope, this.val$context, items).toBoolean();
        } else {
            this.val$context.postTask(new GestureTask(this, items));

            return false;
        }
    }

    // endregion Gesture Methods
}
