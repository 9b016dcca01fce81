package com.telnovel.sevenlittlewords.internet;

import java.io.IOException;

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
     */
    public static String getRequest(String url) throws IOException {
        try (Response response = execute(url)) {
            return response.body().string();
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
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Failed to download " + url + ": " + response.code());
        }
        return response;
    }
}
