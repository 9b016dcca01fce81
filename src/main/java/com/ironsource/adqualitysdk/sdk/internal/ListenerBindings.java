/*
 * Exposes bridge entry points that turn script functions into Android listener callbacks and
 * register them on views and media players through the context's tracker. Each bind method reads
 * one or two script functions and an optional list of extra arguments from positional arguments.
 * It returns a handler whose callback calls the function with the handler first, then the event
 * sources, then the extra items. Each set method attaches such a handler through
 * context.getTracker(), wrapping it so it runs through context.postTask unless the flag at index 2
 * is true. Task, WebView and reflection helpers likewise read positional arguments with getArg.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListenerBindings extends AbstractBridge {

    // region Task Methods

    public final Task2 buildTask(final Context2 context, List<Object> args, final ScopeMap scope) {

        // Looks up the script function by the name at index 0; when no function has that name, the
        // method returns null and no task is built.
        final ScriptFunction function = context.findFunction(getArg(args, 0, String.class));
        final List<Object> items = new ArrayList<>();

        // The optional list at index 1 is copied into a fresh list because BindingTask inserts
        // itself at the front of its list while running and removes it afterwards, so the caller's
        // list is left untouched by those edits.
        if (args.size() > 1) items.addAll(getArg(args, 1, List.class));

        if (function != null) {
            return new BindingTask(items, function, scope, context);
        } else {
            return null;
        }
    }

    /**
     * Unregisters the task at index 0 from the tracker and returns null, so the bridge receives no
     * value.
     */
    public static Object removeTask(final Context2 context, List<Object> args) {

        Task2 task = getArg(args, 0, Task2.class);

        context.getTracker().removeTask(task);

        return null;
    }

    /**
     * Registers the task at index 0 with the tracker and returns null.
     */
    public static Object addTask(final Context2 context, List<Object> args) {

        Task2 task = getArg(args, 0, Task2.class);

        context.getTracker().addTask(task);

        return null;
    }

    // endregion Task Methods

    // region Click Handler Methods

    public final Object bindClickListener(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            // getScript and getList read the function at index 0 and the extra list at index 1;
            // any exception while reading them is caught below, logged under the context's log
            // tag, and turned into a null result.
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new ClickListenerWrapper.ClickHandler() {
                @Override
                public void onViewClick(ClickListenerWrapper listener, View view) {
                    // The script receives the handler, the wrapper listener and the clicked view
                    // ahead of the extra items; for example, items [a, b] give [handler, listener,
                    // view, a, b].
                    function.call(scope, context, appendArgs(items, this, listener, view));
                }
            };
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeString((byte) (TextUtils.indexOf("", '0') + 1),
                            368317268 - (ViewConfiguration.getJumpTapTimeout() >> 16), -796014270 - View.getDefaultSize(0, 0),
                            -46 - TextUtils.getCapsMode("", 0, 0), (short) ((ViewConfiguration.getTouchSlop() >> 8) - 49))
                            .intern(), e);

            return null;
        }
    }

    public final Object setClickHandler(final Context2 context, List<Object> args) {

        View view = getArg(args, 0, View.class);
        ClickListenerWrapper.ClickHandler handler = getArg(args, 1, ClickListenerWrapper.ClickHandler.class);

        // With a true flag at index 2 the handler is registered unwrapped; otherwise
        // ClickHandlerWrapper defers each click through context.postTask.
        if (hasArg(args, 2)) {
            context.getTracker().setClickListener(view, handler);
        } else {
            context.getTracker().setClickListener(view, new ClickHandlerWrapper(context, handler));
        }

        return null;
    }

    /**
     * Returns the click listener the tracker records for the view at index 0.
     */
    public static View.OnClickListener getClickListener(final Context2 context, List<Object> args) {

        View view = getArg(args, 0, View.class);

        return context.getTracker().getClickListener(view);
    }

    // endregion Click Handler Methods

    // region Touch Handler Methods

    public final Object bindTouchListener(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new TouchListenerWrapper.Handler2() {
                @Override
                public boolean onTouch(TouchListenerWrapper listener, View view, MotionEvent event) {
                    // The script's result, converted with toBoolean, becomes onTouch's return
                    // value.
                    return function.call(scope, context, appendArgs(items, this, listener, view, event)).toBoolean();
                }
            };
        } catch (Exception e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The failure handling matches bindClickListener: a message from decodeString is
            // logged with the exception, and null is returned.
            Logger.error(context.getLogTag(),
                    decodeString((byte) (ViewConfiguration.getEdgeSlop() >> 16),
                            ExpandableListView.getPackedPositionGroup(0L) + 368317268,
                            (ViewConfiguration.getJumpTapTimeout() >> 16) - 796014236,
                            MotionEvent.axisFromString("") - 45,
                            (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 31))
                            .intern(), e);

            return null;
        }
    }

    public final Object setTouchHandler(final Context2 context, List<Object> args) {

        View view = getArg(args, 0, View.class);
        TouchListenerWrapper.Handler2 handler = getArg(args, 1, TouchListenerWrapper.Handler2.class);

        if (hasArg(args, 2)) {
            context.getTracker().setTouchListener(view, handler);
        } else {
            // TouchHandlerWrapper posts the handler call and returns false at once, so in deferred
            // mode the handler's own result is discarded.
            context.getTracker().setTouchListener(view, new TouchHandlerWrapper(context, handler));
        }

        return null;
    }

    public static View.OnTouchListener getTouchListener(final Context2 context, List<Object> args) {

        View view = getArg(args, 0, View.class);

        return context.getTracker().getTouchListener(view);
    }

    // endregion Touch Handler Methods

    // region Completion Listener Methods

    public final Object setMediaCompletionListener(final Context2 context, List<Object> args) {

        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        CompletionListenerWrapper.Handler2 handler = getArg(args, 1, CompletionListenerWrapper.Handler2.class);

        // Follows the same registration rule as setClickHandler: a true flag at index 2 attaches
        // the completion handler directly, and otherwise CompletionHandlerWrapper routes it
        // through postTask.
        if (hasArg(args, 2)) {
            context.getTracker().setOnCompletion(player, handler);
        } else {
            context.getTracker().setOnCompletion(player, new CompletionHandlerWrapper(context, handler));
        }

        return null;
    }

    public final Object bindMediaCompletion(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new CompletionListenerWrapper.Handler2() {
                @Override
                public void onCompletion(CompletionListenerWrapper listener, MediaPlayer player) {
                    function.call(scope, context, appendArgs(items, this, listener, player));
                }
            };
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeStringAlt(KeyEvent.getDeadChar(0, 0), "",
                            "",
                            "", (char) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern(),
                    e);

            return null;
        }
    }

    // endregion Completion Listener Methods

    // region Prepared Handler Methods

    public final Object setMediaPreparedListener(final Context2 context, List<Object> args) {

        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        PreparedListenerWrapper.PreparedHandler handler = getArg(args, 1, PreparedListenerWrapper.PreparedHandler.class);

        // A true flag at index 2 registers the prepared handler directly; otherwise
        // PreparedHandlerWrapper posts each call.
        if (hasArg(args, 2)) {
            context.getTracker().setOnPrepared(player, handler);
        } else {
            context.getTracker().setOnPrepared(player, new PreparedHandlerWrapper(context, handler));
        }

        return null;
    }

    public final Object bindMediaPrepared(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new PreparedListenerWrapper.PreparedHandler() {
                @Override
                public void onMediaPrepared(PreparedListenerWrapper listener, MediaPlayer player) {
                    function.call(scope, context, appendArgs(items, this, listener, player));
                }
            };
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeString((byte) (android.os.Process.myTid() >> 22), 368317268 - TextUtils.indexOf("", "", 0, 0),
                            View.resolveSizeAndState(0, 0, 0) - 796014202, -46 - ExpandableListView.getPackedPositionGroup(0L),
                            (short) (81 - (ViewConfiguration.getPressedStateDuration() >> 16))).intern(), e);

            return null;
        }
    }

    // endregion Prepared Handler Methods

    // region Media Info Handler Methods

    public final Object setMediaInfoListener(final Context2 context, List<Object> args) {

        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        InfoListenerWrapper.InfoHandler handler = getArg(args, 1, InfoListenerWrapper.InfoHandler.class);

        if (hasArg(args, 2)) {
            context.getTracker().setOnInfo(player, handler);
        } else {
            // InfoHandlerWrapper returns false immediately and runs the handler later, discarding
            // its result.
            context.getTracker().setOnInfo(player, new InfoHandlerWrapper(context, handler));
        }

        return null;
    }

    public final Object bindMediaInfo(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new InfoListenerWrapper.InfoHandler() {
                @Override
                public boolean onMediaInfo(InfoListenerWrapper listener, MediaPlayer player, int what, int extra) {
                    // what and extra are boxed after the player, and the script's boolean result
                    // is returned from onMediaInfo.
                    return function.call(scope, context, appendArgs(items, this, listener, player, what, extra)).toBoolean();
                }
            };
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeStringAlt(-1 - TextUtils.lastIndexOf("", '0', 0), "",
                            "",
                            "", (char) (56030 - TextUtils.getCapsMode("", 0, 0))).intern(), e);

            return null;
        }
    }

    // endregion Media Info Handler Methods

    // region Seek Handler Methods

    public final Object setMediaSeekListener(final Context2 context, List<Object> args) {

        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        SeekCompleteListenerWrapper.Handler2 handler = getArg(args, 1, SeekCompleteListenerWrapper.Handler2.class);

        if (hasArg(args, 2)) {
            context.getTracker().setOnSeekComplete(player, handler);
        } else {
            // A true flag at index 2 registers the seek handler directly; otherwise
            // SeekHandlerWrapper posts each call.
            context.getTracker().setOnSeekComplete(player, new SeekHandlerWrapper(context, handler));
        }

        return null;
    }

    public final Object bindMediaSeek(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);

            return new SeekCompleteListenerWrapper.Handler2() {
                @Override
                public void onSeekComplete(SeekCompleteListenerWrapper listener, MediaPlayer player) {
                    function.call(scope, context, appendArgs(items, this, listener, player));
                }
            };
        } catch (Exception e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Logger.error(context.getLogTag(),
                    decodeStringAlt(1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            "",
                            "",
                            "", (char) (TextUtils.lastIndexOf("", '0') + 1)).intern(), e);

            return null;
        }
    }

    // endregion Seek Handler Methods

    // region Gesture Handler Methods

    public final Object bindSingleTap(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);
            // GestureHandler keeps this flag: true calls the script inline on each tap, and false
            // posts it as a task.
            final boolean async = hasArg(args, 2);

            return new GestureHandler(this, items, async, function, scope, context);
        } catch (Exception e) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.error(context.getLogTag(),
                    decodeString((byte) View.resolveSizeAndState(0, 0, 0),
                            368317269 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 796014235,
                            KeyEvent.getDeadChar(0, 0) - 46, (short) (TextUtils.getOffsetBefore("", 0) + 32)).intern(), e);

            return null;
        }
    }

    // endregion Gesture Handler Methods

    // region Attach State Handler Methods

    public final Object bindAttachState(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            // The attach and detach functions come from indices 0 and 1, which moves the extra
            // list to index 2 and the flag to index 3.
            final ScriptFunction attach = getScript(context, args, 0);
            final ScriptFunction detach = getScript(context, args, 1);
            final List items = getList(args, 2);
            final boolean async = hasArg(args, 3);

            return new AttachStateHandler(this, attach, detach, items, async, scope, context);
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeString((byte) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.indexOf("", "", 0) + 368317268,
                            -796014122 - TextUtils.indexOf("", '0', 0, 0), -46 - KeyEvent.getDeadChar(0, 0),
                            (short) (74 - View.resolveSizeAndState(0, 0, 0))).intern(), e);

            return null;
        }
    }

    // endregion Attach State Handler Methods

    // region Layout Change Handler

    public final Object bindLayoutChange(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);
            final boolean async = hasArg(args, 2);

            return new LayoutChangeHandler(this, items, async, function, scope, context);
        } catch (Exception e) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.error(context.getLogTag(),
                    decodeString((byte) TextUtils.indexOf("", "", 0, 0),
                            368317269 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            -796014157 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            -46 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (short) (TextUtils.getCapsMode("", 0, 0) - 7)).intern(), e);

            return null;
        }
    }

    // endregion Layout Change Handler

    // region Receiver Methods

    public final Object bindBroadcast(final Context2 context, List<Object> args, final ScopeMap scope) {

        try {
            final ScriptFunction function = getScript(context, args, 0);
            final List items = getList(args, 1);
            final boolean async = hasArg(args, 2);

            // ReceiverHandler uses the same flag: true runs the script inside onReceive, and false
            // defers it through postTask.
            return new ReceiverHandler(this, async, function, scope, context, items);
        } catch (Exception e) {
            Logger.error(context.getLogTag(),
                    decodeStringAlt(-1 - ExpandableListView.getPackedPositionChild(0L), "",
                            "",
                            "", (char) (64030 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                            .intern(), e);

            return null;
        }
    }

    // endregion Receiver Methods

    // region Private Static Methods

    private static boolean hasArg(List<Object> args, int index) {
        // Reads a positional Boolean flag; a list too short to hold the index counts as false
        // without reading, for example size 2 with index 2.
        return args.size() > index && getArg(args, index, Boolean.class);
    }

    // endregion Private Static Methods

    // region Utility Methods

    static List appendArgs(List args, Object... objects) {

        // Builds a new list with the given objects first and the items after them; a null items
        // list yields only the objects, and the input list is not changed.
        List value = new ArrayList(Arrays.asList(objects));

        if (args != null) value.addAll(args);

        return value;
    }

    public static Object getValue(List<Object> args) {

        BridgeCallback callback = getArg(args, 0, BridgeCallback.class);

        // Returns null when no callback is given at index 0; otherwise returns the callback's
        // current value.
        return (callback != null) ? callback.getValue() : null;
    }

    public static boolean isInstance(List<Object> args) {

        return ClassReflector.checkInstance(getArg(args, 0, Object.class));
    }

    public final Object bindClassMethod(Context2 context, List<Object> args) {

        Class clazz = getArg(args, 0, Class.class);
        Object name = getArg(args, 1, Object.class);
        // The flag at index 2 defaults to false, and the identifier at index 3 defaults to the
        // class's simple name; for example, a two-element list for class Foo gives false and
        // "Foo".
        boolean async = (args.size() > 2) ? getArg(args, 2, Boolean.class) : false;
        String identifier = (args.size() > 3) ? getArg(args, 3, String.class) : clazz.getSimpleName();

        // BridgeMethodHandler receives this bridge, the identifier, the flag and the context, and
        // ClassReflector binds it for the given class and name.
        return ClassReflector.bindCallback(clazz, name, new BridgeMethodHandler(this, identifier, async, context));
    }

    // endregion Utility Methods

    public static WebViewTracker3 createWebViewHolder(List<Object> params) {

        // Gets the holder for the WebView at index 0 from WebViewTracker3.getInstance, passing a
        // decoded string constant and false.
        return WebViewTracker3.getInstance(getArg(params, 0, WebView.class),
                decodeStringAlt(565743116 - TextUtils.lastIndexOf("", '0', 0, 0), "",
                        "", "",
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), false);
    }

    public static Object webViewStop(List<Object> params) {

        // Calls attachWebViewClient on the holder at index 0 and returns null.
        getArg(params, 0, WebViewTracker3.class).attachWebViewClient();

        return null;
    }

    public static Object webViewReload(List<Object> params) {

        // Calls attachChromeClient on the holder at index 0 and returns null.
        getArg(params, 0, WebViewTracker3.class).attachChromeClient();

        return null;
    }

    public static WebViewClient getWebViewClient(List<Object> args) {

        // Both client getters delegate to WebClientFactory with the WebView at index 0.
        return WebClientFactory.createWebViewClient(getArg(args, 0, WebView.class));
    }

    public static WebChromeClient getWebChromeClient(List<Object> args) {

        return WebClientFactory.createWebChromeClient(getArg(args, 0, WebView.class));
    }

    static int callIndex = 0;
    private static int decodeOffset = 45;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int decodeKeyA = 796014270;
    private static int decodeKeyB = -368317199;
    static int callIndexAlt = 1;
    private static long seed = 3546883842971979702L;
    private static int mask = 0;
    private static char charMask = 0;

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decodeString(byte key, int first, int offset, int length, short shift) {
        // Produces the log message text used above; the lock is needed because the loop counter,
        // table index, key and previous char live in static DecodeState2 fields shared by every
        // caller.
        synchronized (DecodeState2.lock) {
            StringBuilder builder = new StringBuilder();
            // The character count is length plus decodeOffset; only when that sum is -1 is the
            // count read instead from the table entry at decodeKeyA + offset.
            int count = length + decodeOffset;
            boolean fromTable = (count == -1);
            if (fromTable) {
                if (byteTable != null) {
                    count = (byte) (byteTable[decodeKeyA + offset] + decodeOffset);
                } else {
                    count = (short) (shortTable[decodeKeyA + offset] + decodeOffset);
                }
            }
            if (count > 0) {
                // Decoding walks the table backwards from offset + count - 2 + decodeKeyA,
                // starting one position later when the count came from the table.
                DecodeState2.index = offset + count - 2 + decodeKeyA + (fromTable ? 1 : 0);
                DecodeState2.key = key;
                // The first character is first + decodeKeyB; each later one adds ((table value +
                // shift), cast to the table's element type) xor key to the previous one; for
                // example, previous 100, value 3, shift 2 and key 1 give 100 + (5 ^ 1) = 104.
                DecodeState2.current = (char) (first + decodeKeyB);
                builder.append(DecodeState2.current);
                DecodeState2.previous = DecodeState2.current;
                for (DecodeState2.counter = 1; DecodeState2.counter < count; DecodeState2.counter++) {
                    if (byteTable != null) {
                        byte value = byteTable[DecodeState2.index--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (value + shift) ^ DecodeState2.key));
                    } else {
                        short value = shortTable[DecodeState2.index--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (value + shift) ^ DecodeState2.key));
                    }
                    builder.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                }
            }
            return builder.toString();
        }
    }

    // Decodes an obfuscated string constant with a rolling xor key.
    private static String decodeStringAlt(int shift, String seedText, String data, String keyText, char first) {
        char[] keyChars = (keyText != null) ? keyText.toCharArray() : null;
        char[] dataChars = (data != null) ? data.toCharArray() : null;
        char[] seedChars = (seedText != null) ? seedText.toCharArray() : null;
        // Works on clones of the key and seed arrays, so the inputs stay unchanged; key and seed
        // text need at least four characters, since indices 0 to 3 are used; the lock guards the
        // static XorState index and current value.
        synchronized (XorState.lock) {
            char[] keys = keyChars.clone();
            char[] state = seedChars.clone();
            keys[0] ^= first;
            state[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            for (XorState.index = 0; XorState.index < length; XorState.index++) {
                int current = (XorState.index + 2) % 4;
                int next = (XorState.index + 3) % 4;
                // Each step combines keys[i % 4] with state[(i + 2) % 4], and the remainder modulo
                // 65535 becomes the new key at (i + 3) % 4; state at that slot is computed first
                // from the old key there, so swapping the two lines below would change the output.
                XorState.current = (char) (((keys[XorState.index % 4] * 32718) + state[current]) % 65535);
                state[next] = (char) (((keys[next] * 32718) + state[current]) / 65535);
                keys[next] = XorState.current;
                // The output char is the new key xored with the data char, seed, mask and
                // charMask; the char cast keeps only the low 16 bits of the long seed.
                result[XorState.index] = (char) (keys[next] ^ dataChars[XorState.index] ^ seed ^ mask ^ charMask);
            }
            return new String(result);
        }
    }
}
