/*
 * Watches the views of the current activity and, for each view of a configured class, either sets
 * up per-WebView providers or dispatches events about the view. The constructor parses a JSON
 * object into a TrackingConfig and registers a ViewObserver. That observer hangs one shared layout
 * listener on each attached view, and every layout change calls trackView. trackView checks the
 * activity, then collects matching views on a worker thread and passes a copy to processView, on
 * the main thread when logEvents is set and on the worker otherwise. Per-view state lives in
 * WeakHashMaps keyed by the views, and release undoes the listener setup.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewTracker4
        extends BaseBridge {
    /**
     * Source characters and multiplier for decodeString: output char i is encodedChars[offset + i]
     * XOR i * xorKey XOR the per-call key.
     */
    private static char[] encodedChars = {};
    private static long xorKey = 8303950105300898105L;
    /**
     * Resolved lazily by the first trackView call from config.targetClass, then reused on every
     * later pass; updateConfig does not reset it.
     */
    Class trackedClass;
    /**
     * Consulted by shouldTrack; when null, every matching view passes the gate.
     */
    private TrackingCallback callback;
    /**
     * Registered with ObserverRegistry in setUpListeners and unregistered in release.
     */
    private ViewObserver viewObserver;
    /**
     * One instance shared by all views, so removeOnLayoutChangeListener can detach it by reference
     * from any view it was added to.
     */
    private View.OnLayoutChangeListener layoutListener;
    /**
     * Provider per WebView, created in processView; weak keys let entries go once a WebView is
     * collected.
     */
    private Map<WebView, WebViewTracker> webViewTrackers = new WeakHashMap<>();
    /**
     * Marks views already handled by processView so later layout passes do not set them up twice;
     * the value is always this tracker.
     */
    private Map<View, WebViewTracker4> trackedViews = new WeakHashMap<>();
    /**
     * Views that currently carry layoutListener, so release can detach it from each of them.
     */
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    /**
     * Holds defaults (false, null and empty lists) until the constructor calls updateConfig.
     */
    TrackingConfig config = new TrackingConfig();
    /**
     * Scratch list reused by every worker pass: it is cleared at the start of each pass and copied
     * before processing.
     */
    List<View> matchingViews = new ArrayList<>();

    /**
     * The argument is ignored; describeValue always returns null.
     */
    @Override
    protected final String describe(Object value) {
        return describeValue();
    }

    /**
     * Config must be set before the listeners, because every listener path ends in trackView,
     * which reads config.targetClass.
     */
    WebViewTracker4(JSONObject config, TrackingCallback callback) {
        updateConfig(config, callback);
        setUpListeners();
    }

    /**
     * Replaces the whole config object. Posted tasks read the config field only when they run, so
     * they see the newest config.
     */
    final void updateConfig(JSONObject object, TrackingCallback callback) {
        this.config = new TrackingConfig(object);
        this.callback = callback;
    }

    private void setUpListeners() {
        final WebViewTracker4 tracker = this;

        this.layoutListener = new View.OnLayoutChangeListener() {
            // Round subkeys for decodeBlocks; indices 0 to 15 feed the rounds and 16 and 17 whiten
            // the output, so at least 18 entries are needed.
            private static int[] blockKeys = {};

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                             int oldTop, int oldRight, int oldBottom) {
                // Any failure during tracking is reported instead of being thrown back into the
                // view's layout pass.
                try {
                    tracker.trackView(view);
                } catch (Throwable e) {
                    ErrorReporter.report(decodeBlocks(new int[]{}, 14 - TextUtils.getTrimmedLength("")).intern(),
                            decodeBlocks(new int[]{}, 23 - KeyEvent.getDeadChar(0, 0)).intern(), e, false);
                }
            }

            // Decodes 32-bit pairs with a 16-round Feistel cipher keyed by blockKeys
            private static String decodeBlocks(int[] data, int length) {
                String result;
                // index, left and right are static fields shared by all callers, so the whole
                // decode runs under BlockCipherState.lock.
                synchronized (BlockCipherState.lock) {
                    char[] block = new char[4];
                    // Each int yields two 16-bit chars and ints are consumed in pairs, so data
                    // must have an even length; each pair gives four output chars.
                    char[] decoded = new char[data.length << 1];
                    int[] keys = blockKeys.clone();
                    BlockCipherState.index = 0;
                    while (BlockCipherState.index < data.length) {
                        // Splits the two ints into four chars, then rebuilds them as the 32-bit
                        // left and right halves.
                        block[0] = (char) (data[BlockCipherState.index] >> 16);
                        block[1] = (char) data[BlockCipherState.index];
                        block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                        block[3] = (char) data[BlockCipherState.index + 1];
                        BlockCipherState.left = (block[0] << 16) + block[1];
                        BlockCipherState.right = (block[2] << 16) + block[3];
                        BlockCipherState.reverseKeys(keys);
                        for (int round = 0; round < 16; round++) {
                            BlockCipherState.right = BlockCipherState.roundFunction(
                                    BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                            int temp = BlockCipherState.left;
                            BlockCipherState.left = BlockCipherState.right;
                            BlockCipherState.right = temp;
                        }
                        // Undoes the swap made by the last round, then mixes in keys 16 and 17
                        // before splitting the halves back into chars.
                        int temp = BlockCipherState.left;
                        BlockCipherState.left = BlockCipherState.right;
                        BlockCipherState.right = temp;
                        BlockCipherState.right = temp ^ keys[16];
                        BlockCipherState.left ^= keys[17];
                        block[0] = (char) (BlockCipherState.left >>> 16);
                        block[1] = (char) BlockCipherState.left;
                        block[2] = (char) (BlockCipherState.right >>> 16);
                        block[3] = (char) BlockCipherState.right;
                        BlockCipherState.reverseKeys(keys);
                        // Block starting at int index i is written to chars 2i to 2i+3; for
                        // example, the ints at 2 and 3 fill chars 4 to 7.
                        decoded[BlockCipherState.index << 1] = block[0];
                        decoded[(BlockCipherState.index << 1) + 1] = block[1];
                        decoded[(BlockCipherState.index << 1) + 2] = block[2];
                        decoded[(BlockCipherState.index << 1) + 3] = block[3];
                        BlockCipherState.index += 2;
                    }
                    // Truncates to the requested length, which may not exceed twice data.length.
                    result = new String(decoded, 0, length);
                }
                return result;
            }
        };

        viewObserver = new ViewObserver() {
            @Override
            public final void onViewAttached(View view) {
                // Attaching adds the shared listener and records the view; detaching reverses
                // both, so layoutListeners holds only views that still carry the listener.
                view.addOnLayoutChangeListener(tracker.layoutListener);
                tracker.layoutListeners.put(view, tracker.layoutListener);
            }

            @Override
            public final void onViewDetached(View view) {
                view.removeOnLayoutChangeListener(tracker.layoutListener);
                tracker.layoutListeners.remove(view);
            }
        };

        ObserverRegistry.getInstance().register(viewObserver);
    }

    /**
     * Runs a final pass over the whole current activity (a null view) before unregistering, so no
     * new views gain the listener afterwards.
     */
    final void release() {
        trackView(null);

        ObserverRegistry.getInstance().unregister(viewObserver);

        // Keys are copied to an array before clear, and the listener is then removed from each
        // view in that snapshot.
        View[] views = layoutListeners.keySet().toArray(new View[0]);
        layoutListeners.clear();

        for (View view : views) {
            view.removeOnLayoutChangeListener(layoutListener);
        }
    }

    private static String describeValue() {
        return null;
    }

    /**
     * A null view means a scan of the entire current activity; otherwise only the subtree under
     * the view is scanned.
     */
    public final void trackView(final View view) {
        try {
            // Class.forName throws when the name cannot be resolved; the catch below logs it
            // together with config.targetClass and the exception message.
            if (trackedClass == null) {
                trackedClass = Class.forName(config.targetClass);
            }

            final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            // Without a current activity, nothing is scanned.
            if (activity == null) {
                return;
            }

            // A view belonging to an activity whose class name is listed in excludedClasses is
            // skipped.
            if (!config.excludedClasses.isEmpty()) {
                Activity viewActivity = ViewUtils.findActivity(view);
                if (viewActivity != null && config.excludedClasses.contains(viewActivity.getClass().getName())) {
                    return;
                }
            }

            // Tree scanning runs off the main thread; only processing may hop back to the main
            // thread.
            TaskThreads.postToWorkerThread(new Task3() {
                @Override
                public final void run() {
                    matchingViews.clear();
                    collectMatchingViews(activity, view, trackedClass, config.includeSubviews,
                            config.resourceIds, matchingViews);
                    // The root view is tested on its own, with null as the third argument, and
                    // added when it matches.
                    if (ViewUtils.isMatchingView(view, trackedClass, null, config.resourceIds)) {
                        matchingViews.add(view);
                    }

                    // Copies the shared list, so a later pass clearing matchingViews cannot change
                    // the list already handed to processViews.
                    final List views = new ArrayList<>(matchingViews);

                    // When logEvents is true, processing goes to the main thread; otherwise it
                    // runs right here on the worker thread.
                    if (config.logEvents) {
                        TaskThreads.postToMainThread(new Task3() {
                            @Override
                            public final void run() {
                                processViews(views);
                            }
                        });
                        return;
                    }
                    processViews(views);
                }
            });
        } catch (Throwable e) {
            Logger2.log(decodeString((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 287),
                            TextUtils.indexOf("", "", 0, 0),
                            14 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 44969),
                            14 - (android.os.Process.myPid() >> 22), Color.green(0) + 20).intern()
                            + config.targetClass
                            + decodeString((char) (11574 - ImageFormat.getBitsPerPixel(0)),
                            (android.os.Process.myPid() >> 22) + 34, 2 - TextUtils.lastIndexOf("", '0', 0)).intern()
                            + e.getLocalizedMessage());
        }
    }

    /**
     * Each view is processed with whatever config is current at that moment.
     */
    private void processViews(List<View> views) {
        for (int index = 0; index < views.size(); index++) {
            processView(views.get(index), config);
        }
    }

    /**
     * A null view makes the search cover the whole activity, passing -1 as the third argument;
     * otherwise the search starts from the given view.
     */
    static void collectMatchingViews(Activity activity, View view, Class c, boolean includeSubviews,
                                     List<Integer> resourceIds, List<View> collectedViews) {
        if (view == null) {
            ViewUtils.collectViews(activity, c, -1, null, false, includeSubviews, resourceIds, collectedViews);
            return;
        }
        ViewUtils.collectViewsFromRoot(view, c, null, false, includeSubviews, resourceIds, collectedViews);
    }

    /**
     * Has two modes chosen by enableTracking: when it is false, WebView providers are set up; when
     * it is true, events are dispatched for the view itself.
     */
    private void processView(View view, TrackingConfig trackingConfig) {
        if (!shouldTrack(view)) {
            return;
        }

        // Gathers WebViews under the view, plus the view itself when it is a WebView.
        if (!trackingConfig.enableTracking) {
            Class c = WebView.class;
            List list = new ArrayList<>();
            ViewUtils.findViewsOfType(view, c, false, trackingConfig.includeSubviews, trackingConfig.resourceIds,
                    list);
            if (view instanceof WebView) {
                list.add((WebView) view);
            }

            for (WebView webView : (List<WebView>) list) {
                // Only WebViews without an entry in trackedViews are set up, and only those whose
                // class name starts with parentClass.
                if (trackedViews.get(webView) == null) {
                    if (!webView.getClass().getName().startsWith(trackingConfig.parentClass)) {
                        continue;
                    }

                    ViewObjectProvider provider = new ViewObjectProvider();
                    webViewTrackers.put(webView, provider);

                    // A non-empty excludeList is split on a separator into a list; an empty one
                    // passes null to configure.
                    List<String> excludeList = !TextUtils.isEmpty(trackingConfig.excludeList)
                            ? Arrays.asList(trackingConfig.excludeList.split(
                            decodeString((char) ExpandableListView.getPackedPositionGroup(0L),
                                    Color.alpha(0) + 37, -16777215 - Color.rgb(0, 0, 0)).intern()))
                            : null;
                    // The provider is configured first, then given the callbacks, the view and an
                    // id; the id is the hash in hex, so a hash of 255 gives "ff".
                    provider.configure(trackingConfig.eventName, excludeList, trackingConfig.trackWebViews,
                            trackingConfig.waitForLoad, trackingConfig.clearOnAttach);

                    provider.setCallback(createCallbacks());
                    provider.setView(webView);
                    provider.setId(Integer.toHexString(webView.hashCode()));
                    // Recording the WebView here stops the next layout pass from creating a second
                    // provider for it.
                    trackedViews.put(webView, this);
                }
            }
            return;
        }

        // On first sight the view is recorded and an empty event is dispatched with a null
        // activity; later passes dispatch again only when reloadOnChange is set.
        if (trackedViews.get(view) == null) {
            trackedViews.put(view, this);
            dispatchEvent(new JSONObject(), view, null);
            return;
        }

        if (trackingConfig.reloadOnChange) {
            dispatchEvent(new JSONObject(), view, null);
        }
    }

    /**
     * Adapter that casts the untyped view and activity arguments to WebView and Activity and
     * forwards each callback to the tracker; other types cause ClassCastException.
     */
    private ViewActivityPair<WebView, Activity> createCallbacks() {
        final WebViewTracker4 tracker = this;
        ViewCallbacks.DecoderState callbacks = new ViewCallbacks.DecoderState() {
            @Override
            public final void onAttached(JSONObject object, Object view, Object activity) {
                tracker.handleAttached(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onDetached(JSONObject object, Object view, Object activity) {
                tracker.handleDetached(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onDetached(JSONObject object, Object view, Object data, Object activity) {
                tracker.handleDetached(object, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onChanged(JSONObject object, Object view, Object activity) {
                tracker.handleChanged(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdded(JSONObject object, Object view, Object activity) {
                tracker.handleAdded(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onAdded(JSONObject object, Object view, Object data, Object activity) {
                tracker.handleAdded(object, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onRemoved(JSONObject object, Object view, Object activity) {
                // Both onRemoved variants go straight to dispatchEvent, with or without the extra
                // data argument.
                tracker.dispatchEvent(object, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onRemoved(JSONObject object, Object view, Object data, Object activity) {
                tracker.dispatchEvent(object, (WebView) view, data, (Activity) activity);
            }
        };
        return callbacks;
    }

    /**
     * Returns true when there is no callback; otherwise the callback decides.
     */
    private boolean shouldTrack(View view) {
        return callback == null || callback.shouldTrack(view);
    }

    // XOR-decodes a slice of encodedChars
    private static String decodeString(char key, int offset, int length) {
        String result;
        // XorCipherState.index is a shared static, so decoding runs under its lock; the long
        // product is cut to its low 16 bits by the char cast.
        synchronized (XorCipherState.lock) {
            char[] decoded = new char[length];
            XorCipherState.index = 0;
            while (XorCipherState.index < length) {
                // At index 0 the product is 0, so the first output char is just
                // encodedChars[offset] XOR key.
                decoded[XorCipherState.index] = (char) (encodedChars[XorCipherState.index + offset]
                        ^ XorCipherState.index * xorKey ^ key);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Options parsed from JSON that drive trackView and processView; the no-arg constructor leaves
     * booleans false, strings null and both lists empty.
     */
    public final class TrackingConfig {
        /**
         * Four round keys for decodeText; shiftedChars is the source array that decodeShifted
         * copies slices from.
         */
        private static char key1 = '\uc3ea';
        private static char key0 = '\uff2a';
        private static char key2 = '\u41db';
        private static char key3 = '\u53e3';
        private static char[] shiftedChars = {};
        boolean logEvents;
        private boolean trackWebViews;
        private boolean reloadOnChange;
        private boolean enableTracking;
        boolean includeSubviews;
        private boolean waitForLoad;
        private String eventName;
        private String excludeList;
        private String targetClass;
        private String parentClass;
        private boolean clearOnAttach;
        List<Integer> resourceIds = new ArrayList<>();
        private List<String> excludedClasses = new ArrayList<>();

        public TrackingConfig() {
        }

        /**
         * Reads every option with org.json opt methods, so a missing string becomes "" and a
         * missing boolean becomes false. trackWebViews and logEvents instead default to true when
         * absent.
         */
        public TrackingConfig(JSONObject config) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            setTargetClass(config.optString(decodeText("",
                    16 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            setParentClass(config.optString(decodeText("",
                    (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 12).intern()));
            setEventName(config.optString(decodeText("", MotionEvent.axisFromString("") + 11).intern()));
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            setClearOnAttach(config.optBoolean(decodeText("",
                    16 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))).intern()));
            config.optBoolean(decodeText("", (ViewConfiguration.getLongPressTimeout() >> 16) + 18).intern());

            setExcludeList(config.optString(decodeShifted(new int[]{}, "", false).intern()));
            setEnableTracking(config.optBoolean(decodeShifted(new int[]{}, "", false).intern()));
            setReloadOnChange(config.optBoolean(decodeShifted(new int[]{}, "", false).intern()));
            setIncludeSubviews(config.optBoolean(decodeText("", 8 - MotionEvent.axisFromString("")).intern()));
            setTrackWebViews(config.optBoolean(decodeShifted(new int[]{}, "", true).intern(), true));
            setWaitForLoad(config.optBoolean(decodeText("", 27 - Color.argb(0, 0, 0, 0)).intern()));
            setLogEvents(config.optBoolean(decodeText("",
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24).intern(), true));

            float length = PointF.length(0.0F, 0.0F);
            // A missing array is handed to JsonUtils.toList; the setter keeps the existing empty
            // list whenever the result is null.
            setResourceIds(JsonUtils.toList(config.optJSONArray(decodeText("",
                    7 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1))).intern())));
            setExcludedClasses(JsonUtils.toList(
                    config.optJSONArray(decodeShifted(new int[]{}, "", false).intern())));
        }

        /**
         * Each setter returns this for chaining, although the constructor ignores the return
         * values.
         */
        private TrackingConfig setTargetClass(String value) {
            targetClass = value;
            return this;
        }

        private TrackingConfig setParentClass(String value) {
            parentClass = value;
            return this;
        }

        private TrackingConfig setEventName(String value) {
            eventName = value;
            return this;
        }

        private TrackingConfig setClearOnAttach(boolean value) {
            clearOnAttach = value;
            return this;
        }

        private TrackingConfig setExcludeList(String value) {
            excludeList = value;
            return this;
        }

        private TrackingConfig setEnableTracking(boolean value) {
            enableTracking = value;
            return this;
        }

        private TrackingConfig setReloadOnChange(boolean value) {
            reloadOnChange = value;
            return this;
        }

        private TrackingConfig setIncludeSubviews(boolean value) {
            includeSubviews = value;
            return this;
        }

        private TrackingConfig setTrackWebViews(boolean value) {
            trackWebViews = value;
            return this;
        }

        private TrackingConfig setWaitForLoad(boolean value) {
            waitForLoad = value;
            return this;
        }

        private TrackingConfig setLogEvents(boolean value) {
            logEvents = value;
            return this;
        }

        /**
         * A null value keeps the current list, so code that reads resourceIds and excludedClasses
         * never meets null from here.
         */
        private TrackingConfig setResourceIds(List<Integer> value) {
            if (value != null) {
                resourceIds = value;
            }
            return this;
        }

        private TrackingConfig setExcludedClasses(List<String> value) {
            if (value != null) {
                excludedClasses = value;
            }
            return this;
        }

        // Decodes character pairs with a 16-round TEA-style cipher
        private static String decodeText(String text, int length) {
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // TeaCipherState.index is a shared static, so decoding runs under its lock.
            synchronized (TeaCipherState.lock) {
                char[] decoded = new char[chars.length];
                TeaCipherState.index = 0;
                char[] pair = new char[2];
                // Chars are consumed in pairs, so the text must have an even length; compound
                // assignment on char wraps every step to 16 bits.
                while (TeaCipherState.index < chars.length) {
                    pair[0] = chars[TeaCipherState.index];
                    pair[1] = chars[TeaCipherState.index + 1];
                    // Starts from a fixed sum and lowers it by 40503 after each of the 16 rounds,
                    // undoing the two halves in reverse order.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key0 ^ (pair[0] >>> 5) + key1;
                        pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key2 ^ (pair[1] >>> 5) + key3;
                        sum -= 40503;
                    }
                    decoded[TeaCipherState.index] = pair[0];
                    decoded[TeaCipherState.index + 1] = pair[1];
                    TeaCipherState.index += 2;
                }
                // Truncates to the requested length, which may not exceed the input length.
                result = new String(decoded, 0, length);
            }
            return result;
        }

        // params: offset into shiftedChars, length, value to subtract, rotation
        private static String decodeShifted(int[] params, String bits, boolean reverse) {
            try {
                byte[] bitBytes = bits != null ? bits.getBytes("") : null;
                String result;
                synchronized (ShiftCipherState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int subtract = params[2];
                    int rotation = params[3];
                    char[] source = shiftedChars;
                    char[] decoded = new char[length];
                    // Copies a slice of shiftedChars; offset + length must lie inside the array.
                    System.arraycopy(source, offset, decoded, 0, length);
                    // With bits present, each char becomes (input << 1) + bit − previous output;
                    // for input 5, bit 1 and previous 3, that gives 10 + 1 − 3 = 8.
                    if (bitBytes != null) {
                        char[] shifted = new char[length];
                        ShiftCipherState.index = 0;
                        char previous = '\0';
                        while (ShiftCipherState.index < length) {
                            if (bitBytes[ShiftCipherState.index] == 1) {
                                shifted[ShiftCipherState.index] =
                                        (char) ((decoded[ShiftCipherState.index] << 1) + 1 - previous);
                            } else {
                                shifted[ShiftCipherState.index] =
                                        (char) ((decoded[ShiftCipherState.index] << 1) - previous);
                            }
                            previous = shifted[ShiftCipherState.index];
                            ShiftCipherState.index++;
                        }
                        decoded = shifted;
                    }

                    // Rotates left by rotation; for example, "abcde" with rotation 2 becomes
                    // "cdeab". The steps run in a fixed order: shift, rotate, reverse, subtract.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int remaining = length - rotation;
                        System.arraycopy(copy, 0, decoded, remaining, rotation);
                        System.arraycopy(copy, rotation, decoded, 0, remaining);
                    }

                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            reversed[ShiftCipherState.index] = decoded[length - ShiftCipherState.index - 1];
                            ShiftCipherState.index++;
                        }
                        decoded = reversed;
                    }

                    // Subtracts params[2] from every char, for example turning 'd' into 'a' for 3;
                    // non-positive values leave the chars unchanged.
                    if (subtract > 0) {
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            decoded[ShiftCipherState.index] = (char) (decoded[ShiftCipherState.index] - params[2]);
                            ShiftCipherState.index++;
                        }
                    }

                    result = new String(decoded);
                }
                return result;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * The unchecked generic cast lets a checked exception escape without being declared; the
         * method never returns normally, and callers write throw rethrow(e) to satisfy the
         * compiler.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
            throw (T) ex;
        }
    }
}
