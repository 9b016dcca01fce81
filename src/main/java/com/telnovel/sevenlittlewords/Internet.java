package com.telnovel.sevenlittlewords;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Holds the routines for sending and receiving Internet messages.
 */
public class Internet {

    /**
     * Fetches url with default client settings and returns the body, or "" on any failure,
     * including non-2xx replies and runtime errors.
     */
    public static String getRequest(String url) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        String responseText = "";
        try {
            // BasicResponseHandler throws for status codes of 300 and above, so only 2xx bodies
            // reach responseText.
            responseText = client.execute(get, new BasicResponseHandler());
        } catch (Throwable e) {
            Log.e("getRequest", "Exception fetching data", e);
        }
        return responseText;
    }

    /**
     * Fetches url and records the outcome in App.it.downloadStatus. The timeout applies only to
     * reading; connecting always gets 5000 ms.
     */
    public static String getRequest(String url, int timeout) {
        // Set to success first so each call starts fresh. Every caught failure below overwrites
        // it. Unchecked exceptions propagate and leave it as success.
        App.it.downloadStatus = "DOWNLOAD_SUCCEEDED";
        String result = "";
        try {

            HttpGet get = new HttpGet(url);
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the timeout in milliseconds until a busy connection times out.
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);

            HttpClient client = new DefaultHttpClient(httpParameters);
            ResponseHandler<String> handler = new BasicResponseHandler();
            result = client.execute(get, handler);

            // A 2xx reply with an empty body still counts as a failure for callers that check the
            // status.
            if (result.length() == 0) {
                App.it.downloadStatus = "NOTHING_RETURNED";
            }
        } catch (ConnectTimeoutException conEx) {
            conEx.printStackTrace();
            result = "";
            App.it.downloadStatus = "CONNECTION_TIMED_OUT";
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result = "";
            App.it.downloadStatus = "CLIENT_PROTOCOL_EXCEPTION";
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
            App.it.downloadStatus = "NO_INTERNET";
        }

        return result;
    }

    /**
     * Execute a get request to a specified url.
     *
     * @param url
     *            The url to fetch.
     * @param timeout
     *            The amount of time before the fetch request times out.
     * @return The content from the requested URL.
     */
    public static String getRequest2(String url, int timeout) {
        HttpURLConnection urlConnection = null;
        String result = "";
        try {
            URL urlToRequest = new URL(url);
            urlConnection = (HttpURLConnection) urlToRequest.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(timeout);
            // getInputStream throws IOException for connection failures and for error status
            // codes, so result stays "".
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            result = convertStreamToString(in);
        } catch (ConnectTimeoutException conEx) {
            conEx.printStackTrace();
            result = "";
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result = "";
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (urlConnection != null) {
                try {
                    // Runs after convertStreamToString has closed the stream, and also after
                    // failures, so the connection is always released.
                    urlConnection.disconnect();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * Utility to convert the response string of an http request to a string.
     *
     * @param is
     *            InputStream.
     * @return String - inputStream as a string.
     */
    public static String convertStreamToString(InputStream is) {
        // Decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine strips "\n" and "\r\n", so every line is re-terminated with "\n": "a\r\nb"
            // becomes "a\nb\n". An empty stream gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                // Closes the caller's stream in every case.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Execute a post request with a string of key/value pairs.
     *
     * @param url
     *            The url to fetch.
     * @param postData
     *            String key value pairs separated by '&'.
     * @param timeout
     *            The amount of time before the fetch request times out.
     * @return The content from the request.
     */
    public static String postRequest(String url, String postData, int timeout) {
        // Connects within 3000 ms, waits up to timeout ms for data, and returns the body or "" on
        // I/O failure.
        HttpParams httpParameters;
        String result;
        int timeoutConnection = 3000;
        try {
            HttpPost httpPost = new HttpPost(url);

            httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);

            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
            List<NameValuePair> nameValuePairs = createNameValuPairs(postData);
            // Values are form-encoded here, so postData must hold raw text. "a=b%20c" would send
            // the literal "%20" encoded again.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Returns the body whatever the status code, because no response handler checks it.
            result = EntityUtils.toString(httpClient.execute(httpPost).getEntity());

        } catch (ConnectTimeoutException conEx) {
            conEx.printStackTrace();
            result = "";
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result = "";
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Execute a post request with a string of key/value pairs.
     *
     * @param url
     *            The url to fetch.
     * @param postData
     *            String key value pairs separated by '&'.
     * @return String. The result from the request.
     */
    public static String postRequest(String url, String postData) {
        String responseString;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = createNameValuPairs(postData);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            // This is the entity body, or "" when the reply has none.
            responseString = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : "";
        } catch (ClientProtocolException e) {
            // On failure "" is returned in place of a response.
            e.printStackTrace();
            responseString = "";
        } catch (IOException e) {
            e.printStackTrace();
            responseString = "";
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return responseString;
    }

    /*
     * Splits "key=value&key=value" text into a list of name/value pairs.
     */
    private static List<NameValuePair> createNameValuPairs(String text) {
        // "name=Ann&score=7" gives [(name, Ann), (score, 7)]. Trailing "&" pieces are dropped by
        // split, and a null text throws NullPointerException.
        String[] split = text.split("\\&");
        List<NameValuePair> keyValues = new ArrayList<NameValuePair>(split.length);
        for (int i = 0; i < split.length; i++) {
            // A piece with no value, such as "a=", "a" or "", gets the value "". "a=b=c" keeps
            // only "b".
            String[] keyValue = split[i].split("\\=");
            String key = keyValue[0];
            String value = keyValue.length > 1 ? keyValue[1] : "";
            BasicNameValuePair nextValuPair = new BasicNameValuePair(key, value);
            keyValues.add(nextValuPair);
        }

        return keyValues;
    }
} /* End of class. */
