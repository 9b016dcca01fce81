/*
 * Holds an application context, an AdContext and a label for an ad component, and passes updates
 * on to registered listeners. requestLoad sets the label at once, then asks the AdContext for a
 * value. It applies both the value returned right away and any value the callback delivers later,
 * notifying each listener after a callback. dispose stops and releases every listener, then clears
 * the list on the main thread. The label only ever changes to a non-empty string, so a blank value
 * never erases an earlier one.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseLabeledComponent implements AdComponent {
    private Context appContext;
    private AdContext config;
    private String label;
    private List<Listener> listeners;

    public BaseLabeledComponent(Context context, AdContext adContext) {
        // The application context lives as long as the process, so holding it does not tie this
        // component to a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.config = adContext;
        this.listeners = new ArrayList();
        new JSONObject();
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final AdContext getConfig() {
        return this.config;
    }

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public final void setLabel(String str) {
        applyLabel(str);
    }

    public final void requestLoad(String str, String str2, String str3) {
        applyLabel(str);
        final BaseLabeledComponent baseLabeledComponent = this;
        // The value requestValue returns right away is applied first, and an empty one leaves the
        // label from str in place. Example: requestLoad("a", k, d) with an empty return keeps "a";
        // a later callback with "b" sets "b" and then notifies every listener.
        applyLabel(this.config.requestValue(str2, str3, new ValueCallback() { // from class: com.ironsource.adqualitysdk.sdk.internal.BaseLabeledComponent.1
            @Override // com.ironsource.adqualitysdk.sdk.internal.ValueCallback
            public final void onValue(String str4) {
                baseLabeledComponent.applyLabel(str4);
                Iterator it = baseLabeledComponent.listeners.iterator();
                while (it.hasNext()) {
                    ((Listener) it.next()).onUpdate();
                }
            }
        }));
    }

    protected final synchronized String getLabel() {
        return this.label;
    }

    @Override // com.ironsource.adqualitysdk.sdk.internal.AdComponent
    public final void dispose() {
        // Each listener is stopped, then released, in the order it was added.
        Iterator<Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            Listener next = it.next();
            next.stop();
            next.release();
        }
        final BaseLabeledComponent baseLabeledComponent = this;
        // The clear is posted to the main thread, so the list still holds the listeners until that
        // task runs.
        ThreadUtils.runOnMainThread(new Task3() { // from class: com.ironsource.adqualitysdk.sdk.internal.BaseLabeledComponent.2
            @Override // com.ironsource.adqualitysdk.sdk.internal.Task3
            public final void run() {
                baseLabeledComponent.listeners.clear();
            }
        });
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Shares the instance lock with getLabel, so a read never interleaves with a write; null and
     * "" are ignored.
     */
    private synchronized void applyLabel(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.label = str;
        }
    }

    protected final synchronized List<Listener> getListeners() {
        List<Listener> listArrayList;
        // Returns a copy, so callers can iterate or change it without touching the component's own
        // list; a null field gives an empty list.
        listArrayList = this.listeners != null ? new ArrayList<>(this.listeners) : new ArrayList<>();
        return listArrayList;
    }
}
