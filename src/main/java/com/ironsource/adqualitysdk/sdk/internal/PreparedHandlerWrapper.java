package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;

final class PreparedHandlerWrapper implements PreparedListenerWrapper.PreparedHandler {

    // region Instance Properties

    final private PreparedListenerWrapper.PreparedHandler val$handler;
    private Context2 context;

    // endregion Instance Properties

    // region Constructor

    PreparedHandlerWrapper(Context2 context, PreparedListenerWrapper.PreparedHandler handler) {
        this.context = context;
        this.val$handler = handler;
    }

    // endregion Constructor

    // region Media Player Handler Methods

    @Override
    public void onMediaPrepared(final PreparedListenerWrapper listener, final MediaPlayer player) {
        this.context.postTask(new Task3() {
            @Override
            public void run() {
                PreparedHandlerWrapper.this.val$handler.onMediaPrepared(listener, player);
            }
        });
    }

    // endregion Media Player Handler Methods
}
