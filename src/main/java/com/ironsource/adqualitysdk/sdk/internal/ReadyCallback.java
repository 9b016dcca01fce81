/*
 * Lets storage completion notify the SdkState owning the InitTask by calling access$30300 when
 * onComplete fires.
 */
package com.ironsource.adqualitysdk.sdk.internal;

final class ReadyCallback implements AsyncStorage.DoneCallback {
    private InitTask outer;

    ReadyCallback(InitTask o) {
        outer = o;
    }

    @Override
    public final void onComplete() {
        SdkState.access$30300(outer.outer);
    }
}
