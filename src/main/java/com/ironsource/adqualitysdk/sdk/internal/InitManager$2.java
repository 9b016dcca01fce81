/*
 * Defers network initialisation. When run, it builds an event chain node from the stored context,
 * app id and adapter, then passes that node with the endpoint, suffix and SDK info to the outer
 * manager's initNetwork, with true for its boolean flag. The node must be created first because
 * initNetwork takes it as input.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;

final class InitManager$2  extends Task3 {
    private InitManager outer;
    private Context context;
    private String appId;
    private AdapterBase adapter;
    private String endpoint;
    private String suffix;
    private SdkInfoProvider info;

    InitManager$2(InitManager initManager, Context context, String appId, AdapterBase adapterBase, String endpoint, String suffix, SdkInfoProvider sdkInfoProvider) {
        this.outer = initManager;
        this.context = context;
        this.appId = appId;
        this.adapter = adapterBase;
        this.endpoint = endpoint;
        this.suffix = suffix;
        this.info = sdkInfoProvider;
    }

    @Override
    public final void run() {
        EventChainTask node = outer.createNode(this.context, this.appId, this.adapter);
        outer.initNetwork(this.context, this.endpoint, this.suffix, this.info, node, true, this.adapter);
    }
}
