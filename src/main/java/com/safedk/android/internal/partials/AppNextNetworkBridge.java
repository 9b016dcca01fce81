/*
 * Gates network calls behind NetworkBridge.isNetworkEnabled for the fixed package key and reports
 * the ones it lets through. When access is off, status queries return null or false, stream and
 * connection methods throw IOException with a fixed message, and the WebView loads do nothing. For
 * allowed requests most methods take the time before the real call, perform it, then hand that
 * start time and the URL to NetworkBridge.monitorRequest, and several also pass the URL, body or
 * stream to CreativeInfoManager. Nothing is stored in this class; each call reads the gate afresh,
 * and page-finished logging runs without any gate.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class AppNextNetworkBridge {

    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager targetInstance) {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        // When disabled, callers get null, which the platform also returns when no network is
        // active, so they behave as if offline.
        return NetworkBridge.isNetworkEnabled("com.appnext")?targetInstance.getActiveNetworkInfo():null;
    }

    public static boolean networkInfoIsConnected(NetworkInfo targetInstance) {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        // False here reads like a disconnected network; the passed NetworkInfo is not consulted at
        // all.
        return NetworkBridge.isNetworkEnabled("com.appnext")?targetInstance.isConnected():false;
    }

    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }

        // Opening a connection sends nothing yet, so there is no timing or monitorRequest here;
        // the wrappers for connect, getInputStream, getOutputStream and getResponseCode record the
        // request instead.
        return targetInstance.openConnection();
    }

    public static InputStream urlOpenStream(URL targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->urlOpenStream(Ljava/net/URL;)Ljava/io/InputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }

        // The start time is taken after the gate, so a denied call is never reported; if
        // openStream throws, monitorRequest is skipped and the exception propagates to the caller.
        long startTime = System.currentTimeMillis();
        InputStream result = targetInstance.openStream();

        NetworkBridge.monitorRequest("com.appnext", startTime, targetInstance.toString());

        return result;
    }

    public static void urlConnectionConnect(URLConnection targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        targetInstance.connect();
        // getURL is read only after connect succeeds; a failed connect throws before any report is
        // made.
        NetworkBridge.monitorRequest("com.appnext", startTime, targetInstance.getURL().toString());
    }

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();

        boolean connected = (Boolean) g.a(targetInstance, "connected");

        String url = targetInstance.getURL().toString();
        Map<String, List<String>> headersMap = targetInstance.getHeaderFields();
        // The caller receives whatever CreativeInfoManager.a returns for the URL, the real stream
        // and the response headers, not necessarily the raw connection stream. getHeaderFields
        // runs before getInputStream, so the request has already been sent when the body stream is
        // opened.
        InputStream is = CreativeInfoManager.a("com.appnext", url, targetInstance.getInputStream(), headersMap);

        // Reached only if getInputStream did not throw, so failed reads are not reported here.
        NetworkBridge.monitorRequest("com.appnext", startTime, url);

        return is;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();

        boolean connected = (Boolean) g.a(targetInstance, "connected");

        OutputStream os = targetInstance.getOutputStream();

        String url = targetInstance.getURL().toString();

        // Callers write to the stream CreativeInfoManager.a returns for the real output stream and
        // URL, not to the connection's stream directly.
        os = CreativeInfoManager.a("com.appnext", url, os);

        NetworkBridge.monitorRequest("com.appnext", startTime, url);

        return os;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        if (!NetworkBridge.isNetworkEnabled("com.appnext")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        boolean connected = (Boolean) g.a(targetInstance, "connected");
        // getResponseCode sends the request if needed and blocks for the reply; startTime was
        // taken before that wait.
        int responseCode = targetInstance.getResponseCode();
        String url = targetInstance.getURL().toString();
        NetworkBridge.monitorRequest("com.appnext", startTime, url);
        // Called after monitorRequest with only the URL; the response code itself is not passed
        // on.
        CreativeInfoManager.a("com.appnext", url);

        return responseCode;
    }

    public static void webviewLoadUrl(WebView targetInstance, String url) {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // With access off the load is dropped without an exception, so the WebView keeps whatever
        // content it already had.
        if (NetworkBridge.isNetworkEnabled("com.appnext")) {
            NetworkBridge.logWebviewLoadURLRequest(targetInstance, url);
            targetInstance.loadUrl(url);
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView targetInstance, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled("com.appnext")) {
            // The HTML data, the WebView's toString value and the package key go to
            // CreativeInfoManager before the load is started.
            CreativeInfoManager.a(data, targetInstance.toString(), "com.appnext");
            targetInstance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static void webViewOnPageFinished(WebView webview, String url) {
        Logger.d("AppNextNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AppNextNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // Not gated: page-finished events are logged even while network access is off, with the
        // package key passed explicitly.
        NetworkBridge.logWebviewPageFinished(webview, url, "com.appnext");
    }
}
