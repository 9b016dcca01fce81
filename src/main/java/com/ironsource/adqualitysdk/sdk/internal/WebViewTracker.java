/*
 * Tracks WebViews for a bridge: attachView gives each WebView a WebViewTracker3 session, a
 * listener callback and a layout listener, and the first view attached becomes the active one. The
 * callbacks turn bridge URLs, page-finished notices and bridge messages into JSON payloads and
 * route them to the BaseBridge send, post and handle methods, adding per-view state from the
 * subclass's createViewState. Layout changes and page events call refreshView, which passes the
 * view to a ViewTracker2 only when tracking is enabled. detachAllViews undoes every attachment.
 * Constant strings are rebuilt at run time by three static decoders, each guarded by its own lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the subclass's per-view state type, produced by createViewState and passed along with every
 * event sent to the base bridge.
 */
abstract public class WebViewTracker<T> extends BaseBridge implements View.OnLayoutChangeListener
{
    /**
     * Round keys for decodeBlocks, cloned on each call; a non-empty block array needs at least 18
     * entries, since indexes 0 to 17 are read.
     */
    private static int[] blockKeys = {};

    // Lookup state for the table-based string decoder used by the web view callbacks.
    private static boolean indexedDecodeBytes = true;
    /**
     * Chooses the decodeIndexed mode: bytes mode wins when set, then chars mode, and the int array
     * is used only when both are false.
     */
    private static boolean indexedDecodeChars = true;
    /**
     * Subtracted from every table character that decodeIndexed reads.
     */
    private static int tableShift = 163;
    /**
     * Lookup table indexed by decodeIndexed, with the shift argument added in bytes mode and
     * subtracted in the other modes.
     */
    private static char[] decodeTable = {};

    // Masks for the stream-based string decoder used by the web view callbacks.
    private static long streamMaskLong = 0L;
    /**
     * All three masks are XORed into every decodeStream output char, and the char cast keeps only
     * the low 16 bits.
     */
    private static int streamMaskInt = 0;
    private static char streamMaskChar = '\ub3e1';

    /**
     * Rebuilt on each configure call, so configure must run before any refresh that reaches
     * dispatchView.
     */
    private ViewTracker2 viewTracker;
    private String bridgeName;
    /**
     * Null or empty means onPageFinished accepts every URL.
     */
    List<String> allowedPrefixes;

    /**
     * Set to the first session attached and cleared only by detachAllViews, so later attachments
     * never replace it.
     */
    private WebViewTracker3 activeView;

    /**
     * Weak keys let WebViews that are no longer referenced elsewhere drop out of the map without
     * detaching.
     */
    private Map<WebView, WebViewTracker3> sessionsByView = new WeakHashMap<>();
    /**
     * One callback per attached view, kept so detachAllViews can unregister them.
     */
    private List<WebViewCallback> pendingCallbacks = new ArrayList<>();
    private boolean verboseMode;
    private boolean trackingEnabled;
    boolean bridgeActive;

    /**
     * Casts the view to WebView and the context to T, then goes through removeInternalFlag so the
     * private flag is stripped before the base handler sees the payload.
     */
    @Override
    public final void handleEvent(JSONObject payload, Object view, Object context)
    {
        removeInternalFlag(payload, (WebView) view, (T) context);
    }

    /**
     * Routes through sendEvent, which adds the window-attached flag and then calls the BaseBridge
     * version through super, so there is no recursion.
     */
    @Override
    public final void dispatchEvent(JSONObject payload, Object view, Object context)
    {
        sendEvent(payload, (WebView) view, (T) context);
    }

    /**
     * Stores the options and builds a fresh ViewTracker2 from the name, discarding any previous
     * tracker.
     */
    final void configure(String name, List<String> prefixes, boolean track, boolean verbose, boolean active)
    {
        this.trackingEnabled = track;
        this.verboseMode = verbose;
        this.viewTracker = new ViewTracker2(name);
        this.bridgeActive = active;
        this.allowedPrefixes = prefixes;
    }

