package com.telnovel.sevenlittlewords.internet;

import java.io.IOException;
import java.net.SocketTimeoutException;

import com.telnovel.sevenlittlewords.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP GETs through one shared OkHttp client. Call them off the UI thread.
 */
public class okHttpConnect {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns the body of url as text. A reply other than 2xx throws, as a failed connection does.
     * The outcome is kept in App.it.downloadStatus, which the daily puzzle reads after a failure.
     */
    public static String getRequest(String url) throws IOException {
        try (Response response = execute(url)) {
            String body = response.body().string();
            App.it.downloadStatus = body.length() == 0 ? "NOTHING_RETURNED" : "DOWNLOAD_SUCCEEDED";
            return body;
        }
    }

    /**
     * Returns the body of url as bytes (the ad image).
     */
    public static byte[] getBytes(String url) throws IOException {
        try (Response response = execute(url)) {
            return response.body().bytes();
        }
    }

    private static Response execute(String url) throws IOException {
        Response response;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            App.it.downloadStatus = e instanceof SocketTimeoutException ? "CONNECTION_TIMED_OUT" : "NO_INTERNET";
            throw e;
        }
        if (!response.isSuccessful()) {
            App.it.downloadStatus = "CLIENT_PROTOCOL_EXCEPTION";
            response.close();
            throw new IOException("Failed to download " + url + ": " + response.code());
        }
        return response;
    }
}
