// Stand-in for SafeDK's NetworkBridge with the monitor off: network use is allowed for every SDK and requests are only logged.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public class NetworkBridge {

    public static boolean isNetworkEnabled(String sdk) {
        return true;
    }

    public static void monitorRequest(String sdk, long startTime, String url) {
        Logger.d("NetworkBridge " + sdk + " request " + url + " took " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        Logger.d("NetworkBridge WebView load " + url);
    }

    public static void logWebviewPageFinished(WebView webView, String url, String sdk) {
        Logger.d("NetworkBridge " + sdk + " WebView finished " + url);
    }
}
