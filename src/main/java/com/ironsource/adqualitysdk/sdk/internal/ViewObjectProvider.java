/*
 * Tracker whose per-WebView state is the root object from ViewUtils.getViewRoot.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.webkit.WebView;

final class ViewObjectProvider extends WebViewTracker {
    ViewObjectProvider() {
    }

    @Override
    final Object createViewState(WebView webView) {
        return ViewUtils.getViewRoot(webView);
    }
}
