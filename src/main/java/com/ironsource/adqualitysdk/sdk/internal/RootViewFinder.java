package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.webkit.WebView;

final class RootViewFinder extends WebViewTracker {
    RootViewFinder() {
    }

    @Override
    final Object createViewState(WebView webView) {
        // Walks up the hierarchy to the topmost View ancestor
        View root;
        for (root = webView; root.getParent() instanceof View; root = (View) root.getParent()) {
        }

        return root;
    }
}
