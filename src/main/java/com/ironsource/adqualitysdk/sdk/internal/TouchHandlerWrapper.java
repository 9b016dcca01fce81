package com.ironsource.adqualitysdk.sdk.internal;

import android.view.MotionEvent;
import android.view.View;

final class TouchHandlerWrapper implements TouchListenerWrapper.Handler2 {

    // region Instance Properties

    private Context2 context;
    final private TouchListenerWrapper.Handler2 val$handler;

    // endregion Instance Properties

    // region Constructor

    TouchHandlerWrapper(Context2 context, TouchListenerWrapper.Handler2 handler) {
        this.context = context;
        this.val$handler = handler;
    }

    // endregion Constructor

    // region Touch Listener Handler Methods

    @Override
    public boolean onTouch(final TouchListenerWrapper listener, final View view, final MotionEvent event) {
        this.context.postTask(new Task3() {
            @Override
            public void run() {
                TouchHandlerWrapper.this.val$handler.onTouch(listener, view, event);
            }
        });
        return false;
    }

    // endregion Touch Listener Handler Methods
}
