/*
 * Builds event payloads on a dedicated background thread and hands them to listeners. The
 * constructor starts a HandlerThread, and both sendEvent and sendEvents post their work to its
 * Handler, so these tasks run one at a time in the order they were posted. collectDeviceInfo adds
 * time, uptime, name, slot and pending to the base payload from DeviceInfoPayload, and can add
 * screen and memory metrics through attachDeviceInfo. JSON keys and log texts are built at run
 * time by three private decoders, and each decoder guards its shared scratch state with its own
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher extends DeviceInfoPayload {
    static int ticket = 1;
    static int ticketMod;
    // Key words of the cipher used by decodeString
    private static char teaKey1 = '\u94ec';
    private static char teaKey3 = '\uf482';
    private static char teaKey0 = '\u5383';
    private static char teaKey2 = '\u88a0';
    // Offset subtracted by decodeTextWithKey
    private static int charOffset = 110;
    private static int sendTicket;
    private static int sendTicketMod = 1;
    // Key used by decodeXorString
    private static long xorKey = 6773096043926749560L;
    /**
     * Bound to the looper of the thread started in the constructor, so every posted task runs on
     * that one thread, in posting order.
     */
    private Handler handler;
    /**
     * Written into every payload by collectDeviceInfo.
     */
    private String name;
    /**
     * Written into every payload by collectDeviceInfo under its own key.
     */
    private int slot;
    int index;
    /**
     * Starts at zero and is read only through getPending, which does not pass a zero value through
     * unchanged.
     */
    int pending;

    /**
     * The HandlerThread is started before its looper is read, because a thread that has not
     * started has no looper for the Handler to bind to.
     */
    EventDispatcher(Context context, SessionState deviceInfo, int slot, String name) {
        super(context, deviceInfo);
        this.slot = slot;
        this.pending = 0;
        this.index = 1;
        this.name = name;
        HandlerThread thread = new HandlerThread(decodeString("",
                TextUtils.indexOf("", "", 0, 0) + 23).intern());
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * A nonzero pending count is returned as it is. For a zero count, the branch that returns
     * gives 1.
     */
    private int getPending() {
        if ((this.pending == 0 ? 0 : 1) != 1) {
            int next = ticket + 17;
            ticketMod = next % 128;
            int parity = next % 2;
            int nextCheck = ticket + 49;
            ticketMod = nextCheck % 128;
            if ((nextCheck % 2 != 0 ? 94 : 59) != 94) {
                return 1;
            }
            try {
                int length = ((Object[]) null).length;
                return 1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this.pending;
    }

    /**
     * Only enqueues a SendEventTask on the background handler and returns at once. The payload and
     * the listener call happen later, on that thread.
     */
    public final synchronized void sendEvent(String name, JSONObject params, JSONObject metrics, boolean flag, EventListener listener) {
        this.handler.post(new SendEventTask(this, name, params, metrics, flag, listener));
        int next = ticketMod + 71;
        ticket = next % 128;
        int parity = next % 2;
    }

    /**
     * Posts a task that builds a fresh payload, puts the events array into it, and then calls the
     * listener on the main thread. The caller's thread does no JSON work.
     */
    public final void sendEvents(final JSONArray events, final boolean flag, final EventListener listener) {
        this.handler.post(new SafeRunnable() {
            @Override
            public final void execute() throws Exception {
                int next = EventDispatcher.sendTicket + 5;
                EventDispatcher.sendTicketMod = next % 128;
                int parity = next % 2;
                // The null base and includeDeviceInfo=false give only the time, name, slot and
                // pending fields, without screen or memory metrics.
                final JSONObject event = EventDispatcher.this.collectDeviceInfo((JSONObject) null, flag, false, false);

                try {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    event.put(decodeXorString("",
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 38952).intern(), events);
                    int nextAfterPut = EventDispatcher.sendTicket + 29;
                    EventDispatcher.sendTicketMod = nextAfterPut % 128;
                    int parityAfterPut = nextAfterPut % 2;
                } catch (JSONException e) {
                    String tag = decodeXorString("",
                            47129 - ExpandableListView.getPackedPositionType(0L)).intern();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Logger2.logError(tag, decodeXorString("",
                            39979 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), e);
                }

                // The listener always runs on the main thread, never on the background thread that
                // built the event.
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public final void execute() {
                        listener.onEventGenerated(event);
                    }
                });
                int nextAfterPost = EventDispatcher.sendTicket + 11;
                EventDispatcher.sendTicketMod = nextAfterPost % 128;
                int parityAfterPost = nextAfterPost % 2;
            }
        });
        int next = ticket + 11;
        ticketMod = next % 128;
        int parity = next % 2;
    }

    @Override
    public final JSONObject collectDeviceInfo(JSONObject base, boolean flag, boolean includeDeviceInfo, boolean extraFlag) throws JSONException {
        long currentTime;
        long uptime;
        // Both clock readings are taken under the same lock, so the time and uptime form one
        // consistent pair.
        synchronized (this) {
            currentTime = Clock.currentTime();
            uptime = Clock.uptime();
        }

        JSONObject info = super.collectDeviceInfo(base, flag, includeDeviceInfo, extraFlag);

        try {
            // optLong gives 0 when the key is absent, and 0 skips the rebasing below. The key is
            // removed in either case, so it never reaches the output.
            long eventTime = info.optLong(JsonKeys.EVENT_TIME);
            info.remove(JsonKeys.EVENT_TIME);
            if (eventTime != 0L) {
                // Shift the uptime back to the moment the event was stamped
                long eventUptime = uptime - (currentTime - eventTime);
                // Before rebasing, the real current time and uptime are kept under separate keys,
                // so the payload holds both the moment it was built and the moment of the event.
                info.put(decodeString("", 2 - MotionEvent.axisFromString("")).intern(), currentTime);
                info.put(decodeString("", (byte) KeyEvent.getModifierMetaStateMask() + 4).intern(),
                        uptime);
                // For example, currentTime 10000, eventTime 9400 and uptime 5000 give 600 ms
                // elapsed, so the stored values become 9400 and 4400.
                currentTime = eventTime;
                uptime = eventUptime;
            }

            info.put(decodeString("", 3 - Color.green(0)).intern(), currentTime);
            info.put(decodeTextWithKey("", 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 226, false,
                    2 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), uptime);
            int rotation = Gravity.getAbsoluteGravity(0, 0) + 2;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            info.put(decodeTextWithKey("", rotation,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 219, true,
                    4 - Color.green(0)).intern(), this.name);
            info.put(decodeTextWithKey("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 216, false,
                    ExpandableListView.getPackedPositionChild(0L) + 4).intern(), this.slot);
            info.put(decodeString("", 3 - KeyEvent.getDeadChar(0, 0)).intern(), this.getPending());
            // Metrics are added only when the caller asks for them. sendEvents never does.
            if (includeDeviceInfo) {
                this.attachDeviceInfo(info);
            }
        } catch (JSONException e) {
            String tag = decodeString("",
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 23).intern();
            int rotation = (ViewConfiguration.getScrollBarSize() >> 8) + 13;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger2.logError(tag, decodeTextWithKey("",
                    rotation, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 207, false,
                    24 - Gravity.getAbsoluteGravity(0, 0)).intern(), e);
        }

        return info;
    }

    /**
     * Takes the latest snapshot from the ViewTracker singleton and stores screen width, screen
     * height, total memory and free memory as one nested object.
     */
    private synchronized void attachDeviceInfo(JSONObject info) {
        int next = ticketMod + 47;
        ticket = next % 128;
        int parity = next % 2;
        DeviceSnapshot snapshot = ViewTracker.getInstance().getLastPoint();
        JSONObject metrics = JsonUtils.buildMetrics(snapshot.getScreenWidth(), snapshot.getScreenHeight(), snapshot.getTotalMemory(), snapshot.getFreeMemory());

        try {
            info.put(decodeString("", 9 - Color.red(0)).intern(), metrics);
        } catch (JSONException e) {
            Logger2.logError(decodeString("",
                    TextUtils.indexOf("", '0') + 24).intern(),
                    decodeString("",
                    30 - KeyEvent.normalizeMetaState(0)).intern(), e);
            // When the put fails, the error is logged and the payload is left without metrics.
            return;
        }

        int nextCheck = ticketMod + 77;
        ticket = nextCheck % 128;
        if ((nextCheck % 2 == 0 ? 39 : 28) != 39) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decrypts an encoded string literal in two-character blocks and keeps the given number of characters
    private static String decodeString(String s, int length) {
        // A null input has no array, so chars.length below throws NullPointerException.
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // index lives in a shared static holder, so decoding is serialized on that holder's lock.
        synchronized (TeaCipherState.lock) {
            char[] decoded = new char[chars.length];
            TeaCipherState.index = 0;
            char[] block = new char[2];
            // Characters are consumed in pairs and chars[index + 1] is read on every pass, so the
            // input length must be even.
            while (TeaCipherState.index < chars.length) {
                block[0] = chars[TeaCipherState.index];
                block[1] = chars[TeaCipherState.index + 1];
                // The sum starts at 58224 and drops by 40503 after each of the 16 rounds, so after
                // the first round it is 17721. Char arithmetic wraps at 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey2 ^ (block[0] >>> 5) + teaKey3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey0 ^ (block[1] >>> 5) + teaKey1;
                    sum -= 40503;
                }
                decoded[TeaCipherState.index] = block[0];
                decoded[TeaCipherState.index + 1] = block[1];
                TeaCipherState.index += 2;
            }
            // length must not exceed the decoded array, or the String constructor throws.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Decodes a string literal by shifting, rotating and optionally reversing its characters
    private static String decodeTextWithKey(String s, int rotation, int offset, boolean reverse, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (ShiftCipherState.lock) {
            // Exactly length characters are read, so the input must have at least that many.
            char[] decoded = new char[length];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = chars[ShiftCipherState.index];
                // Each character moves by offset minus charOffset, wrapping at 16 bits. With an
                // offset of 216, each character moves up by 106.
                decoded[ShiftCipherState.index] = (char) (ShiftCipherState.current + offset);
                decoded[ShiftCipherState.index] -= charOffset;
                ShiftCipherState.index++;
            }
            // Rotates left by rotation places, so "abcde" with rotation 2 becomes "cdeab". A
            // rotation of zero or less leaves the order unchanged, and a rotation larger than
            // length makes arraycopy throw.
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, decoded, 0, length - ShiftCipherState.rotation);
            }
            // Reversal is done after the rotation, so with reverse set, "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = decoded[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes a string literal by XOR-ing each character with its position-dependent key
    private static String decodeXorString(String s, int step) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorCipherState.lock) {
            // step is kept in the shared holder, so the lock must be held for the whole loop.
            XorCipherState.step = step;
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                // Each character is XORed with index times step and then with xorKey, and the cast
                // keeps the low 16 bits. At index 0, only the key has any effect.
                decoded[XorCipherState.index] = (char) (int) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.step ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * In sendEvents, the callback is always invoked on the main thread.
     */
    public interface EventListener {
        void onEventGenerated(JSONObject eventData);
    }
}
