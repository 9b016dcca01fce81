/*
 * Keeps one tracker per WebView in a static map and installs its own client and chrome handlers on
 * that WebView through WebViewClientPatcher. It then passes each of the four WebViewCallback
 * events those handlers raise on to every registered listener. The handlers read urlPrefix,
 * interceptEnabled and webController directly from the tracker.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewTracker3 implements WebViewCallback {

    private static Map<WebView, WebViewTracker3> instances = new WeakHashMap<>();
    WebViewClientPatcher webController;
    private Set<WebViewCallback> listeners = new HashSet<>();
    /**
     * WebViewClientHandler checks URLs against this prefix and strips it from bridge messages.
     */
    String urlPrefix;
    /**
     * When false, non-bridge URL loads are never handed to WebClientFactory.
     */
    boolean interceptEnabled;

    private WebViewTracker3(final WebView webView, String str, boolean z) {
        this.urlPrefix = str;
        this.webController = new WebViewClientPatcher(webView);
        this.interceptEnabled = z;
        this.webController.attachWebViewClient(new WebViewClientHandler(this));
        this.webController.attachWebChromeClient(new WebViewChromeHandler(this));
    }

    /**
     * Only the first call for a given WebView uses str and z. Later calls return the existing
     * tracker and ignore new arguments.
     */
    public static WebViewTracker3 getInstance(WebView webView, String str, boolean z) {
        WebViewTracker3 webViewTracker = instances.get(webView);
        if (webViewTracker == null) {
            webViewTracker = new WebViewTracker3(webView, str, z);
            instances.put(webView, webViewTracker);
        }
        return webViewTracker;
    }

    /**
     * Each reattach installs a fresh handler with reset state, so a new chrome handler can report
     * a page load again.
     */
    public final void attachWebViewClient() {
        this.webController.attachWebViewClient(new WebViewClientHandler(this));
    }

    public final void attachChromeClient() {
        this.webController.attachWebChromeClient(new WebViewChromeHandler(this));
    }

    public final void addListener(WebViewCallback webViewCallback) {
        this.listeners.add(webViewCallback);
    }

    public final void removeListener(WebViewCallback webViewCallback) {
        this.listeners.remove(webViewCallback);
    }

    /**
     * Returns whatever the patcher reports from isPatched.
     */
    public final boolean isPageLoading() {
        return this.webController.isPatched();
    }

    public final WebView getWebView() {
        return this.webController.getWebView();
    }

    public final ClientWrapper getState() {
        return this.webController.getClient();
    }

    @Override
    public final void onPageLoaded(WebView webView) {
        // The loop walks a copy of the set, so a listener can add or remove listeners during the
        // callback without a ConcurrentModificationException. Null entries are skipped.
        for (WebViewCallback webViewCallback : new HashSet<>(this.listeners)) {
            if (webViewCallback != null) {
                webViewCallback.onPageLoaded(webView);
            }
        }
    }

    @Override
    public final void onBridgeMessage(WebView webView, String str, String str2) {
        for (WebViewCallback webViewCallback : new HashSet<>(this.listeners)) {
            if (webViewCallback != null) {
                webViewCallback.onBridgeMessage(webView, str, str2);
            }
        }
    }

    @Override
    public final void onUrlLoading(WebView webView, String str, boolean z) {
        // The boolean is passed on unchanged. It is WebViewClientHandler's url-changed flag.
        for (WebViewCallback webViewCallback : new HashSet<>(this.listeners)) {
            if (webViewCallback != null) {
                webViewCallback.onUrlLoading(webView, str, z);
            }
        }
    }

    @Override
    public final void onBridgeCall(WebView webView, String str) {
        // The string is the prompt message that WebViewChromeHandler received.
        for (WebViewCallback webViewCallback : new HashSet<>(this.listeners)) {
            if (webViewCallback != null) {
                webViewCallback.onBridgeCall(webView, str);
            }
        }
    }
}
