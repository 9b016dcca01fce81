package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;

final class SeekHandlerWrapper implements SeekCompleteListenerWrapper.Handler2 {

    // region Instance Properties

    final private SeekCompleteListenerWrapper.Handler2 val$handler;
    private Context2 context;

    // endregion Instance Properties

    // region Constructor

    SeekHandlerWrapper(Context2 context, SeekCompleteListenerWrapper.Handler2 handler) {
        this.context = context;
        this.val$handler = handler;
    }

    // endregion Constructor

    // region Media Player Handler Methods

    @Override
    public void onSeekComplete(final SeekCompleteListenerWrapper listener, final MediaPlayer player) {
        this.context.postTask(new Task3() {
            @Override
            public void run() {
                SeekHandlerWrapper.this.val$handler.onSeekComplete(listener, player);
            }
        });
    }

    // endregion Media Player Handler Methods
}
