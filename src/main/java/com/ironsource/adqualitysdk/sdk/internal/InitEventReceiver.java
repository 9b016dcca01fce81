/*
 * Forwards every received JSON event to EventDispatcher as an sdkEvent, aimed at the target that
 * SdkState.access$29300 returns.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

class InitEventReceiver implements EventReceiver {
    private InitTask outer;

    InitEventReceiver(InitTask o) {
        outer = o;
    }

    @Override
    public void onEventReceived(JSONObject eventContent) {
        EventDispatcher.dispatch(SdkState.access$29300(outer.outer), EventTypes.sdkEvent, eventContent);
    }
}
