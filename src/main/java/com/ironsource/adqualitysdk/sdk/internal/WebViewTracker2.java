/*
 * Finds WebViews under a root object of type T and dispatches the first one found through
 * BaseBridge, together with that root. TrackingConfig chooses between one shared WebViewTracker
 * and one tracker per root, the latter kept in a WeakHashMap. trackWithConfig creates or reuses
 * the tracker, reconfigures it, and optionally watches layout changes, which call flush. flush and
 * getSessionId only look up a tracker and never create one, so they need trackWithConfig to have
 * already run for that root.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewTracker2<T> extends BaseBridge {

    private WebViewTracker tracker;
    /**
     * Weak keys let a root's tracker be dropped once the root itself is no longer referenced
     * elsewhere.
     */
    private Map<T, WebViewTracker> trackers = new WeakHashMap<>();
    /**
     * Until setConfig replaces it, every flag is false and the event name and filter list are
     * null.
     */
    WebViewTracker2<T>.TrackingConfig config = new TrackingConfig();

    /**
     * The WebView cast fails on any other type. The cast to T is not checked, because of erasure.
     */
    @Override
    public final void dispatch(JSONObject event, Object webView, Object deviceRoot) {
        super.onDispatch(event, (WebView) webView, (T) deviceRoot);
    }

    abstract WebViewTracker createTracker();

    abstract WINWebViewProvider<WebView, T> createWebViewFinder();

    abstract void findWebViews(T deviceRoot, List<WebView> webViews);

    abstract View findView(T deviceRoot);

    final void setConfig(WebViewTracker2<T>.TrackingConfig config) {
        this.config = config;
    }

    void track(T deviceRoot, String bridgeName) {
        this.trackWithConfig(new JSONObject(), deviceRoot, bridgeName);
    }

    final void trackWithConfig(final JSONObject event, final T deviceRoot, String bridgeName) {
        // A URL is required only when requireUrl is set and the event name is non-empty.
        boolean urlRequired = this.config.requireUrl && !TextUtils.isEmpty(this.config.eventName);
        WebViewTracker activeTracker = this.config.perViewTracker ? this.trackers.get(deviceRoot) : this.tracker;
        if (activeTracker == null) {
            activeTracker = this.createTracker();
            if (this.config.perViewTracker) {
                this.trackers.put(deviceRoot, activeTracker);
            } else {
                this.tracker = activeTracker;
            }

            // The finder is attached only when a tracker is created, not on later calls that reuse
            // it.
            activeTracker.attachView(this.createWebViewFinder());
        }

        // Views from any earlier call are cleared before the tracker is reconfigured.
        activeTracker.detachAllViews();
        activeTracker.configure(this.config.eventName, this.config.filterList, urlRequired, this.config.includeHidden, this.config.recursive);
        activeTracker.setBridgeName(bridgeName);
        // With tracking disabled, the event is still dispatched, but with a null WebView.
        if (!this.config.trackingEnabled) {
            super.dispatch(event, (WebView) null, deviceRoot);
            return;
        }

        final List<WebView> webViewList = new ArrayList<>();
        this.findWebViews(deviceRoot, webViewList);
        // A layout listener is registered when no WebView was found or when listenLayoutChanges is
        // set. Each layout change then calls flush for this root.
        if (webViewList.size() == 0 || this.config.listenLayoutChanges) {
            View view = this.findView(deviceRoot);
            if (view != null) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        WebViewTracker2.this.flush(deviceRoot);
                    }
                });
            }

            // With nothing found, the event goes out with a null WebView. The listener registered
            // above can trigger a flush later.
            if (webViewList.size() == 0) {
                super.dispatch(event, (WebView) null, deviceRoot);
                return;
            }
        }

        // fillWebViews must run before dispatch, so the tracker holds the views and the hash-based
        // bridge name before the first WebView is sent.
        if (!this.config.postToMainThread) {
            this.fillWebViews(deviceRoot, webViewList);
            super.dispatch(event, (WebView) webViewList.get(0), deviceRoot);
            return;
        }

        // This path does the same work as above, but on the main thread, using the list captured
        // here.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebViewTracker2.this.fillWebViews(deviceRoot, webViewList);
                WebViewTracker2.super.dispatch(event, (WebView) webViewList.get(0), deviceRoot);
            }
        });
    }

    void flush(T deviceRoot) {
        WebViewTracker activeTracker = this.config.perViewTracker ? this.trackers.get(deviceRoot) : this.tracker;
        // Sends an update with an empty event and the tracker's active WebView.
        this.dispatchUpdate(new JSONObject(), activeTracker.getActiveWebView(), deviceRoot);
    }

    @Override
    protected final String getSessionId(Object deviceRoot) {
        WebViewTracker activeTracker = this.config.perViewTracker ? this.trackers.get(deviceRoot) : this.tracker;
        return activeTracker.getBridgeName(deviceRoot);
    }

    final void fillWebViews(T deviceRoot, List<WebView> webViews) {
        WebViewTracker activeTracker = this.config.perViewTracker ? this.trackers.get(deviceRoot) : this.tracker;
        activeTracker.attachViews(webViews);
        if (this.config.addHashId) {
            activeTracker = this.config.perViewTracker ? this.trackers.get(deviceRoot) : this.tracker;
            // The bridge name becomes the hex hashCode of the first WebView, so a hashCode of 255
            // gives "ff".
            activeTracker.setBridgeName(Integer.toHexString(webViews.get(0).hashCode()));
        }

    }

    /**
     * Fluent settings object. Each setter returns this so that calls can be chained.
     */
    public class TrackingConfig {
        private String eventName;
        private boolean postToMainThread;
        private List<String> filterList;
        private boolean addHashId;
        private boolean includeHidden;
        private boolean requireUrl;
        boolean listenLayoutChanges;
        private boolean recursive;
        private boolean trackingEnabled;
        private boolean perViewTracker;

        public TrackingConfig() {
        }

        public final WebViewTracker2<T>.TrackingConfig setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setFilterList(List<String> filterList) {
            this.filterList = filterList;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setAddHashId(boolean addHashId) {
            this.addHashId = addHashId;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setIncludeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setRequireUrl(boolean requireUrl) {
            this.requireUrl = requireUrl;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setListenLayoutChanges(boolean listenLayoutChanges) {
            this.listenLayoutChanges = listenLayoutChanges;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setRecursive(boolean recursive) {
            this.recursive = recursive;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setPerViewTracker(boolean perViewTracker) {
            this.perViewTracker = perViewTracker;
            return this;
        }

        public final WebViewTracker2<T>.TrackingConfig setPostToMainThread(boolean postToMainThread) {
            this.postToMainThread = postToMainThread;
            return this;
        }
    }
}
