package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

final class BindingTask implements Task2 {

    // region Instance Properties

    private List items;
    private ScopeMap scope;
    private Context2 scriptContext;
    private ScriptFunction function;

    // endregion Instance Properties

    // region Constructor

    BindingTask(List items, ScriptFunction function, ScopeMap scope, Context2 context) {

        this.items = items;
        this.function = function;
        this.scope = scope;
        this.scriptContext = context;
    }

    // endregion Constructor

    // region Task Methods

    @Override
    public void run() {

        items.add(0, this);
        function.call(scope, scriptContext, items);
        items.remove(0);
    }

    // endregion Task Methods
}
