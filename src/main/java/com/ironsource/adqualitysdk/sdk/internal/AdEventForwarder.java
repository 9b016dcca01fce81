/*
 * Relays ad display and close events to the listener held by the SdkState that owns the enclosing
 * InitTask. InitTask registers an instance through setAdListener.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class AdEventForwarder implements ISAdQualityAdListener {
    private InitTask outer;

    AdEventForwarder(InitTask o) {
        outer = o;
    }

    @Override
    public final void adDisplayed(String adId, ISAdQualityAdType adType) {
        // The listener is fetched again for the call. When no listener is set, the event is
        // dropped with no effect.
        if (SdkState.access$29400(outer.outer) != null) {
            SdkState.access$29400(outer.outer).adDisplayed(adId, adType);
        }
    }

    @Override
    public final void adClosed(String adId, ISAdQualityAdType adType) {
        if (SdkState.access$29400(outer.outer) != null) {
            SdkState.access$29400(outer.outer).adClosed(adId, adType);
        }
    }
}
