package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Helper class to patch WebViews. It replaces the existing WebViewClient and WebChromeClient
 * with wrappers that combine the original client with the given one.
 */
public final class WebViewClientPatcher {
    private static char[] charTable = {};
    private static char xorKey = '\u0005';
    private static int callSeed = 1;
    private static int callIndex;

    private WeakReference<WebView> webViewRef;
    private boolean patched;
    private WeakReference<ClientWrapper> clientRef;

    /**
     * Creates a new patcher for the given WebView.
     * The SDK only holds a weak reference to the view, to prevent any kind of leakage.
     *
     * @param webView The WebView to patch.
     */
    public WebViewClientPatcher(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Returns the WebView for this patcher.
     * This is provided as a weak reference, so it may return null.
     *
     * @return The WebView for this patcher.
     */
    public final WebView getWebView() {
        int seed = callSeed + 67;
        callIndex = seed % 128;
        WebView webView;
        if ((seed % 2 != 0 ? 1 : 0) != 1) {
            webView = webViewRef.get();
        } else {
            webView = webViewRef.get();
            try {
                ((WebViewClientPatcher) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = callSeed + 35;
        callIndex = next % 128;
        int parity = next % 2;
        return webView;
    }

    /**
     * Returns the client wrapper for this patcher.
     * This is provided as a weak reference, so it may return null.
     *
     * @return The client wrapper this patcher will use for the WebView.
     */
    public final ClientWrapper getClient() {
        WeakReference<ClientWrapper> reference = clientRef;
        int flag = 1;
        if ((reference != null ? 0 : 1) != 1) {
            int seed = callSeed + 37;
            callIndex = seed % 128;
            ClientWrapper clientWrapper;
            if (seed % 2 != 0) {
                clientWrapper = clientRef.get();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                clientWrapper = clientRef.get();
            }
            int next = callIndex + 81;
            callSeed = next % 128;
            if ((next % 2 != 0 ? 0 : flag) != 0) {
                try {
                    int quotient = 89 / 0;
                    return clientWrapper;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return clientWrapper;
        }
        return null;
    }

    /**
     * Stores the reference to the client wrapper for later use.
     *
     * @param wrapper The client wrapper this patcher will use for the WebView.
     */
    private void storeClient(ClientWrapper wrapper) {
        clientRef = new WeakReference<>(wrapper);
        int seed = callIndex + 71;
        callSeed = seed % 128;
        if ((seed % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((WebViewClientPatcher) null).baseHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Creates a weak reference to the given chrome client wrapper without keeping it.
     *
     * @param state The wrapper to reference.
     */
    private static void keepReference(ViewCallbacks.DecoderState state) {
        new WeakReference<>(state);
        int seed = callIndex + 57;
        callSeed = seed % 128;
        int parity = seed % 2;
    }

    /**
     * Attaches the given WebViewClient to this patcher's WebView.
     * The WebView's current client is wrapped together with the given one.
     * On failure the error is reported and the WebView is marked as not patched.
     *
     * @param patcherClient the client to combine with the WebView's current client.
     */
    public final void attachWebViewClient(WebViewClient patcherClient) {
        int seed = callSeed + 57;
        callIndex = seed % 128;
        int parity = seed % 2;
        WebView webView = getWebView();
        if (webView != null) {
            try {
                final WebViewClientWrapper wrapper = new WebViewClientWrapper(WebClientFactory.createViewClient(webView), patcherClient);
                storeClient(wrapper);
                webView.setWebViewClient(wrapper);
                patched = true;
            } catch (Exception e) {
                float minVolume = AudioTrack.getMinVolume();
                String param1 = decryptText((byte) (Drawable.resolveOpacity(0, 0) + 34), 16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "").intern();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                String param2 = decryptText((byte) (7 - View.getDefaultSize(0, 0)), 28 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern();
                ErrorReporter.report(param1, param2, e, false);
                patched = false;
                return;
            }
            int next = callSeed + 3;
            callIndex = next % 128;
            int nextParity = next % 2;
            return;
        }
        patched = false;
    }

    /**
     * Attaches the given WebChromeClient to this patcher's WebView.
     * The WebView's current chrome client is wrapped together with the given one.
     * On failure the error is reported.
     *
     * @param patcherClient the client to combine with the WebView's current chrome client.
     */
    public final void attachWebChromeClient(final WebChromeClient patcherClient) {
        WebView webView;
        int seed = callSeed + 75;
        callIndex = seed % 128;
        if ((seed % 2 != 0 ? 63 : 84) != 63) {
            webView = getWebView();
            if (webView == null) {
                int next = callSeed + 7;
                callIndex = next % 128;
                int parity = next % 2;
                return;
            }
        } else {
            webView = getWebView();
            try {
                ((WebViewClientPatcher) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (webView == null) {
                int next = callSeed + 7;
                callIndex = next % 128;
                int parity = next % 2;
                return;
            }
        }
        try {
            final JSClientWrapper wrapper = new JSClientWrapper(WebClientFactory.createChromeClient(webView), patcherClient);
            keepReference(wrapper);
            webView.setWebChromeClient(wrapper);
            return;
        } catch (Exception e) {
            ErrorReporter.report(decryptText((byte) (33 - MotionEvent.axisFromString("")), AndroidCharacter.getMirror('0') - 32, "").intern(), decryptText((byte) (102 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), Color.alpha(0) + 29, "").intern(), e, false);
        }
        int next = callSeed + 7;
        callIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Checks whether this WebView has been patched by the SDK.
     *
     * @return True if the WebViewClient wrapper was created and set successfully.
     * If there was any problem while doing so, it will return false.
     */
    public final boolean isPatched() {
        int seed = callSeed + 75;
        callIndex = seed % 128;
        boolean result;
        if ((seed % 2 != 0 ? 0 : 1) != 0) {
            result = this.patched;
        } else {
            result = this.patched;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    private static String decryptText(byte weight, int length, String str) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (PairCipherState.lock) {
            char[] table = charTable;
            char key = xorKey;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (charArray[length] - weight);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.char1 = charArray[PairCipherState.index];
                    PairCipherState.char2 = charArray[PairCipherState.index + 1];
                    if (PairCipherState.char1 != PairCipherState.char2) {
                        PairCipherState.row1 = PairCipherState.char1 / key;
                        PairCipherState.col1 = PairCipherState.char1 % key;
                        PairCipherState.row2 = PairCipherState.char2 / key;
                        PairCipherState.col2 = PairCipherState.char2 % key;
                        if (PairCipherState.col1 == PairCipherState.col2) {
                            PairCipherState.row1 = ((PairCipherState.row1 + key) - 1) % key;
                            PairCipherState.row2 = ((PairCipherState.row2 + key) - 1) % key;
                            int first = (PairCipherState.row1 * key) + PairCipherState.col1;
                            int second = (PairCipherState.row2 * key) + PairCipherState.col2;
                            decoded[PairCipherState.index] = table[first];
                            decoded[PairCipherState.index + 1] = table[second];
                        } else if (PairCipherState.row1 == PairCipherState.row2) {
                            PairCipherState.col1 = ((PairCipherState.col1 + key) - 1) % key;
                            PairCipherState.col2 = ((PairCipherState.col2 + key) - 1) % key;
                            int first = (PairCipherState.row1 * key) + PairCipherState.col1;
                            int second = (PairCipherState.row2 * key) + PairCipherState.col2;
                            decoded[PairCipherState.index] = table[first];
                            decoded[PairCipherState.index + 1] = table[second];
                        } else {
                            int first = (PairCipherState.row1 * key) + PairCipherState.col2;
                            int second = (PairCipherState.row2 * key) + PairCipherState.col1;
                            decoded[PairCipherState.index] = table[first];
                            decoded[PairCipherState.index + 1] = table[second];
                        }
                    } else {
                        decoded[PairCipherState.index] = (char) (PairCipherState.char1 - weight);
                        decoded[PairCipherState.index + 1] = (char) (PairCipherState.char2 - weight);
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
