package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;

final class CompletionHandlerWrapper implements CompletionListenerWrapper.Handler2 {

    // region Instance Properties

    private Context2 context;
    final private CompletionListenerWrapper.Handler2 val$handler;

    // endregion Instance Properties

    // region Constructor

    CompletionHandlerWrapper(Context2 context, CompletionListenerWrapper.Handler2 handler) {
        this.context = context;
        this.val$handler = handler;
    }

    // endregion Constructor

    // region Media Player Handler Methods

    @Override
    public void onCompletion(final CompletionListenerWrapper listener, final MediaPlayer player) {
        this.context.postTask(new Task3() {
            @Override
            public void run() {
                CompletionHandlerWrapper.this.val$handler.onCompletion(listener, player);
            }
        });
    }

    // endregion Media Player Handler Methods
}
