/*
 * Turns view interaction callbacks into named events for Context2. Each untyped callback casts its
 * Object view and activity to View and Activity and forwards to a typed method, though the target
 * is not always the method with the matching name: onViewTap calls onViewHoverTyped, and
 * onViewHover calls onViewTapTyped. Each typed method decodes an event name with decodeShortString
 * and passes it to sendViewEvent. sendViewEvent adds a decoded prefix and reports the list [json,
 * view, extra, activity] with the flag set at construction. Methods without an extra put null in
 * that slot.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventHandler extends ViewCallback {
    // Tick counters only steer opaque branches.
    private static int tickIndex2;
    private static int nextTick = 1;
    /**
     * Read only by decodeShortString, and only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Added to charOffset to form the first decoded char, which is never read from a table.
     */
    private static int charBase = 106895996;
    /**
     * Added to indexOffset to turn it into a position in whichever table is used.
     */
    private static int tableOffset = 678254605;
    /**
     * Added to lengthOffset to give the decoded length, and added to a table entry when the length
     * is stored in the table.
     */
    private static int lengthBase = 112;
    /**
     * decodeShortString uses this table instead of shortTable whenever it is non-null.
     */
    private static byte[] byteTable = {};

    private Context2 context;
    /**
     * Passed as the third argument of every reportEvent call that sendViewEvent makes.
     */
    private boolean flag;

    ViewEventHandler(Context2 context, boolean flag) {
        super();

        this.context = context;
        this.flag = flag;
    }

    /**
     * The casts throw ClassCastException if the objects are not a View and an Activity. Control
     * goes to onViewHoverTyped.
     */
    @Override
    public final void onViewTap(JSONObject json, Object view, Object activity) {
        int increment = nextTick + 9;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        onViewHoverTyped(json, (View) view, (Activity) activity);
        int next = tickIndex2 + 117;
        nextTick = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Forwards to onViewLongPressTyped with no extra.
     */
    @Override
    public final void onViewFocus(JSONObject json, Object view, Object activity) {
        int increment = nextTick + 3;
        tickIndex2 = increment % 128;
        int marker = increment % 2 != 0 ? 79 : 93;
        onViewLongPressTyped(json, (View) view, (Activity) activity);
        if (marker == 79) {
            try {
                ((ViewEventHandler) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Keeps the extra object and forwards to onViewFocusWithExtraTyped.
     */
    @Override
    public final void onViewFocusWithExtra(JSONObject json, Object view, Object extra, Object activity) {
        int increment = tickIndex2 + 95;
        nextTick = increment % 128;
        int marker = increment % 2 == 0 ? 17 : 96;
        onViewFocusWithExtraTyped(json, (View) view, extra, (Activity) activity);
        if (marker != 96) {
            try {
                ((ViewEventHandler) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next = tickIndex2 + 23;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 46 : 61) != 46) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Forwards to onViewTapTyped.
     */
    @Override
    public final void onViewHover(JSONObject json, Object view, Object activity) {
        int increment = nextTick + 5;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        onViewTapTyped(json, (View) view, (Activity) activity);
        int next = nextTick + 15;
        tickIndex2 = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Forwards to onViewScrollTyped.
     */
    @Override
    public final void onViewLongPress(JSONObject json, Object view, Object activity) {
        int increment = tickIndex2 + 17;
        nextTick = increment % 128;
        int marker = increment % 2 == 0 ? 69 : 66;
        onViewScrollTyped(json, (View) view, (Activity) activity);
        if (marker != 66) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Forwards to onViewTapWithExtra, the one typed target whose name lacks the Typed suffix.
     */
    @Override
    public final void onViewLongPressWithExtra(JSONObject json, Object view, Object extra, Object activity) {
        int increment = nextTick + 59;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        onViewTapWithExtra(json, (View) view, extra, (Activity) activity);
        int next = nextTick + 73;
        tickIndex2 = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Forwards to onViewFocusTyped.
     */
    @Override
    public final void onViewScroll(JSONObject json, Object view, Object activity) {
        int increment = nextTick + 65;
        tickIndex2 = increment % 128;
        int marker = increment % 2 != 0 ? 0 : 1;
        onViewFocusTyped(json, (View) view, (Activity) activity);
        if (marker != 1) {
            try {
                ((ViewEventHandler) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next = tickIndex2 + 9;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 74 : 45) != 45) {
            try {
                int trap = 1 / 0;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Forwards to onViewHoverWithExtraTyped and keeps the extra object.
     */
    @Override
    public final void onViewScrollWithExtra(JSONObject json, Object view, Object extra, Object activity) {
        int increment = tickIndex2 + 125;
        nextTick = increment % 128;
        int marker = increment % 2 == 0 ? 83 : 81;
        onViewHoverWithExtraTyped(json, (View) view, extra, (Activity) activity);
        if (marker == 83) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next = tickIndex2 + 61;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Reports a view event with no extra. Scroll friction is reduced to its sign, -1, 0 or 1,
     * before it shifts the index offset.
     */
    @Override
    public final void onViewFocusTyped(JSONObject json, View view, Activity activity) {
        int increment = tickIndex2 + 45;
        nextTick = increment % 128;
        int parity = increment % 2;
        byte key = (byte) (86 - TextUtils.lastIndexOf("", '0', 0, 0));
        int charOffset = -106895899 - Color.blue(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The delta is the packed position type of 0L, narrowed to a short.
        sendViewEvent(decodeShortString(key, charOffset, -678254604 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                -16777329 - Color.rgb(0, 0, 0), (short) ExpandableListView.getPackedPositionType(0L)).intern(), json,
                view, null, activity);
        int next = nextTick + 103;
        tickIndex2 = next % 128;
        if ((next % 2 != 0 ? 55 : 44) != 44) {
            try {
                ((ViewEventHandler) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Reports a view event with no extra. The packed position is reduced to its sign and narrowed
     * to a short to become the delta.
     */
    @Override
    public final void onViewTapTyped(JSONObject json, View view, Activity activity) {
        int increment = tickIndex2 + 33;
        nextTick = increment % 128;
        int parity = increment % 2;
        byte key = (byte) (24 - View.MeasureSpec.getSize(0));
        int charOffset = -106895899 - Color.argb(0, 0, 0, 0);
        int indexOffset = -678254594 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int lengthOffset = -16777329 - Color.rgb(0, 0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        sendViewEvent(decodeShortString(key, charOffset, indexOffset, lengthOffset, (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                .intern(), json, view, null, activity);
        int next = nextTick + 17;
        tickIndex2 = next % 128;
        if ((next % 2 != 0 ? 27 : 58) != 27) {
            return;
        }
        try {
            ((ViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Passes the extra object through to sendViewEvent. The sign of the elapsed real time adjusts
     * the char offset.
     */
    @Override
    public final void onViewTapWithExtra(JSONObject json, View view, Object extra, Activity activity) {
        int increment = nextTick + 95;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        byte key = (byte) (View.getDefaultSize(0, 0) + 78);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sendViewEvent(decodeShortString(key, -106895898 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                -678254579 - ExpandableListView.getPackedPositionChild(0L),
                -113 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), json, view, extra, activity);
        int next = tickIndex2 + 87;
        nextTick = next % 128;
        int parity2 = next % 2;
    }

    /**
     * The only route with an extra that its untyped namesake reaches, through
     * onViewFocusWithExtra.
     */
    @Override
    public final void onViewFocusWithExtraTyped(JSONObject json, View view, Object extra, Activity activity) {
        int increment = tickIndex2 + 49;
        nextTick = increment % 128;
        int parity = increment % 2;
        sendViewEvent(decodeShortString((byte) (TextUtils.indexOf("", "", 0, 0) - 115),
                -106895899 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                -678254569 - TextUtils.indexOf("", ""), -113 - TextUtils.indexOf("", "", 0, 0),
                (short) TextUtils.getOffsetBefore("", 0)).intern(), json, view, extra, activity);
        int next = nextTick + 9;
        tickIndex2 = next % 128;
        int parity2 = next % 2;
    }

    /**
     * The sign of the uptime shifts the char offset, and the thread id shifted right by 22 shifts
     * the index offset.
     */
    @Override
    public final void onViewLongPressTyped(JSONObject json, View view, Activity activity) {
        int increment = tickIndex2 + 113;
        nextTick = increment % 128;
        int parity = increment % 2;
        byte key = (byte) (68 - ExpandableListView.getPackedPositionGroup(0L));
        long uptimeMillis = SystemClock.uptimeMillis();
        sendViewEvent(decodeShortString(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 106895900,
                -678254554 - (android.os.Process.myTid() >> 22), -113 - KeyEvent.getDeadChar(0, 0),
                (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), json, view, null, activity);
        int next = tickIndex2 + 65;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 40 : 72) != 40) {
            return;
        }
        try {
            ((ViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Target of onViewTap. The signs of the global-action key timeout and of the CPU time shift
     * the length offset and the delta.
     */
    @Override
    public final void onViewHoverTyped(JSONObject json, View view, Activity activity) {
        int increment = nextTick + 57;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        byte key = (byte) (92 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        int charOffset = -106895878 - KeyEvent.getDeadChar(0, 0);
        int indexOffset = -678254546 - View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        sendViewEvent(decodeShortString(key, charOffset, indexOffset, -112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(), json, view, null,
                activity);
        int next = tickIndex2 + 7;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((ViewEventHandler) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Target of onViewScrollWithExtra, and it keeps the extra object in the reported list.
     */
    @Override
    public final void onViewHoverWithExtraTyped(JSONObject json, View view, Object extra, Activity activity) {
        int increment = nextTick + 115;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        sendViewEvent(decodeShortString((byte) (86 - Color.blue(0)), -106895877 - (ViewConfiguration.getLongPressTimeout() >> 16),
                -678254534 - TextUtils.getCapsMode("", 0, 0), ExpandableListView.getPackedPositionType(0L) - 113,
                (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), json, view, extra, activity);
        int next = tickIndex2 + 121;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 25 : 55) != 25) {
            return;
        }
        try {
            int trap = 52 / 0;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Target of onViewLongPress, reporting with a null extra.
     */
    @Override
    public final void onViewScrollTyped(JSONObject json, View view, Activity activity) {
        int increment = nextTick + 1;
        tickIndex2 = increment % 128;
        int parity = increment % 2;
        sendViewEvent(decodeShortString((byte) (69 - View.MeasureSpec.makeMeasureSpec(0, 0)), -106895897 - View.resolveSize(0, 0),
                -678254514 - View.MeasureSpec.getMode(0), -114 - TextUtils.indexOf("", '0'),
                (short) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern(), json, view, null, activity);
        int next = tickIndex2 + 71;
        nextTick = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Every view event passes through here. The decoded prefix is joined to the name, and
     * Arrays.asList keeps null entries, so the extra always sits at index 2, even when it is
     * absent.
     */
    private void sendViewEvent(String s, JSONObject json, View view, Object extra, Activity activity) {
        Context2.reportEvent(context,
                new StringBuilder()
                .append(decodeShortString((byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 121),
                -106895910 - View.resolveSizeAndState(0, 0, 0), -678254503 - Color.blue(0),
                -113 - ExpandableListView.getPackedPositionType(0L), (short) (android.os.Process.myPid() >> 22))
                .intern()).append(s).toString(), flag, false, Arrays.asList(json, view, extra, activity));
        int next = tickIndex2 + 119;
        nextTick = next % 128;
        if ((next % 2 == 0 ? 58 : 21) != 58) {
            return;
        }
        try {
            ((ViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Rebuilds an obfuscated string by walking the table backwards from the given offsets.
    private static String decodeShortString(byte key, int charOffset, int indexOffset, int lengthOffset, short delta) {
        // Worked example: with a previous char of 100, a table value of 5, a delta of 0 and a key
        // of 2, the next char is 100 + (5 ^ 2) = 107.
        String result;
        // The decode state lives in static DecodeState2 fields, so the lock keeps concurrent
        // decodes apart.
        synchronized (DecodeState2.lock) {
            StringBuilder builder = new StringBuilder();
            // lengthOffset plus lengthBase gives the output length directly, unless the sum is -1.
            int length = lengthOffset + lengthBase;
            int lengthFromTable;
            // A sum of -1 means the length is stored in the table at tableOffset + indexOffset,
            // with lengthBase added to it.
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    // The byte cast keeps the result between -128 and 127, so a length read from
                    // the byte table is at most 127.
                    length = (byte) (byteTable[tableOffset + indexOffset] + lengthBase);
                } else {
                    length = (short) (shortTable[tableOffset + indexOffset] + lengthBase);
                }
            }
            // A length of zero or less returns the empty string.
            if (length > 0) {
                // Reading starts at the last entry the string needs and moves down. With base =
                // tableOffset + indexOffset and a length of 3, a direct length reads base+1 and
                // then base, while a length from the table reads base+2 and then base+1, skipping
                // the length entry.
                DecodeState2.position = indexOffset + length - 2 + tableOffset + (lengthFromTable != 0 ? 1 : 0);
                DecodeState2.key = key;
                // The first char comes from charOffset + charBase and not from the table, so a
                // length of n reads n - 1 entries.
                DecodeState2.current = (char) (charOffset + charBase);
                builder.append(DecodeState2.current);
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.count = 1;
                while (DecodeState2.count < length) {
                    if (byteTable != null) {
                        byte value = byteTable[DecodeState2.position--];
                        // The table value plus delta is narrowed back to the table's width before
                        // the XOR, so an overflow wraps around.
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (value + delta) ^ DecodeState2.key));
                    } else {
                        short value = shortTable[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (value + delta) ^ DecodeState2.key));
                    }
                    builder.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
