// Stand-in for SafeDK's CreativeInfoManager with the monitor off: streams pass through unchanged and nothing is recorded.
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {

    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        return stream;
    }

    public static OutputStream a(String sdk, String url, OutputStream stream) {
        return stream;
    }

    public static void a(String sdk, String url) {
    }

    public static void a(String data, String webView, String sdk) {
    }
}
