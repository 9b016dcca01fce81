/*
 * Passes chrome-client events from a tracked WebView to its WebViewTracker3. Each JavaScript
 * prompt message is forwarded as a bridge call, and the first time progress reaches 100 the owner
 * is told that the page loaded.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeHandler extends WebChromeClient {

    private WebViewTracker3 owner;
    private boolean reported = false;

    WebViewChromeHandler(WebViewTracker3 webViewTracker) {
        this.owner = webViewTracker;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        this.owner.onBridgeCall(webView, str2);
        // Returning false leaves the prompt to the WebView's default handling.
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // The reported flag allows only one page-loaded notification per handler instance, even
        // across later navigations.
        if (i == 100 && !this.reported) {
            this.reported = true;
            this.owner.onPageLoaded(webView);
        }
    }

}
