package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;

final class ClickHandlerWrapper implements ClickListenerWrapper.ClickHandler {

    // region Instance Properties

    private Context2 context;
    private ClickListenerWrapper.ClickHandler handler;

    // endregion Instance Properties

    // region Constructor

    ClickHandlerWrapper(Context2 context, ClickListenerWrapper.ClickHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // endregion Constructor

    // region Click Listener Handler Methods

    @Override
    public void onViewClick(final ClickListenerWrapper listener, final View view) {
        context.postTask(new Task3() {
            @Override
            public void run() {
                handler.onViewClick(listener, view);
            }
        });
    }

    // endregion Click Listener Handler Methods
}