    /**
     * Every pending callback is removed from every session, not only the one it was created for.
     * The lists, the active view and the map are cleared only after the loop, so the iteration
     * never sees a map that is being changed.
     */
    public final void detachAllViews()
    {
        Iterator<WebView> viewsI = (this.sessionsByView.keySet().iterator());
        while (viewsI.hasNext())
        {
            WebView view = viewsI.next();
            view.removeOnLayoutChangeListener(this);
            WebViewTracker3 session = this.sessionsByView.get(view);
            for (Iterator<WebViewCallback> callbacksI = (this.pendingCallbacks.iterator()); true; )
            {
                if (!callbacksI.hasNext()) break;
                WebViewCallback callback = callbacksI.next();
                session.removeListener(callback);
            }
        }
        this.pendingCallbacks.clear();
        this.activeView = null;
        this.sessionsByView.clear();
    }

    /**
     * Returns null until a view has been attached and again after detachAllViews.
     */
    public final WebView getActiveWebView()
    {
        return this.activeView == null ? null: this.activeView.getWebView();
    }

    /**
     * Null when no view is active; the callbacks pass this value to postEvent and postPageEvent as
     * they get it.
     */
    final ClientWrapper getActiveInfo()
    {
        if (this.activeView == null) return null;
        return this.activeView.getState();
    }

    /**
     * Null views and views that are already tracked are ignored. The session is put into the map
     * before refreshView runs, because refreshView reads it back from the map. The layout listener
     * is added last, after the first refresh.
     */
    public final void attachView(WebView view)
    {
        if (view != null)
        {
            if (!this.sessionsByView.containsKey(view))
            {
                WebViewTracker3 session = WebViewTracker3.getInstance(view,
                        decodeBlocks(new int[]{}, 9 - Drawable.resolveOpacity(0, 0)).intern(), this.verboseMode);
                if (this.activeView == null) {
                    this.activeView = session;
                }
                this.sessionsByView.put(view, session);

                WebViewCallback callback = createCallback();
                this.pendingCallbacks.add(callback);
                session.addListener(callback);

                this.refreshView(view);
                view.addOnLayoutChangeListener(this);
            }
        }
    }

    /**
     * Refreshes only WebViews that are still tracked. Any throwable is reported through
     * EventReporter with the final flag false rather than thrown back into the layout pass.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (!(view instanceof WebView)) {
            } else {
                WebView webView = (WebView) view;
                if (!sessionsByView.containsKey(webView)) {
                } else {
                    refreshView(webView);
                }
            }
        } catch (Throwable th) {
            String tag = decodeBlocks(new int[]{}, 16 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
            long threadTime = SystemClock.currentThreadTimeMillis();
            EventReporter.reportException(tag,
                    decodeBlocks(new int[]{}, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 22).intern(),
                    th, false);
        }
    }

    /**
     * A null list is ignored; each element goes through attachView, so nulls and duplicates inside
     * the list are skipped there.
     */
    public final void attachViews(List<WebView> list) {
        if (list != null) {
            Iterator<WebView> it = list.iterator();
            while (it.hasNext()) {
                attachView(it.next());
            }
        }
    }

