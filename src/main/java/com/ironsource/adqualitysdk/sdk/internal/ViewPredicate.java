/*
 * Turns a script function into a view filter. accept calls it with a fresh script context from
 * Context2 and a one-element list holding the view, then reads the result as a boolean.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;

import java.util.Collections;

final class ViewPredicate implements TrackingCallback {

    private Context2 context;
    private ScriptFunction function;

    ViewPredicate(Context2 context, ScriptFunction function) {
        this.context = context;
        this.function = function;
    }

    @Override
    public final boolean accept(View view) {
        return function.call(Context2.createScriptContext(context), context, Collections.singletonList(view)).asBoolean();
    }
}
