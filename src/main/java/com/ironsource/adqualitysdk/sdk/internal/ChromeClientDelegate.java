/*
 * Wraps an app's WebChromeClient so that a second client sees each WebView chrome event first.
 * Every overridden callback calls delegate inside a catch-all and reports any Throwable through
 * ErrorReporter, using a tag and message decoded from keyTable. It then passes the same arguments
 * to fallback, or to WebChromeClient's own implementation when fallback is null, and returns that
 * result. The delegate's return value is always dropped, so only fallback or the base
 * implementation decides what WebView does. dispatch hands out either wrapped client by name, and
 * decryptString, reading the static keyTable and keySeed filled once at class load, supplies every
 * reported string.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Each instance holds only the two wrapped clients; the counter fields and the key data are
 * static, so every instance shares them.
 */
public class ChromeClientDelegate
        extends WebChromeClient implements ViewCallbacks.DecoderState, Invocable {
    // State of the opaque branch predicates, updated on most calls
    private static int flowCounter = 1;
    /**
     * flowState and flowCounter are stepped against each other: a step adds an odd constant to
     * one, stores the sum mod 128 in the other, and uses the sum's parity to choose between two
     * paths that make the same client call. Example: flowCounter 1 plus 11 is 12, so flowState
     * becomes 12 and the parity is even. Nothing outside these steps reads either value.
     */
    private static int flowState;
    /**
     * Character table that decryptString reads from at a given offset; the tag, each handler's
     * message and the two dispatch names sit end to end in it, filling all 1051 characters.
     */
    private static char[] keyTable;
    /**
     * Per-position mask: decryptString multiplies it by the character index, so each position gets
     * a different 64-bit value, of which only the low 16 bits survive the cast back to char.
     */
    private static long keySeed;
    /**
     * Client whose result WebView actually receives; when it is null every handler uses the
     * WebChromeClient super implementation instead.
     */
    private WebChromeClient fallback;
    /**
     * Client notified first on each event; its return values are ignored, and a Throwable it
     * raises is reported rather than stopping the call to fallback.
     */
    private WebChromeClient delegate;

    static {
        // Runs once at class load; any failure goes through rethrow, so initialization fails with
        // that Throwable instead of leaving keyTable null.
        try {
            char[] table = new char[1051];
            // Reading the bytes as ISO-8859-1 maps each byte to one byte unchanged; the buffer is
            // then viewed as big-endian UTF-16, two bytes per char, and 1051 chars are copied into
            // the table.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1051);
            keyTable = table;
            keySeed = -6698994833407487591L;
        } catch (Throwable th) {
            // rethrow never returns normally; the throw keyword here only tells the compiler this
            // path ends.
            throw rethrow(th);
        }
    }

    /**
     * Stores both references as given, with no null check. A null fallback is handled on each
     * call, while a null delegate only shows up as a caught and reported exception on each event.
     */
    public ChromeClientDelegate(WebChromeClient fallback, WebChromeClient delegate) {
        this.fallback = fallback;
        this.delegate = delegate;
    }

    /**
     * Returns the fallback client for dispatch, advancing the flow counters on the way.
     */
    private WebChromeClient getFallback() {
        int step = flowCounter + 11;
        flowState = step % 128;
        WebChromeClient result;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            result = this.fallback;
        } else {
            result = this.fallback;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns the delegate client for dispatch, typed as Object to match dispatch's result; both
     * flow counters are advanced twice on the way.
     */
    private Object getDelegate() {
        int step = flowState + 29;
        flowCounter = step % 128;
        int parity = step % 2;
        WebChromeClient client = delegate;
        int nextStep = flowCounter + 113;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return client;
            } catch (Throwable e) {
                throw e;
            }
        }
        return client;
    }

    /**
     * Load progress goes to delegate first, then to fallback, or to the base implementation when
     * no fallback is set.
     */
    @Override
    public void onProgressChanged(WebView webView, int value) {
        int step = flowCounter + 81;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 72 : 98;
        int zero = 0;
        // The catch covers Throwable, so even an Error from the delegate is reported and execution
        // continues with the fallback step.
        try {
            if (branch != 72) {
                delegate.onProgressChanged(webView, value);
            } else {
                delegate.onProgressChanged(webView, value);
                ((ChromeClientDelegate) null).superHashCode();
            }
        } catch (Throwable e) {
            // Each platform call here gets fixed inputs, so the arguments reduce to constants. The
            // tag is length 24, key 39737, offset 0. The message is length 38, key 0, offset 24,
            // the stretch right after the tag. The trailing false is passed to ErrorReporter as
            // is.
            ErrorReporter.report(decryptString(View.MeasureSpec.getMode(0) + 24,
                    (char) (39737 - (ViewConfiguration.getFadingEdgeLength() >> 16)), View.resolveSizeAndState(0, 0, 0))
                    .intern(),
                    decryptString(38 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    24 - Color.alpha(0)).intern(), e, false);
        }
        // Reading the field once into a local means the null test and the call use the same
        // reference.
        WebChromeClient fallback = this.fallback;
        if (fallback != null) {
            fallback.onProgressChanged(webView, value);
            int nextStep = flowCounter + 39;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 0) {
                return;
            }
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached only when no fallback is set.
        super.onProgressChanged(webView, value);
    }

    /**
     * Page titles take the same delegate-then-fallback path; with no fallback the base
     * implementation receives the title.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        int zero = 0;
        try {
            delegate.onReceivedTitle(webView, title);
        } catch (Throwable e) {
            // indexOf("", "") is 0, so the tag is 24 characters. elapsedRealtime is positive after
            // boot, so the key is 39736 + 1 = 39737, the same tag the other handlers decode.
            int tagLength = 24 - TextUtils.indexOf("", "");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decryptString(tagLength, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39736),
                    ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
            int messageLength = 36 - View.getDefaultSize(0, 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The message starts at offset 62, where onProgressChanged's 38-character message ends
            // (24 + 38), and runs 36 characters because getDefaultSize(0, 0) is 0.
            ErrorReporter.report(tag,
                    decryptString(messageLength, (char) (60111 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    62 - TextUtils.getTrimmedLength("")).intern(), e, false);
        }
        WebChromeClient fallback = this.fallback;
        if (fallback != null) {
            fallback.onReceivedTitle(webView, title);
            int step = flowCounter + 65;
            flowState = step % 128;
            if ((step % 2 != 0 ? 21 : 99) != 99) {
                try {
                    ((ChromeClientDelegate) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        super.onReceivedTitle(webView, title);
        int step = flowCounter + 113;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Favicon bitmaps go to delegate and then to fallback, or to the base implementation when
     * fallback is null.
     */
    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        // The labelled block lets the catch jump past the counter update that follows a successful
        // delegate call; the fallback step runs in both cases.
        delegateCall: {
            try {
                delegate.onReceivedIcon(webView, icon);
            } catch (Throwable e) {
                String tag = decryptString(24 - View.MeasureSpec.getSize(0), (char) (39737 - Drawable.resolveOpacity(0, 0)),
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern();
                int messageLength = 34 - ExpandableListView.getPackedPositionChild(0L);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // getPackedPositionChild of packed position 0, a group position, is -1, so the
                // message is 35 characters long at offset 98, directly after onReceivedTitle's 36
                // characters at 62.
                ErrorReporter.report(tag,
                        decryptString(messageLength,
                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 33296),
                        98 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), e, false);
                break delegateCall;
            }
            int step = flowState + 77;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        // The 99/11 pair is only a null test: a non-null fallback yields 99, which differs from 11
        // and selects the fallback branch.
        if ((fallback != null ? 99 : 11) != 11) {
            int step = flowCounter + 33;
            flowState = step % 128;
            if ((step % 2 != 0 ? 59 : 18) != 18) {
                fallback.onReceivedIcon(webView, icon);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                fallback.onReceivedIcon(webView, icon);
            }
            return;
        }
        super.onReceivedIcon(webView, icon);
    }

    /**
     * Touch-icon URLs follow the same order, with the precomposed flag passed through unchanged to
     * whichever client handles it.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        int zero = 0;
        try {
            delegate.onReceivedTouchIconUrl(webView, url, precomposed);
        } catch (Throwable e) {
            String tag = decryptString(ExpandableListView.getPackedPositionGroup(0L) + 24,
                    (char) (39737 - TextUtils.getTrimmedLength("")), TextUtils.indexOf("", "", 0)).intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // With a positive global-action timeout the message is 43 characters long at offset
            // 133, which is 98 + 35.
            ErrorReporter.report(tag,
                    decryptString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 42,
                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 133 - View.MeasureSpec.makeMeasureSpec(0, 0))
                    .intern(), e, false);
        }
        // Inverted null test: a null fallback yields 32, which differs from 40, so the base
        // implementation runs and the method returns before any fallback call.
        if ((fallback != null ? 40 : 32) != 40) {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
            int step = flowCounter + 37;
            flowState = step % 128;
            if (step % 2 != 0) {
                try {
                    ((ChromeClientDelegate) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        int step = flowCounter + 81;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : zero) != 0) {
            fallback.onReceivedTouchIconUrl(webView, url, precomposed);
            return;
        }
        fallback.onReceivedTouchIconUrl(webView, url, precomposed);
        try {
            ((ChromeClientDelegate) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Custom views are offered to delegate and then to fallback; the same CustomViewCallback
     * object is passed to both clients.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        int step = flowState + 59;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        delegateCall: {
            try {
                if (branch != 1) {
                    delegate.onShowCustomView(view, callback);
                    int length = ((Object[]) null).length;
                } else {
                    delegate.onShowCustomView(view, callback);
                }
            } catch (Throwable e) {
                // The message reduces to length 37, key 65413 and offset 176, which is 133 + 43.
                ErrorReporter.report(decryptString((ViewConfiguration.getEdgeSlop() >> 16) + 24,
                        (char) (39737 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        ViewConfiguration.getMinimumFlingVelocity() >> 16).intern(),
                        decryptString((ViewConfiguration.getWindowTouchSlop() >> 8) + 37, (char) (View.resolveSize(0, 0) + 65413),
                        ExpandableListView.getPackedPositionChild(0L) + 177).intern(), e, false);
                break delegateCall;
            }
            int nextStep = flowCounter + 39;
            flowState = nextStep % 128;
            int parity = nextStep % 2;
        }
        // A null fallback yields 13, which differs from 29, so the view goes to the base
        // implementation; otherwise fallback gets it.
        if ((fallback != null ? 29 : 13) != 29) {
            super.onShowCustomView(view, callback);
            return;
        }
        fallback.onShowCustomView(view, callback);
    }

    /**
     * Deprecated overload that also carries a requested orientation; it is routed the same way as
     * the two-argument version.
     */
    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        int zero = 0;
        try {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable e) {
            String tag = decryptString(View.resolveSize(0, 0) + 24, (char) (39736 - TextUtils.lastIndexOf("", '0', 0)),
                    android.os.Process.myTid() >> 22).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int messageLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 36;
            char key = (char) (Color.rgb(0, 0, 0) + 16842629);
            long uptimeMillis = SystemClock.uptimeMillis();
            // Color.rgb(0, 0, 0) is -16777216, so the key is 65413. With positive timeouts the
            // length is 37 and the offset 176, so this reports the same message as the
            // two-argument overload.
            ErrorReporter.report(tag, decryptString(messageLength, key, 177 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), e, false);
        }
        // The 17/54 pair is a null test; only a non-null fallback reaches the fallback call.
        if ((fallback != null ? 17 : 54) != 54) {
            int step = flowCounter + 125;
            flowState = step % 128;
            int parity = step % 2;
            fallback.onShowCustomView(view, requestedOrientation, callback);
            int nextStep = flowCounter + 77;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * Hiding a custom view notifies delegate, then fallback, or the base implementation when no
     * fallback exists.
     */
    @Override
    public void onHideCustomView() {
        int step = flowCounter + 117;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        try {
            if (branch != 1) {
                delegate.onHideCustomView();
            } else {
                delegate.onHideCustomView();
                int quotient = 78 / 0;
            }
        } catch (Throwable e) {
            String tag = decryptString(24 - View.combineMeasuredStates(0, 0), (char) (39737 - Color.green(0)),
                    ViewConfiguration.getEdgeSlop() >> 16).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            float maxVolume = AudioTrack.getMaxVolume();
            // A packed child position is negative and the maximum volume positive, so this reduces
            // to length 37, key 32944 and offset 213, just after the 37-character custom-view
            // message at 176.
            ErrorReporter.report(tag,
                    decryptString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 38,
                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 32943),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 212).intern(), e, false);
        }
        // A non-null fallback yields 10, which differs from 50, so fallback handles the hide and
        // the base call is skipped.
        if ((fallback != null ? 10 : 50) != 50) {
            fallback.onHideCustomView();
            return;
        }
        super.onHideCustomView();
        int nextStep = flowCounter + 39;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * For new-window requests the delegate's boolean is dropped; WebView gets fallback's answer
     * or, without a fallback, the base implementation's.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message msg) {
        int step = flowState + 49;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 19 : 48;
        try {
            if (branch != 19) {
                delegate.onCreateWindow(webView, isDialog, isUserGesture, msg);
            } else {
                delegate.onCreateWindow(webView, isDialog, isUserGesture, msg);
                ((ChromeClientDelegate) null).superHashCode();
            }
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The message reduces to length 35 at offset 250, which is 213 + 37.
            ErrorReporter.report(decryptString(25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (char) (39737 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                    ExpandableListView.getPackedPositionType(0L)).intern(),
                    decryptString(View.MeasureSpec.getSize(0) + 35, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                    250 - TextUtils.indexOf("", "", 0, 0)).intern(), e, false);
        }
        if (fallback != null) {
            int nextStep = flowState + 23;
            flowCounter = nextStep % 128;
            boolean onCreateWindow;
            if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
                onCreateWindow = fallback.onCreateWindow(webView, isDialog, isUserGesture, msg);
            } else {
                onCreateWindow = fallback.onCreateWindow(webView, isDialog, isUserGesture, msg);
                try {
                    int quotient = 15 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // This is fallback's answer on whether it takes the new window and will send msg.
            return onCreateWindow;
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, msg);
    }

    /**
     * Focus requests go to delegate, then to fallback, or to the base implementation.
     */
    @Override
    public void onRequestFocus(WebView webView) {
        int zero = 0;
        try {
            delegate.onRequestFocus(webView);
        } catch (Throwable e) {
            // indexOf("", '0') is -1 and getBitsPerPixel of the unknown format 0 is -1, so the
            // message is length 35, key 57215, offset 285, which is 250 + 35.
            ErrorReporter.report(decryptString(24 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 39737),
                    ViewConfiguration.getLongPressTimeout() >> 16).intern(),
                    decryptString(34 - TextUtils.indexOf("", '0'), (char) (ImageFormat.getBitsPerPixel(0) + 57216),
                    285 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), e, false);
        }
        // A non-null fallback yields 62, which is non-zero, so fallback handles the request and
        // the base call is skipped.
        if ((fallback != null ? 62 : 0) != 0) {
            int step = flowState + 29;
            flowCounter = step % 128;
            int parity = step % 2;
            fallback.onRequestFocus(webView);
            int nextStep = flowCounter + 115;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 0) {
                return;
            }
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onRequestFocus(webView);
    }

    /**
     * Window-close events go to delegate, then to fallback, or to the base implementation.
     */
    @Override
    public void onCloseWindow(WebView webView) {
        int step = flowCounter + 79;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        try {
            if (branch != 0) {
                delegate.onCloseWindow(webView);
                ((ChromeClientDelegate) null).superHashCode();
            } else {
                delegate.onCloseWindow(webView);
            }
        } catch (Throwable e) {
            // -16777216 plus 16816953 gives the usual tag key 39737. getMirror('0') returns '0'
            // (48), so the message starts at 320, which is 285 + 35, and runs 34 characters.
            ErrorReporter.report(decryptString(24 - Gravity.getAbsoluteGravity(0, 0), (char) (Color.rgb(0, 0, 0) + 16816953),
                    ViewConfiguration.getTouchSlop() >> 8).intern(),
                    decryptString(34 - (android.os.Process.myTid() >> 22), (char) Color.alpha(0),
                    368 - AndroidCharacter.getMirror('0')).intern(), e, false);
        }
        if (fallback != null) {
            int nextStep = flowState + 99;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 36 : 95) != 95) {
                fallback.onCloseWindow(webView);
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            fallback.onCloseWindow(webView);
            return;
        }
        super.onCloseWindow(webView);
    }

    /**
     * JavaScript alerts reach delegate only as a notification; the boolean WebView sees comes from
     * fallback or, when fallback is null, from the base implementation.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        int zero = 0;
        delegateCall: {
            try {
                // The delegate's result is discarded; only its side effects and any Throwable
                // matter here.
                delegate.onJsAlert(view, url, message, result);
            } catch (Throwable e) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                String tag = decryptString(25 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (char) (39737 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        TextUtils.indexOf("", "", 0, 0)).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Thread CPU time is never below -1, so the tag length is 24. The message is 30
                // characters at offset 354, which is 320 + 34.
                ErrorReporter.report(tag,
                        decryptString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29,
                        (char) KeyEvent.getDeadChar(0, 0), 353 - ImageFormat.getBitsPerPixel(0)).intern(), e, false);
                break delegateCall;
            }
            int step = flowState + 87;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        // A null fallback makes the pair 0, which differs from 1, so the base implementation
        // answers the alert.
        if ((fallback != null ? 1 : 0) != 1) {
            boolean onJsAlert = super.onJsAlert(view, url, message, result);
            int step = flowState + 55;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 15 : 91) != 15) {
                return onJsAlert;
            }
            try {
                int quotient = 93 / 0;
                return onJsAlert;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step = flowState + 125;
        flowCounter = step % 128;
        int parity = step % 2;
        // Fallback's result says whether it handles the alert and will complete result itself.
        boolean onJsAlert = fallback.onJsAlert(view, url, message, result);
        int nextStep = flowCounter + 47;
        flowState = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return onJsAlert;
            } catch (Throwable e) {
                throw e;
            }
        }
        return onJsAlert;
    }

    /**
     * Confirm dialogs follow the alert pattern: the delegate is notified, and fallback or the base
     * implementation supplies the answer.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        int step = flowCounter + 47;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        try {
            if (branch != 0) {
                delegate.onJsConfirm(view, url, message, result);
                int length = ((Object[]) null).length;
            } else {
                delegate.onJsConfirm(view, url, message, result);
            }
        } catch (Throwable e) {
            int tagLength = 24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char key = (char) (39737 - KeyEvent.getDeadChar(0, 0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Scroll friction is positive, so the tag offset is 1 - 1 = 0. The message is 32
            // characters with key 5514 at offset 384, which is 354 + 30.
            String tag = decryptString(tagLength, key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern();
            int messageLength = (ViewConfiguration.getScrollBarSize() >> 8) + 32;
            float currentScrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decryptString(messageLength, (char) (5515 - (currentScrollFriction > 0.0F ? 1 : currentScrollFriction == 0.0F ? 0 : -1)),
                    383 - TextUtils.lastIndexOf("", '0', 0)).intern(), e, false);
        }
        // The field is copied to a local so the null test and both calls see the same client.
        WebChromeClient fallback = this.fallback;
        if (fallback != null) {
            boolean onJsConfirm = fallback.onJsConfirm(view, url, message, result);
            int nextStep = flowCounter + 31;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
                return onJsConfirm;
            }
            try {
                int quotient = 32 / 0;
                return onJsConfirm;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean onJsConfirm = super.onJsConfirm(view, url, message, result);
        int nextStep = flowState + 123;
        flowCounter = nextStep % 128;
        int parity = nextStep % 2;
        return onJsConfirm;
    }

    /**
     * Prompt dialogs, including the default value, are shown to delegate, but only fallback's or
     * the base implementation's boolean is returned.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        int step = flowState + 27;
        flowCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        int branch = parity == 0 ? 0 : 1;
        try {
            if (branch != 1) {
                delegate.onJsPrompt(view, url, message, defaultValue, result);
                int length = ((Object[]) null).length;
            } else {
                delegate.onJsPrompt(view, url, message, defaultValue, result);
            }
        } catch (Throwable e) {
            String tag = decryptString(24 - Color.green(0), (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 39737),
                    ViewConfiguration.getScrollBarSize() >> 8).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The packed child position is negative, so the message is 31 characters with key
            // 65449 at offset 416, which is 384 + 32.
            ErrorReporter.report(tag,
                    decryptString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 32,
                    (char) (TextUtils.indexOf("", "", 0) + 65449), 416 - Gravity.getAbsoluteGravity(0, 0)).intern(), e,
                    false);
        }
        // (fallback == null ? 1 : 0) != 1 holds exactly when fallback is set.
        if ((fallback == null ? 1 : zero) != 1) {
            int nextStep = flowCounter + 109;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return fallback.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Before-unload prompts take the same notify-then-answer path as the other JavaScript dialogs.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        int step = flowCounter + 7;
        flowState = step % 128;
        int parity = step % 2;
        int one = 1;
        try {
            delegate.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable e) {
            int tagLength = 23 - TextUtils.indexOf("", '0');
            char key = (char) (39736 - ImageFormat.getBitsPerPixel(0));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // indexOf("", '0') and getBitsPerPixel(0) are both -1, so this is length 24, key
            // 39737, offset 0. The message is 37 characters at offset 447, which is 416 + 31.
            ErrorReporter.report(decryptString(tagLength, key, 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(),
                    decryptString(TextUtils.getTrimmedLength("") + 37, (char) View.resolveSizeAndState(0, 0, 0),
                    447 - TextUtils.getTrimmedLength("")).intern(), e, false);
        }
        // A null fallback yields 77, which differs from 62, so the base implementation answers.
        if ((fallback != null ? 62 : 77) != 62) {
            return super.onJsBeforeUnload(view, url, message, result);
        }
        boolean onJsBeforeUnload = fallback.onJsBeforeUnload(view, url, message, result);
        int nextStep = flowCounter + 99;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : one) != 0) {
            return onJsBeforeUnload;
        }
        try {
            int quotient = 21 / 0;
            return onJsBeforeUnload;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The deprecated database-quota notice passes every size and the QuotaUpdater to delegate,
     * then to fallback or the base implementation.
     */
    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long estimatedDatabaseSize, WebStorage.QuotaUpdater quotaUpdater) {
        int step = flowCounter + 95;
        flowState = step % 128;
        int parity = step % 2;
        try {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, estimatedDatabaseSize, quotaUpdater);
        } catch (Throwable e) {
            // Thread priority lies between -20 and 19, so priority + 20 shifted right by 6 is 0
            // and the tag stays 24 long. The message is 44 characters at offset 484, which is 447
            // + 37.
            String tag = decryptString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 24,
                    (char) (39737 - View.resolveSizeAndState(0, 0, 0)), Drawable.resolveOpacity(0, 0)).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag,
                    decryptString(45 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    (char) (48 - (ViewConfiguration.getWindowTouchSlop() >> 8)), 484 - KeyEvent.normalizeMetaState(0))
                    .intern(), e, false);
        }
        // The 10/79 pair selects fallback when it is set.
        if ((fallback != null ? 10 : 79) != 79) {
            fallback.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, estimatedDatabaseSize, quotaUpdater);
            int nextStep = flowState + 9;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 63 : 42) != 63) {
                return;
            }
            try {
                int quotient = 91 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, estimatedDatabaseSize, quotaUpdater);
    }

    /**
     * The deprecated app-cache size notice follows the same delegate-then-fallback order.
     */
    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        int step = flowCounter + 59;
        flowState = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable e) {
            String tag = decryptString(23 - TextUtils.indexOf("", '0', 0, 0),
                    (char) (39737 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    View.MeasureSpec.getSize(0)).intern();
            // The low byte of the modifier meta-state mask is all ones, so the byte cast gives -1
            // and the message is 45 characters long, at offset 528, which is 484 + 44.
            int messageLength = (byte) KeyEvent.getModifierMetaStateMask() + 46;
            char key = (char) (64195 - KeyEvent.getDeadChar(0, 0));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag, decryptString(messageLength, key, 528 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), e,
                    false);
        }
        // A non-null fallback gives 1, which is non-zero, so fallback handles the notice and
        // returns at once.
        if ((fallback != null ? 1 : zero) != 0) {
            fallback.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            return;
        }
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        int nextStep = flowCounter + 79;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 83 : 61) != 61) {
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Geolocation prompts pass the origin and callback to delegate, then to fallback, or to the
     * base implementation.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        try {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable e) {
            // -16777216 plus 16834158 gives key 56942. The message is 55 characters at offset 573,
            // which is 528 + 45.
            ErrorReporter.report(decryptString(Color.blue(0) + 24, (char) (39737 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                    ViewConfiguration.getWindowTouchSlop() >> 8).intern(),
                    decryptString(TextUtils.indexOf("", "") + 55, (char) (Color.rgb(0, 0, 0) + 16834158),
                    573 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), e, false);
        }
        // A null fallback makes the pair 0, which differs from 1, so the base implementation gets
        // the prompt.
        if ((fallback != null ? 1 : 0) != 1) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        fallback.onGeolocationPermissionsShowPrompt(origin, callback);
        int nextStep = flowState + 11;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 5 : 46) != 5) {
            return;
        }
        try {
            int quotient = 30 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Prompt-hide events go to delegate, then to fallback, or to the base implementation.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        int marker = 48;
        delegateCall: {
            try {
                delegate.onGeolocationPermissionsHidePrompt();
            } catch (Throwable e) {
                float minVolume = AudioTrack.getMinVolume();
                int tagLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24;
                char key = (char) (39737 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // The minimum volume is 0 and the packed group position of group 0 is 0, so the
                // tag is length 24, offset 0. The message is 103 - 48 = 55 characters at offset
                // 628, which is 573 + 55.
                ErrorReporter.report(decryptString(tagLength, key, packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern(),
                        decryptString(103 - AndroidCharacter.getMirror('0'), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        (android.os.Process.myPid() >> 22) + 628).intern(), e, false);
                break delegateCall;
            }
            int step = flowState + 67;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        if (fallback != null) {
            int step = flowState + 7;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 45 : marker) != 45) {
                fallback.onGeolocationPermissionsHidePrompt();
                return;
            }
            fallback.onGeolocationPermissionsHidePrompt();
            try {
                int quotient = 16 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * The same PermissionRequest object reaches delegate and then fallback, or the base
     * implementation when no fallback is set.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        int zero = 0;
        delegateCall: {
            try {
                delegate.onPermissionRequest(request);
            } catch (Throwable e) {
                int tagLength = View.getDefaultSize(0, 0) + 24;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // The message is 40 characters at offset 683, which is 682 + 1 because
                // getBitsPerPixel(0) is -1; that is 628 + 55.
                ErrorReporter.report(decryptString(tagLength,
                        (char) (39737 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        TextUtils.getCapsMode("", 0, 0)).intern(),
                        decryptString(TextUtils.indexOf("", "", 0, 0) + 40,
                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 30493),
                        682 - ImageFormat.getBitsPerPixel(0)).intern(), e, false);
                break delegateCall;
            }
            int step = flowCounter + 57;
            flowState = step % 128;
            int parity = step % 2;
        }
        if ((fallback != null ? 1 : 0) != 1) {
            super.onPermissionRequest(request);
            int step = flowState + 111;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 1 : zero) != 1) {
                try {
                    ((ChromeClientDelegate) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        // With a fallback present the request is handed over and the method ends after a counter
        // step.
        fallback.onPermissionRequest(request);
        int step = flowState + 101;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Cancelled permission requests are passed to delegate, then to fallback, or to the base
     * implementation.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        int step = flowCounter + 11;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        try {
            if (branch != 1) {
                delegate.onPermissionRequestCanceled(request);
            } else {
                delegate.onPermissionRequestCanceled(request);
                int length = ((Object[]) null).length;
            }
        } catch (Throwable e) {
            // The message is 48 characters at offset 723, which is 683 + 40.
            ErrorReporter.report(decryptString(TextUtils.indexOf("", '0') + 25, (char) (39737 - (android.os.Process.myTid() >> 22)),
                    View.getDefaultSize(0, 0)).intern(),
                    decryptString((KeyEvent.getMaxKeyCode() >> 16) + 48, (char) (5082 - Drawable.resolveOpacity(0, 0)),
                    723 - (android.os.Process.myPid() >> 22)).intern(), e, false);
        }
        // A null fallback yields 2, which differs from 99, so the base implementation receives the
        // cancellation.
        if ((fallback != null ? 99 : 2) != 99) {
            super.onPermissionRequestCanceled(request);
            int nextStep = flowState + 7;
            flowCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        int nextStep = flowState + 119;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            fallback.onPermissionRequestCanceled(request);
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        fallback.onPermissionRequestCanceled(request);
    }

    /**
     * Deprecated JavaScript timeout query: delegate is asked, but fallback's or the base
     * implementation's boolean is returned.
     */
    @Override
    @Deprecated
    public boolean onJsTimeout() {
        int step = flowCounter + 47;
        flowState = step % 128;
        int parity = step % 2;
        int zero = 0;
        delegateCall: {
            try {
                delegate.onJsTimeout();
            } catch (Throwable e) {
                int tagLength = TextUtils.getCapsMode("", 0, 0) + 24;
                char key = (char) (39737 - View.MeasureSpec.getMode(0));
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The packed child position is negative, so the tag offset is -1 - (-1) = 0. The
                // message is 32 characters at offset 771, which is 723 + 48.
                ErrorReporter.report(decryptString(tagLength, key, -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                        .intern(),
                        decryptString((ViewConfiguration.getJumpTapTimeout() >> 16) + 32, (char) Gravity.getAbsoluteGravity(0, 0),
                        771 - TextUtils.indexOf("", "", 0, 0)).intern(), e, false);
                break delegateCall;
            }
            int nextStep = flowCounter + 9;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        // (fallback != null ? 0 : 1) != 0 holds only for a null fallback, which sends the query to
        // the base implementation.
        if ((fallback != null ? 0 : 1) != 0) {
            return super.onJsTimeout();
        }
        boolean onJsTimeout = fallback.onJsTimeout();
        int nextStep = flowCounter + 121;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 80 : zero) != 0) {
            try {
                ((ChromeClientDelegate) null).superHashCode();
                return onJsTimeout;
            } catch (Throwable e) {
                throw e;
            }
        }
        return onJsTimeout;
    }

    /**
     * The deprecated console overload forwards message, line and source to delegate, then to
     * fallback or the base implementation.
     */
    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        int step = flowCounter + 17;
        flowState = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable e) {
            // The message is 37 characters with key 0 at offset 803, which is 804 - 1 and also 771
            // + 32.
            ErrorReporter.report(decryptString(24 - View.resolveSize(0, 0), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39737),
                    Color.argb(0, 0, 0, 0)).intern(),
                    decryptString(36 - TextUtils.lastIndexOf("", '0'), (char) Color.alpha(0),
                    (byte) KeyEvent.getModifierMetaStateMask() + 804).intern(), e, false);
        }
        // A null fallback yields 52, which differs from 47, so the base implementation logs the
        // message.
        if ((fallback != null ? 47 : 52) != 47) {
            super.onConsoleMessage(message, lineNumber, sourceID);
            int nextStep = flowCounter + 73;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return;
        }
        int nextStep = flowCounter + 93;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            fallback.onConsoleMessage(message, lineNumber, sourceID);
            return;
        }
        fallback.onConsoleMessage(message, lineNumber, sourceID);
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Console messages reach delegate first; the boolean telling WebView whether the message was
     * handled comes from fallback or the base implementation.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        int step = flowState + 91;
        flowCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            if (parity == 0) {
                delegate.onConsoleMessage(consoleMessage);
                int quotient = 85 / 0;
            } else {
                delegate.onConsoleMessage(consoleMessage);
            }
        } catch (Throwable e) {
            // getMirror('0') is 48, giving key 39737. The message reduces to length 37, key 0,
            // offset 803, the same message the deprecated overload reports.
            ErrorReporter.report(decryptString(Color.green(0) + 24, (char) (AndroidCharacter.getMirror('0') + 39689), Color.alpha(0)).intern(),
                    decryptString(KeyEvent.normalizeMetaState(0) + 37, (char) TextUtils.getOffsetBefore("", 0),
                    802 - TextUtils.indexOf("", '0', 0)).intern(), e, false);
        }
        if ((fallback != null ? 1 : 0) != 1) {
            boolean onConsoleMessage = super.onConsoleMessage(consoleMessage);
            int nextStep = flowState + 99;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 90 : 66) != 66) {
                try {
                    int quotient = 27 / 0;
                    return onConsoleMessage;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return onConsoleMessage;
        }
        int nextStep = flowCounter + 91;
        flowState = nextStep % 128;
        int branch = nextStep % 2 == 0 ? 1 : zero;
        boolean onConsoleMessage = fallback.onConsoleMessage(consoleMessage);
        if (branch != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return onConsoleMessage;
    }

    /**
     * The delegate is asked for a poster bitmap but its result is discarded; fallback's bitmap, or
     * the base implementation's, is returned.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        int step = flowState + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            delegate.getDefaultVideoPoster();
        } catch (Throwable e) {
            int tagLength = (android.os.Process.myPid() >> 22) + 24;
            char key = (char) (Color.alpha(0) + 39737);
            float minVolume = AudioTrack.getMinVolume();
            // A minimum volume of 0 gives a tag offset of 0. The message is 42 characters with key
            // 38304 at offset 840, which is 803 + 37.
            String tag = decryptString(tagLength, key, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern();
            int messageLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 42;
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag,
                    decryptString(messageLength, (char) (38304 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                    View.resolveSizeAndState(0, 0, 0) + 840).intern(), e, false);
        }
        // A null fallback yields 89, which differs from 39, so the base implementation supplies
        // the poster.
        if ((fallback != null ? 39 : 89) != 39) {
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            int nextStep = flowState + 75;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return defaultVideoPoster;
        }
        int nextStep = flowState + 51;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 0) {
            return fallback.getDefaultVideoPoster();
        }
        Bitmap defaultVideoPoster = fallback.getDefaultVideoPoster();
        try {
            ((ChromeClientDelegate) null).superHashCode();
            return defaultVideoPoster;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The loading-progress view follows the poster pattern: the delegate is called for its side
     * effects, and fallback's or the base implementation's view is returned.
     */
    @Override
    public View getVideoLoadingProgressView() {
        int step = flowState + 35;
        flowCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        int branch = parity == 0 ? 0 : 1;
        try {
            if (branch != 0) {
                delegate.getVideoLoadingProgressView();
            } else {
                delegate.getVideoLoadingProgressView();
                int length = ((Object[]) null).length;
            }
        } catch (Throwable e) {
            int tagLength = Color.blue(0) + 24;
            // The low byte of the modifier mask is -1, so the key is 39737. The message is 48
            // characters with key 28 at offset 882, which is 840 + 42.
            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 39738);
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(decryptString(tagLength, key, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(),
                    decryptString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 48,
                    (char) (28 - TextUtils.indexOf("", "", 0)), 882 - Color.argb(0, 0, 0, 0)).intern(), e, false);
        }
        // When fallback is set its view is returned whichever branch the counter parity picks.
        if (fallback != null) {
            int nextStep = flowCounter + 63;
            flowState = nextStep % 128;
            View videoLoadingProgressView;
            if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
                videoLoadingProgressView = fallback.getVideoLoadingProgressView();
                try {
                    ((ChromeClientDelegate) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                videoLoadingProgressView = fallback.getVideoLoadingProgressView();
            }
            return videoLoadingProgressView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Visited-history requests pass the ValueCallback to delegate and then to fallback or the base
     * implementation, so the same callback object reaches both clients.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        int step = flowState + 121;
        flowCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            delegate.getVisitedHistory(callback);
        } catch (Throwable e) {
            String tag = decryptString(View.MeasureSpec.getSize(0) + 24, (char) ((android.os.Process.myTid() >> 22) + 39737),
                    ViewConfiguration.getScrollBarSize() >> 8).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The packed group position of group 0 is 0, so the message is 38 characters at offset
            // 930, which is 882 + 48.
            ErrorReporter.report(tag,
                    decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 38,
                    (char) ((android.os.Process.myTid() >> 22) + 28821), View.resolveSizeAndState(0, 0, 0) + 930)
                    .intern(), e, false);
        }
        // A null fallback makes the pair 0, which differs from 1, so the base implementation gets
        // the callback.
        if ((fallback != null ? 1 : 0) != 1) {
            super.getVisitedHistory(callback);
            int nextStep = flowCounter + 21;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : zero) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        fallback.getVisitedHistory(callback);
    }

    /**
     * File chooser requests reach delegate first; whether the chooser is taken over is decided by
     * fallback's result or the base implementation's.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        int zero = 0;
        try {
            delegate.onShowFileChooser(view, filePathCallback, fileChooserParams);
        } catch (Throwable e) {
            String tag = decryptString(24 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (39737 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    ViewConfiguration.getWindowTouchSlop() >> 8).intern();
            // The packed child of a group position is -1, so the message is 38 characters at
            // offset 968, which is 930 + 38.
            int messageLength = ExpandableListView.getPackedPositionChild(0L) + 39;
            char key = (char) (android.os.Process.getGidForName("") + 1);
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag, decryptString(messageLength, key, 968 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e,
                    false);
        }
        // The comparison holds exactly when fallback is non-null.
        if ((fallback == null ? 1 : zero) != 1) {
            int step = flowState + 9;
            flowCounter = step % 128;
            int parity = step % 2;
            boolean onShowFileChooser = fallback.onShowFileChooser(view, filePathCallback, fileChooserParams);
            int nextStep = flowState + 101;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return onShowFileChooser;
        }
        return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    /**
     * Selects one wrapped client by name: one name returns fallback, another returns delegate, and
     * any other name returns null. args, params and scopeMap are not read.
     */
    @Override
    public final Object dispatch(String methodName, List<Object> args, CommandParams params, ScopeMap scopeMap) {
        int index = -1;
        // The hash check comes first and equals only confirms a match, so a name is decoded only
        // when its hash already matches.
        int hashCode = methodName.hashCode();
        int zero = 0;
        // The two names sit at the end of keyTable: 25 characters at offset 1006 (968 + 38) and 20
        // characters at offset 1031. The second ends at 1051, the table's full size.
        if (hashCode != 1395849045) {
            if (hashCode == 1442029578 && (methodName.equals(decryptString(ExpandableListView.getPackedPositionChild(0L) + 26,
                    (char) View.resolveSizeAndState(0, 0, 0), Color.argb(0, 0, 0, 0) + 1006).intern()) ? 0 : 1) == 0) {
                int step = flowState + 75;
                flowCounter = step % 128;
                int parity = step % 2;
                index = 0;
            }
        } else if ((methodName.equals(decryptString(19 - TextUtils.indexOf("", '0', 0, 0), (char) View.combineMeasuredStates(0, 0),
                1030 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 1 : zero) != 0) {
            int step = flowState + 37;
            flowCounter = step % 128;
            int parity = step % 2;
            index = 1;
        }
        // index stays -1 unless a name matched, and -1 leads to the null result.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            return getDelegate();
        }
        return getFallback();
    }

    // Decodes a string from keyTable, starting at offset, with the given key
    private static String decryptString(int length, char key, int offset) {
        // Builds length characters from keyTable starting at offset; the caller supplies the key,
        // and keySeed is mixed in per position.
        String str;
        // DecodeState.index is a static loop counter shared by every decode, so the lock keeps
        // concurrent decodes from advancing each other's position.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // At index 0 the keySeed term is 0, so the first char is keyTable[offset] XOR key.
                // Later positions also XOR in index times keySeed, and the long result is cut to
                // its low 16 bits.
                chars[DecodeState.index] = (char) (int) (keyTable[DecodeState.index + offset] ^ DecodeState.index * keySeed ^ key);
                DecodeState.index++;
            }
            // A new String is built from the buffer on each call; callers intern it.
            str = new String(chars);
        }
        return str;
    }

    /**
     * T is inferred as an unchecked type at the call, so any Throwable, checked or not, leaves
     * without a throws clause. The RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls WebChromeClient's hashCode through super, bypassing any override a subclass of this
     * class might add.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
