/*
 * Watches navigation in a tracked WebView and reports it to WebViewTracker3. A page start or
 * finish is reported as a page load. A URL that begins with the owner's prefix is consumed as a
 * bridge message, and any other navigation is reported with a flag that says whether the page URL
 * changed. The loading, pageFinished and lastOriginalUrl fields carry state between these
 * callbacks and feed that flag.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientHandler extends WebViewClient {

    private WebViewTracker3 owner;
    private boolean loading = false;
    private boolean pageFinished = false;
    private String lastOriginalUrl = null;

    WebViewClientHandler(WebViewTracker3 webViewTracker) {
        this.owner = webViewTracker;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.owner.onPageLoaded(webView);
        this.loading = true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        this.owner.onPageLoaded(webView);
        this.loading = false;
        this.pageFinished = true;
        if (this.lastOriginalUrl == null) {
            // The original URL is captured only once here, so later finishes keep the first value.
            this.lastOriginalUrl = webView.getOriginalUrl();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (handleBridgeUrl(webView, str)) {
            // A bridge URL returns true, so the WebView does not navigate to it.
            return true;
        }
        if (this.lastOriginalUrl == null) {
            this.lastOriginalUrl = webView.getOriginalUrl();
        }
        this.owner.onUrlLoading(webView, str, urlChanged(webView));
        // After a reported navigation, pageFinished is true and loading is false. The urlChanged
        // check then passes on its first clause only after a later onPageStarted sets loading
        // again.
        this.pageFinished = true;
        this.loading = false;
        // If a non-default WebViewClient is recorded, or interception is disabled, this returns
        // false and the WebView loads the URL itself. Otherwise WebClientFactory decides.
        if (hasCustomClient() || !this.owner.interceptEnabled) {
            return false;
        }
        return WebClientFactory.overrideUrlLoading(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based overload sends its URL through the string version, so both overloads
        // behave the same.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    private boolean hasCustomClient() {
        ClientWrapper state = this.owner.webController.getClient();
        // A plain WebViewClient instance counts as no custom client, but any subclass does count.
        return (state.getWebViewClient() == null || state.getWebViewClient().getClass().equals(WebViewClient.class)) ? false : true;
    }

    private boolean urlChanged(WebView webView) {
        // True when a page started after an earlier finish or override, or when both original URLs
        // are known and differ, such as a remembered "a" against a current "b". A null on either
        // side leaves only the first clause.
        return (this.loading && this.pageFinished) || (webView.getOriginalUrl() != null && this.lastOriginalUrl != null && !webView.getOriginalUrl().equals(this.lastOriginalUrl));
    }

    private boolean handleBridgeUrl(WebView webView, String str) {
        if (!str.startsWith(this.owner.urlPrefix)) {
            return false;
        }
        // The listeners get the text after the prefix, so a prefix "x:" with the URL "x:ping"
        // yields "ping".
        this.lastOriginalUrl = webView.getOriginalUrl();
        String substring = str.substring(this.owner.urlPrefix.length());
        WebViewTracker3 webViewTracker = this.owner;
        webViewTracker.onBridgeMessage(webView, webViewTracker.urlPrefix, substring);
        return true;
    }
}
