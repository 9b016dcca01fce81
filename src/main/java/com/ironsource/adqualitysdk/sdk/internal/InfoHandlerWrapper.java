package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;

final class InfoHandlerWrapper implements InfoListenerWrapper.InfoHandler {

    // region Instance Properties

    final private InfoListenerWrapper.InfoHandler val$handler;
    private Context2 context;

    // endregion Instance Properties

    // region Constructor

    InfoHandlerWrapper(Context2 context, InfoListenerWrapper.InfoHandler handler) {
        this.context = context;
        this.val$handler = handler;
    }

    // endregion Constructor

    // region Info Listener Handler Methods

    @Override
    public boolean onMediaInfo(final InfoListenerWrapper listener, final MediaPlayer player, final int what, final int extra) {
        this.context.postTask(new Task3() {
            @Override
            public void run() {
                InfoHandlerWrapper.this.val$handler.onMediaInfo(listener, player, what, extra);
            }
        });
        return false;
    }

    // endregion Info Listener Handler Methods
}
