/*
 * Carries service bootstrap results back to SdkState. Success calls access$29200, and failure
 * passes the error and message to access$30500, the same path ErrorListener and InitTask's catch
 * use.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class InitListener implements ISAdQualityInitListener {
    private InitTask outer;

    InitListener(InitTask o) {
        outer = o;
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        SdkState.access$29200(outer.outer);
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError e, String msg) {
        SdkState.access$30500(outer.outer, e, msg);
    }
}
