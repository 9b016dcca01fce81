package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Passes every callback to the secondary client first, then to the wrapped
 * client, or to the default implementation when no client is wrapped.
 */
public class WebViewClientWrapper extends WebViewClient implements Invocable, ClientWrapper {

    private static char xorKeyChar = '\ub7a0';
    private static int charShift = 30;
    private static long xorKeyLong;
    private static int xorKeyInt;

    private WebViewClient primaryClient;
    private WebViewClient secondaryClient;

    public WebViewClientWrapper(WebViewClient primaryClient, WebViewClient secondaryClient) {
        this.primaryClient = primaryClient;
        this.secondaryClient = secondaryClient;
    }

    @Override
    public final WebViewClient getWebViewClient() {
        return primaryClient;
    }

    private Object getSecondaryClient() {
        return secondaryClient;
    }

    private boolean hasCustomClient() {
        if (primaryClient == null) {
            return false;
        }
        return !primaryClient.getClass().equals(WebViewClient.class);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrlLoading(view, url, false);
    }

    private boolean overrideUrlLoading(WebView view, String url, boolean inner) {
        try {
            if (secondaryClient.shouldOverrideUrlLoading(view, url) || inner) {
                if (primaryClient instanceof WebViewClientWrapper) {
                    ((WebViewClientWrapper) primaryClient).overrideUrlLoading(view, url, true);
                }
                return true;
            }
        } catch (Throwable throwable) {
            float complexToFloat = TypedValue.complexToFloat(0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(
                    decodeShifted(4 - (ViewConfiguration.getEdgeSlop() >> 16), false,
                            "",
                            131 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            22 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    decodeXor(View.resolveSizeAndState(0, 0, 0), "\u0000\u0000\u0000\u0000",
                            "",
                            "",
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1)).intern(),
                    throwable,
                    false);
        }

        if (hasCustomClient()) {
            return primaryClient.shouldOverrideUrlLoading(view, url);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideRequestLoading(view, request, false);
    }

    private boolean overrideRequestLoading(WebView view, WebResourceRequest request, boolean inner) {
        try {
            if (secondaryClient.shouldOverrideUrlLoading(view, request) || inner) {
                if (primaryClient instanceof WebViewClientWrapper) {
                    ((WebViewClientWrapper) primaryClient).overrideRequestLoading(view, request, true);
                }
                return true;
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(4 - TextUtils.indexOf("", ""), false,
                            "",
                            Color.alpha(0) + 131, 21 - ImageFormat.getBitsPerPixel(0)).intern(),
                    decodeXor(TextUtils.indexOf("", "", 0, 0), "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) (34401 - (ViewConfiguration.getTouchSlop() >> 8))).intern(),
                    throwable,
                    false);
        }

        if (primaryClient != null) {
            return primaryClient.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            secondaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted((ViewConfiguration.getScrollDefaultDelay() >> 16) + 4, false,
                            "",
                            130 - TextUtils.indexOf("", '0', 0, 0), 22 - ExpandableListView.getPackedPositionType(0L)).intern(),
                    decodeXor(ViewConfiguration.getTapTimeout() >> 16, "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) View.getDefaultSize(0, 0)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient == null) {
            super.onPageStarted(view, url, favicon);
        } else {
            primaryClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            secondaryClient.onPageFinished(view, url);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(View.MeasureSpec.makeMeasureSpec(0, 0) + 4, false,
                            "",
                            131 - (ViewConfiguration.getFadingEdgeLength() >> 16), TextUtils.indexOf("", '0', 0, 0) + 23).intern(),
                    decodeXor((android.os.Process.getThreadPriority(0) + 20 >> 6) + 2081427274, "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            secondaryClient.onLoadResource(view, url);
        } catch (Throwable throwable) {
            float length = PointF.length(0.0F, 0.0F);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(
                    decodeShifted((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4, false,
                            "",
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 131,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22).intern(),
                    decodeXor(KeyEvent.getDeadChar(0, 0) - 706510985, "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            secondaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(3 - ImageFormat.getBitsPerPixel(0), false,
                            "",
                            (KeyEvent.getMaxKeyCode() >> 16) + 131, (android.os.Process.myTid() >> 22) + 22).intern(),
                    decodeShifted(AndroidCharacter.getMirror('0') - 22, true,
                            "",
                            130 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.getOffsetBefore("", 0) + 43).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            secondaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted((ViewConfiguration.getWindowTouchSlop() >> 8) + 4, false,
                            "",
                            ExpandableListView.getPackedPositionType(0L) + 131, 22 - View.MeasureSpec.getMode(0)).intern(),
                    decodeShifted(ImageFormat.getBitsPerPixel(0) + 27, true,
                            "",
                            View.MeasureSpec.getSize(0) + 130, Color.alpha(0) + 43).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(4 - (ViewConfiguration.getLongPressTimeout() >> 16), false,
                            "",
                            131 - (ViewConfiguration.getTapTimeout() >> 16),
                            22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                    decodeShifted(2 - Drawable.resolveOpacity(0, 0), false,
                            "",
                            128 - Gravity.getAbsoluteGravity(0, 0), 39 - TextUtils.indexOf("", "")).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            secondaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(4 - ExpandableListView.getPackedPositionType(0L), false,
                            "",
                            131 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 22 - View.MeasureSpec.getSize(0)).intern(),
                    decodeShifted(TextUtils.getOffsetAfter("", 0) + 3, false,
                            "",
                            View.resolveSize(0, 0) + 127, TextUtils.getCapsMode("", 0, 0) + 36).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            secondaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable throwable) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(
                    decodeShifted(View.MeasureSpec.getMode(0) + 4, false,
                            "",
                            ExpandableListView.getPackedPositionGroup(0L) + 131, AndroidCharacter.getMirror('0') - 26).intern(),
                    decodeXor((ViewConfiguration.getFadingEdgeLength() >> 16) + 1131808000, "\u0000\u0000\u0000\u0000",
                            "",
                            "",
                            (char) (59150 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))).intern(),
                    throwable,
                    false);
        }
        if (primaryClient == null) {
            super.onFormResubmission(view, dontResend, resend);
        } else {
            primaryClient.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable throwable) {
            float complexToFloat = TypedValue.complexToFloat(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(
                    decodeShifted(KeyEvent.getDeadChar(0, 0) + 4, false,
                            "",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 131,
                            TextUtils.getTrimmedLength("") + 22).intern(),
                    decodeShifted(14 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), true,
                            "",
                            130 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), Color.blue(0) + 43).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            secondaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable throwable) {
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(
                    decodeShifted(4 - (KeyEvent.getMaxKeyCode() >> 16), false,
                            "",
                            View.MeasureSpec.getSize(0) + 131, 22 - View.resolveSizeAndState(0, 0, 0)).intern(),
                    decodeXor((ViewConfiguration.getPressedStateDuration() >> 16) - 310315717, "\u0000\u0000\u0000\u0000",
                            "",
                            "",
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18728)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            secondaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable throwable) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(
                    decodeShifted((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4, false,
                            "",
                            131 - View.resolveSizeAndState(0, 0, 0), 22 - ExpandableListView.getPackedPositionType(0L)).intern(),
                    decodeShifted((ViewConfiguration.getEdgeSlop() >> 16) + 1, false,
                            "",
                            128 - TextUtils.getTrimmedLength(""), 48 - TextUtils.getTrimmedLength("")).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(
                    decodeShifted(3 - TextUtils.indexOf("", '0', 0, 0), false,
                            "",
                            TextUtils.getOffsetAfter("", 0) + 131, 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    decodeXor(Color.argb(0, 0, 0, 0), "\u0000\u0000\u0000\u0000",
                            "",
                            "",
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            secondaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable throwable) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(
                    decodeShifted(4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), false,
                            "",
                            130 - (byte) KeyEvent.getModifierMetaStateMask(),
                            23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(),
                    decodeXor((KeyEvent.getMaxKeyCode() >> 16) + 972531530, "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) ((android.os.Process.myTid() >> 22) + 1146)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            return primaryClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            secondaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable throwable) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ErrorReporter.report(
                    decodeShifted(4 - KeyEvent.keyCodeFromString(""), false,
                            "",
                            131 - (KeyEvent.getMaxKeyCode() >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 23).intern(),
                    decodeXor(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) (-16775876 - Color.rgb(0, 0, 0))).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            secondaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(
                    decodeShifted((android.os.Process.myPid() >> 22) + 4, false,
                            "",
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 130,
                            22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(),
                    decodeShifted(25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), false,
                            "",
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 125, 35 - Color.red(0)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted(TextUtils.getTrimmedLength("") + 4, false,
                            "",
                            131 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.indexOf("", '0') + 23).intern(),
                    decodeShifted((ViewConfiguration.getTapTimeout() >> 16) + 3, false,
                            "",
                            128 - (KeyEvent.getMaxKeyCode() >> 16), -16777173 - Color.rgb(0, 0, 0)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient != null) {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            secondaryClient.onPageCommitVisible(view, url);
        } catch (Throwable throwable) {
            ErrorReporter.report(
                    decodeShifted((ViewConfiguration.getScrollBarSize() >> 8) + 4, false,
                            "",
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 131,
                            (KeyEvent.getMaxKeyCode() >> 16) + 22).intern(),
                    decodeXor(Drawable.resolveOpacity(0, 0), "\u0000\u0000\u0000\u0000",
                            "",
                            "", (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                    throwable,
                    false);
        }

        if (primaryClient != null) {
            primaryClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            secondaryClient.onReceivedError(view, request, error);
        } catch (Throwable throwable) {
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(
                    decodeShifted(4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), false,
                            "",
                            179 - AndroidCharacter.getMirror('0'), View.MeasureSpec.getSize(0) + 22).intern(),
                    decodeShifted((ViewConfiguration.getWindowTouchSlop() >> 8) + 3, false,
                            "",
                            128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            TextUtils.lastIndexOf("", '0') + 37).intern(),
                    throwable,
                    false);
        }
        if (primaryClient == null) {
            super.onReceivedError(view, request, error);
        } else {
            primaryClient.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable throwable) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(
                    decodeShifted(3 - ExpandableListView.getPackedPositionChild(0L), false,
                            "",
                            131 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(),
                    decodeShifted(Color.red(0) + 10, false,
                            "",
                            128 - (ViewConfiguration.getScrollBarSize() >> 8), 39 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    throwable,
                    false);
        }
        if (primaryClient == null) {
            super.onReceivedHttpError(view, request, errorResponse);
        } else {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public final Object dispatch(String methodName, List<Object> list, CommandParams commandParams, ScopeMap scopeMap) {
        int command = -1;
        switch (methodName.hashCode()) {
            case 368095040:
                if (methodName.equals(decodeXor(ViewConfiguration.getMaximumFlingVelocity() >> 16, "\u0000\u0000\u0000\u0000",
                        "",
                        "", (char) (33537 - (android.os.Process.myTid() >> 22))).intern())) {
                    command = 1;
                }
                break;
            case 381550901:
                if (methodName.equals(decodeXor(477158362 - TextUtils.getTrimmedLength(""), "\u0000\u0000\u0000\u0000",
                        "",
                        "", (char) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    command = 0;
                }
                break;
            default:
        }
        if (command == 0) {
            return getWebViewClient();
        }
        if (command == 1) {
            return getSecondaryClient();
        }
        return null;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decodeShifted(int rotation, boolean reverse, String encoded, int offset, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (ShiftDecodeState.lock) {
            char[] chars = new char[length];
            ShiftDecodeState.index = 0;
            while (ShiftDecodeState.index < length) {
                ShiftDecodeState.current = source[ShiftDecodeState.index];
                chars[ShiftDecodeState.index] = (char) (ShiftDecodeState.current + offset);
                chars[ShiftDecodeState.index] -= charShift;
                ShiftDecodeState.index++;
            }
            if (rotation > 0) {
                ShiftDecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - ShiftDecodeState.rotation, ShiftDecodeState.rotation);
                System.arraycopy(copy, ShiftDecodeState.rotation, chars, 0, length - ShiftDecodeState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecodeState.index = 0;
                while (ShiftDecodeState.index < length) {
                    reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                    ShiftDecodeState.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }

    // XORs each data char with a keystream built from the key and state chars.
    private static String decodeXor(int seed, String state, String data, String key, char keyMask) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        String result;
        synchronized (XorDecodeState.lock) {
            char[] mixed = keyChars.clone();
            char[] carry = stateChars.clone();
            mixed[0] = (char) (keyMask ^ mixed[0]);
            carry[2] += (char) seed;
            int length = dataChars.length;
            char[] out = new char[length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < length) {
                int next = (XorDecodeState.index + 2) % 4;
                int slot = (XorDecodeState.index + 3) % 4;
                XorDecodeState.value = (char) ((mixed[XorDecodeState.index % 4] * 32718 + carry[next]) % 65535);
                carry[slot] = (char) ((mixed[slot] * 32718 + carry[next]) / 65535);
                mixed[slot] = XorDecodeState.value;
                int position = XorDecodeState.index;
                char dataChar = dataChars[XorDecodeState.index];
                out[position] = (char) (int) (mixed[slot] ^ dataChar ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                XorDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