    /**
     * Builds the per-view listener whose methods read this tracker's fields, such as bridgeActive
     * and allowedPrefixes, at call time rather than copying them.
     */
    private WebViewCallback createCallback()
    {
        WebViewCallback callback = new WebViewCallback()
        {
            // The url must contain '?': the part before it selects an action and the part after it
            // is the encoded JSON payload. Schemes are tested in order and the first match wins:
            // refresh, sendEvent, postEvent with the active info, handle with the private flag
            // removed, or reportEvent with four fields read from the payload. Any other scheme is
            // ignored.
            @Override
            public final void handleUrl(WebView view, String source, String url)
            {
                String scheme = url.substring(0, url.indexOf('?'));
                String rawPayload = url.substring(url.indexOf('?') + 1);
                if (scheme.equals(decodeIndexed(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "").intern())) {
                    refreshView(view);
                } else if ((scheme.equals(decodeIndexed(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern()) ? 96 : 38) != 96) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Same inverted form: a match yields 'c' and goes to the postEvent branch.
                    if ((scheme.equals(decodeStream((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 38025), "\0\0\0\0",
                            "", KeyEvent.normalizeMetaState(0), "").intern()) ? (char) 'c' : (char) '&') != 'c') {
                        if (scheme.equals(decodeStream((char) (28142 - TextUtils.indexOf("", '0', 0, 0)), "\0\0\0\0",
                                "", ViewConfiguration.getScrollDefaultDelay() >> 16, "").intern())) {
                            JSONObject json = decodeJsonPayload(rawPayload);
                            // Removed here and again in removeInternalFlag; removing a missing key
                            // does nothing.
                            json.remove(JsonKeys.PRIVATE_FLAG);
                            removeInternalFlag(json, view, createViewState(view));
                        } else {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            if (scheme.equals(decodeIndexed(null, null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, "").intern())) {
                                JSONObject json = decodeJsonPayload(rawPayload);
                                String selector = json.optString(decodeStream((char) (9000 - TextUtils.lastIndexOf("", '0', 0, 0)), "\0\0\0\0",
                                        "", ExpandableListView.getPackedPositionGroup(0L), "").intern());
                                String xpath = json.optString(decodeIndexed(null, null, 127 - View.MeasureSpec.getSize(0), "").intern());
                                float length = PointF.length(0.0F, 0.0F);
                                EventReporter.reportEvent(selector, xpath,
                                        json.optString(decodeIndexed(null, null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "").intern()),
                                        json.optString(decodeStream((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60627),
                                                "\0\0\0\0", "", Color.green(0), "").intern()));
                            }
                        }
                    } else {
                        postEvent(decodeJsonPayload(rawPayload), view, getActiveInfo(), createViewState(view));
                    }
                } else {
                    sendEvent(decodeJsonPayload(rawPayload), view, createViewState(view));
                }
            }

            // Runs only while bridgeActive is set. The URL passes if it starts with any allowed
            // prefix, and the loop stops at the first match. With no prefixes every URL passes.
            @Override
            public final void onPageFinished(WebView view, String url, boolean hasError)
            {
                if (bridgeActive)
                {
                    boolean isAllowed = false;
                    if (allowedPrefixes != null && !allowedPrefixes.isEmpty() )
                    {
                        Iterator<String> prefixesI = (allowedPrefixes.iterator());
                        while (prefixesI.hasNext())
                        {
                            String prefix = prefixesI.next();
                            if (!url.startsWith(prefix)) {
                            } else {
                                isAllowed = true;
                            }
                            if (isAllowed)
                            {
                                isAllowed = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        isAllowed = true;
                    }

                    if (isAllowed)
                    {
                        JSONObject payload = new JSONObject();
                        try
                        {
                            payload.put(JsonKeys.URL, url);
                            payload.put(JsonKeys.EVENT_TYPE, decodeIndexed(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern());
                            payload.put(JsonKeys.ORIGINAL_URL, view.getOriginalUrl());
                            // Reads as hasError: only the true case gives 21.
                            if ((!hasError ? 39 : 21) == 21)
                            {
                                payload.put(JsonKeys.HAS_ERROR, true);
                            }
                        }
                        catch (JSONException e)
                        {
                            // A JSONException is only logged; the payload is still posted below
                            // with whatever fields were put before the failure.
                            SdkLog.warn(decodeStream((char) (8711 - Color.red(0)), "\0\0\0\0", "", KeyEvent.normalizeMetaState(0), "").intern(),
                                    new StringBuilder().append(decodeIndexed(null, null, TextUtils.getOffsetAfter("", 0) + 127, "").intern())
                                            .append(e.getLocalizedMessage()).toString());
                        }
                        postPageEvent(payload, view, getActiveInfo(), createViewState(view));
                    }
                }
            }

            // Wraps the message as an object holding the message and a webview source under the
            // payload key. The callback itself goes to sendCallbackEvent as the sender. Any
            // failure is reported, not thrown.
            @Override
            public final void sendBridgeMessage(WebView target, String message)
            {
                try
                {
                    JSONObject result = new JSONObject();
                    result.put(JsonKeys.MESSAGE, message);
                    result.put(JsonKeys.SOURCE, JsonKeys.SOURCE_WEBVIEW);

                    JSONObject payload = new JSONObject();
                    payload.put(JsonKeys.PAYLOAD, result);

                    sendCallbackEvent(payload, target, this, createViewState(target));
                }
                catch (Exception e)
                {
                    EventReporter.reportException(decodeStream((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 8711), "\0\0\0\0",
                                    "", ViewConfiguration.getScrollBarSize() >> 8, "").intern(),
                            decodeIndexed(null, null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "").intern(), e, false);
                }
            }

            // Refreshes when the callback reports the view as attached.
            @Override
            public final void onViewAttached(WebView view)
            {
                refreshView(view);
            }
        };
        return callback;
    }

    /**
     * Dispatches only when trackingEnabled is true and the session reports isPageLoading() as
     * true; the ternaries reduce to those two tests, since 'D' differs from 28 and '@' equals 64.
     * When tracking is on, the view must already be in the map, or session is null.
     */
    private void refreshView(WebView view)
    {
        WebViewTracker3 session = this.sessionsByView.get(view);
        if ((!this.trackingEnabled ? 28 : 'D') != 28) {
            if ((!session.isPageLoading() ? 14 : '@') == 64) {
                this.dispatchView(view);
            }
        }
    }

    private void dispatchView(WebView view)
    {
        this.viewTracker.track(view);
    }

    /**
     * Supplies the per-view state sent with each event; it is called once per incoming callback
     * event.
     */
    abstract T createViewState(WebView view);

    /**
     * Only a payload that starts with the decoded prefix is URL-decoded from its second character
     * on and then parsed, and only when the decoded text is non-empty. Every other case, including
     * a parse or decode exception, which is logged, yields an empty JSONObject, so callers never
     * get null.
     */
    private static JSONObject decodeJsonPayload(String payload)
    {
        try
        {
            if ((payload.startsWith(decodeBlocks(new int[]{}, Color.rgb(0, 0, 0) + 16777217).intern()) ? 1 : 0) == 1)
            {
                String url = URLDecoder.decode(payload.substring(1),
                        decodeBlocks(new int[]{}, 5 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
                if ((TextUtils.isEmpty(url) ? 28 : 'F') == 70)
                {
                    return new JSONObject(url);
                }
            }
        }
        catch (Exception e)
        {
            SdkLog.error(decodeBlocks(new int[]{}, 15 - android.os.Process.getGidForName("")).intern(),
                    decodeBlocks(new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18).intern(), e);
        }

        return new JSONObject();
    }

    /**
     * Returned by getBridgeName for every context and null until set.
     */
    public final void setBridgeName(String name)
    {
        this.bridgeName = name;
    }

    @Override
    public final String getBridgeName(Object context)
    {
        return this.bridgeName;
    }

    /**
     * Records whether the view currently has a window token. A null view leaves the payload
     * unchanged, and a put failure is dropped.
     */
    private static void putWindowAttached(JSONObject payload, WebView view)
    {
        if (view != null)
        {
            try
            {
                payload.put(JsonKeys.WINDOW_ATTACHED, view.getWindowToken() != null);
            }
            catch (JSONException e)
            {
                // ignored, the flag is optional
            }
        }
    }

    /**
     * Public entry that adds the window-attached flag before handing off to the BaseBridge
     * dispatch.
     */
    public final void sendEvent(JSONObject payload, WebView view, T context)
    {
        putWindowAttached(payload, view);
        super.dispatchEvent(payload, view, context);
    }

    /**
     * Strips the private flag so the base handler never receives it.
     */
    private void removeInternalFlag(JSONObject payload, WebView view, T cookie)
    {
        payload.remove(JsonKeys.PRIVATE_FLAG);
        super.handleEvent(payload, view, cookie);
    }

    // Decodes a string stored as pairs of ints, each pair run through a 16-round Feistel network.
    private static String decodeBlocks(int[] blocks, int length)
    {
        // The whole decode holds BlockCipherState.LOCK, because index, left and right are shared
        // static fields.
        String result;
        synchronized (BlockCipherState.LOCK) {
            char[] halves = new char[4];
            char[] out = new char[blocks.length << 1];
            // Cloned so the key reversals below never change blockKeys itself.
            int[] keys = blockKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < blocks.length) {
                // Each int is split into its high and low 16-bit chars, giving four chars per pair
                // of ints.
                halves[0] = (char) (blocks[BlockCipherState.index] >> 16);
                halves[1] = (char) blocks[BlockCipherState.index];
                halves[2] = (char) (blocks[BlockCipherState.index + 1] >> 16);
                halves[3] = (char) blocks[BlockCipherState.index + 1];
                BlockCipherState.left = (halves[0] << 16) + halves[1];
                BlockCipherState.right = (halves[2] << 16) + halves[3];
                // Reversing the keys runs the rounds in reverse key order; the second reversal
                // below restores the order before the next block.
                BlockCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last round's swap, then whitens the two halves with keys 16 and 17.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                halves[0] = (char) (BlockCipherState.left >>> 16);
                halves[1] = (char) BlockCipherState.left;
                halves[2] = (char) (BlockCipherState.right >>> 16);
                halves[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(keys);
                // Block pair k, read at index k*2, fills output chars k*4 to k*4+3, since index<<1
                // is four times the pair number.
                out[BlockCipherState.index << 1] = halves[0];
                out[(BlockCipherState.index << 1) + 1] = halves[1];
                out[(BlockCipherState.index << 1) + 2] = halves[2];
                out[(BlockCipherState.index << 1) + 3] = halves[3];
                BlockCipherState.index += 2;
            }
            // Only the first length chars are kept, which drops padding from the last block.
            result = new String(out, 0, length);
        }
        return result;
    }

    // Decodes a string by reading shifted characters from a lookup table in reverse index order.
    private static String decodeIndexed(String chars, int[] indices, int shift, String bytes)
    {
        try {
            // Checked exceptions from getBytes land in the catch below and are rethrown unwrapped.
            byte[] byteIndices = bytes != null ? bytes.getBytes("") : null;
            char[] charIndices = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (TableCipherState.LOCK) {
                char[] table = decodeTable;
                int base = tableShift;
                if (indexedDecodeBytes) {
                    char[] out = new char[TableCipherState.length = byteIndices.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Output is filled in reverse: out[0] comes from the last byte. With a
                        // byte of 2 and shift 127, it reads table[129] minus tableShift.
                        out[TableCipherState.index] = (char) (table[byteIndices[TableCipherState.length - 1 - TableCipherState.index] + shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(out);
                }
                if (indexedDecodeChars) {
                    char[] out = new char[TableCipherState.length = charIndices.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // The chars and ints modes subtract shift instead of adding it.
                        out[TableCipherState.index] = (char) (table[charIndices[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[TableCipherState.length = indices.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    out[TableCipherState.index] = (char) (table[indices[TableCipherState.length - 1 - TableCipherState.index] - shift] - base);
                    TableCipherState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached; it only satisfies
            // the compiler.
            throw rethrow(thrown);
        }
    }

    // Decodes a string with a keystream derived from the seed and state arrays.
    private static String decodeStream(char seedMask, String state, String seed, int stateOffset, String input)
    {
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        String result;
        synchronized (StreamCipherState.LOCK) {
            // Copies are changed, so the arrays built from the arguments keep their values. Seed
            // and state need at least four chars, because indexes 0 to 3 are used.
            char[] seedCopy = seedChars.clone();
            char[] stateCopy = stateChars.clone();
            seedCopy[0] = (char) (seedMask ^ seedCopy[0]);
            stateCopy[2] += (char) stateOffset;
            int length = inputChars.length;
            char[] out = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                // Multiply-with-carry step over four lanes. At index 0 it reads seed[0] and
                // state[2] and writes lane 3: the remainder mod 65535 becomes the new seed value
                // and the quotient becomes the carry in state[3].
                int next = (StreamCipherState.index + 2) % 4;
                int target = (StreamCipherState.index + 3) % 4;
                StreamCipherState.value = (char) ((seedCopy[StreamCipherState.index % 4] * 32718 + stateCopy[next]) % 65535);
                stateCopy[target] = (char) ((seedCopy[target] * 32718 + stateCopy[next]) / 65535);
                seedCopy[target] = StreamCipherState.value;
                // The new seed value is the keystream char, XORed with the input char and the
                // three static masks.
                out[StreamCipherState.index] = (char) (seedCopy[target] ^ inputChars[StreamCipherState.index]
                        ^ streamMaskLong ^ streamMaskInt ^ streamMaskChar);
                StreamCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E
    {
        throw (E) thrown;
    }
}
