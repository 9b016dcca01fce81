/*
 * Adjusts the time fields of JSON event records using offsets taken from a shared time source. The
 * constructor registers a tick callback with SdkConfig, and each tick refreshes baseTime,
 * lastTimestamp, offsetTime, timeDelta and syncFlag. record then reads those fields: putTimestamps
 * picks one offset and passes its choice on to putDelta and putNestedDelta so that every field
 * gets the same shift. All JSON key names are built at run time by od, ot and decodeKeyed, each of
 * which keeps its working state in static holders guarded by a lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class TimeTracker {

    /**
     * Static tables and biases read by od; xorKey is read by decodeKeyed. They are shared by all
     * instances and never written in this class.
     */
    private static short[] shortTable;
    private static int tableOffset = -997606318;
    private static int lengthBias = 117;
    private static int charBias = 1978875382;
    private static byte[] byteTable = {};
    private static long xorKey = 4086146348105564944L;

    /**
     * Rolling-key inputs read only by ot. Each output char is XOR-ed with all three.
     */
    private static long streamKey = -1792010674738069467L;
    private static int streamMix;
    private static char streamSeed;

    /**
     * Snapshot written by the tick callback and read by record, putTimestamps, putDelta,
     * putNestedDelta and isClockSynced. syncFlag stays null until the first tick runs, and record
     * leaves records untouched until then.
     */
    private long baseTime;
    private long lastTimestamp;
    private long offsetTime;
    private long timeDelta;
    private int typeId;
    private Boolean syncFlag = null;

    /**
     * The tracker gets no values until SdkConfig fires the callback. typeId is later compared with
     * a field of each record to choose which offset applies.
     */
    TimeTracker(int i) {
        this.typeId = i;
        final TimeTracker tracker = this;
        SdkConfig.getInstance().register(new TimerCallback() {
            @Override
            public final void onTick() {

                TimeSource ts = SdkConfig.getInstance().getTimeSource();

                // A zero current time means the source has no value yet. The callback then falls
                // back to the last known time and records the fallback in syncFlag.
                long bt = ts.getCurrentTime();

                if (bt != 0L) {
                    tracker.syncFlag = Boolean.TRUE;
                } else {
                    tracker.syncFlag = Boolean.FALSE;
                    bt = ts.getLastTime();
                    // Reports the missing current time before the fields are filled, so the
                    // fallback is still applied after the report.
                    ErrorReporter.report(ot("",
                                    -392367880 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    "", "", (char) KeyEvent.getDeadChar(0, 0)).intern(),
                            ot("",
                                    Color.rgb(0, 0, 0) + 1479965381, "", "",
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), null, false);
                }

                // Both offsets come from the same bt. For example, base 1000, last 1500 and
                // current 1600 give offsetTime 600 and timeDelta 100. With current 0, bt is 1500,
                // so offsetTime is 500 and timeDelta is 0.
                tracker.baseTime = ts.getBaseTime();
                tracker.lastTimestamp = ts.getLastTime();
                tracker.offsetTime = bt - tracker.baseTime;
                tracker.timeDelta = bt - tracker.lastTimestamp;
            }
        });
    }

    /**
     * Returns true only when the record was adjusted. It returns false when either guard key is
     * already present, when no tick has happened yet, or when putTimestamps throws.
     */
    final boolean record(JSONObject r) {

        if (hasTimeKeys(r)) {
            return false;
        }

        // Errors reaching this catch are not JSONExceptions, since putTimestamps handles those
        // itself. They are reported and the record counts as not adjusted.
        if (syncFlag != null) {
            try {
                putTimestamps(r);
                return true;
            } catch (Exception ex) {
                String tag = od(KeyEvent.normalizeMetaState(0) + 997606318,
                        (byte) (android.os.Process.getGidForName("") + 1),
                        -96 - ExpandableListView.getPackedPositionGroup(0L),
                        android.os.Process.getGidForName("") - 1978875297, (short) KeyEvent.keyCodeFromString(""))
                        .intern();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ErrorReporter.report(tag,
                        decodeKeyed("",
                                61408 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                        ex, false);
                return false;
            }
        }
        return false;
    }

    /**
     * A JSONException stops the remaining writes, so the record can be left partly adjusted.
     * record still returns true in that case.
     */
    private void putTimestamps(JSONObject record) {
        long packedPositionGroup;
        boolean b;
        try {

            // optInt defaults to 1, so a record without this field is handled as type 1. When the
            // type differs from typeId and the clocks disagree, the record is shifted by
            // timeDelta. Otherwise it is shifted by offsetTime.
            if (record.optInt(od((byte) KeyEvent.getModifierMetaStateMask() + 997606339,
                    (byte) TextUtils.getTrimmedLength(""), -114 - View.resolveSize(0, 0),
                    -1978875267 - TextUtils.getOffsetAfter("", 0), (short) (Color.rgb(0, 0, 0) + 16777216))
                    .intern(), 1) != typeId && !isClockSynced(record)) {
                // The new timestamp is a field of the record plus timeDelta, and the delta itself
                // is stored under its own key.
                packedPositionGroup = record.optLong(decodeKeyed("", 53322 - TextUtils.lastIndexOf("", '0', 0)).intern())
                        + timeDelta;

                long elapsedRealtime = SystemClock.elapsedRealtime();
                record.put(od(997606342 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (byte) KeyEvent.normalizeMetaState(0), -115 - TextUtils.lastIndexOf("", '0', 0, 0),
                        Color.red(0) - 1978875266, (short) View.combineMeasuredStates(0, 0)).intern(), timeDelta);
                // b tells putDelta and putNestedDelta which offset was chosen, so they shift their
                // fields the same way as the timestamp.
                b = false;
            } else {
                // The offsetTime branch reads a different source field and stores offsetTime under
                // a different key than the timeDelta branch.
                packedPositionGroup = record.optLong(od(997606340 - KeyEvent.getDeadChar(0, 0),
                        (byte) ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) - 115,
                        -1978875265 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (short) TextUtils.indexOf("", "")).intern()) + offsetTime;
                record.put(decodeKeyed("", TextUtils.getCapsMode("", 0, 0) + 39791).intern(), offsetTime);
                b = true;
            }
            // Overwrites the shared timestamp key with the shifted value computed in whichever
            // branch ran.
            record.put(EventKeys.TIMESTAMP, packedPositionGroup);
            // Marks the record with false when the last tick had to fall back to the last known
            // time.
            if (!syncFlag.booleanValue()) {
                int index = 997606343 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte mask = (byte) Color.alpha(0);
                int lengthBase = -114 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int firstChar = -1978875266 - Color.argb(0, 0, 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                record.put(od(index, mask, lengthBase, firstChar,
                        (short) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern(), false);
            }

            putDelta(record, b);
            putNestedDelta(record, b);
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Returns true if either key is present. record treats such a record as already carrying time
     * data and leaves it unchanged.
     */
    private static boolean hasTimeKeys(JSONObject r) {

        if (!r.has(decodeKeyed("", 39791 - Color.alpha(0)).intern())) {
            if (!r.has(od(997606341 - Gravity.getAbsoluteGravity(0, 0),
                    (byte) (TextUtils.indexOf("", '0', 0, 0) + 1), -114 - TextUtils.getTrimmedLength(""),
                    Color.alpha(0) - 1978875266, (short) (-1 - ImageFormat.getBitsPerPixel(0))).intern())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only when the record has this field. optLong yields 0 for a missing source field, so
     * the written value can be just the offset itself.
     */
    private void putDelta(JSONObject r, boolean b) {
        if (r.has(od(997606345 - View.combineMeasuredStates(0, 0),
                (byte) ExpandableListView.getPackedPositionGroup(0L), KeyEvent.normalizeMetaState(0) - 114,
                -1978875268 - TextUtils.indexOf("", '0'), (short) Color.blue(0)).intern())) {
            long da;
            if (b) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                da = r.optLong(od(997606348 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 1), -114 - View.MeasureSpec.getSize(0),
                        -1978875267 - (android.os.Process.myPid() >> 22), (short) TextUtils.indexOf("", "", 0, 0))
                        .intern()) + offsetTime;
            } else {
                int index = 997606345 - TextUtils.indexOf("", "", 0);
                byte mask = (byte) TextUtils.getTrimmedLength("");
                long uptimeMillis = SystemClock.uptimeMillis();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                da = r.optLong(od(index, mask, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 115,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1978875268,
                        (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1))
                        .intern()) + timeDelta;
            }
            // A failed put is ignored, and the record simply lacks the shifted field.
            try {
                r.put(od(Color.red(0) + 997606345, (byte) (android.os.Process.myTid() >> 22),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) - 114,
                        -1978875267 - (ViewConfiguration.getTouchSlop() >> 8),
                        (short) View.resolveSizeAndState(0, 0, 0)).intern(), da);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Applies the same shift to one field of a nested object, if that object exists. The field is
     * changed in place inside the record.
     */
    private void putNestedDelta(JSONObject r, boolean b) {
        JSONObject oa;

        try {
            oa = r.optJSONObject(od(View.resolveSize(0, 0) + 997606349,
                    (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    ExpandableListView.getPackedPositionChild(0L) - 107,
                    -1978875274 - ExpandableListView.getPackedPositionType(0L),
                    (short) (ViewConfiguration.getTouchSlop() >> 8)).intern());

            if (oa == null) {
                return;
            }
            Long bda = null;

            if (b) {
                long bcoints = oa.optLong(od((ViewConfiguration.getWindowTouchSlop() >> 8) + 997606357,
                        (byte) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        -116 - Drawable.resolveOpacity(0, 0), (android.os.Process.myTid() >> 22) - 1978875265,
                        (short) (-1 - TextUtils.indexOf("", '0'))).intern());

                // Only positive source values are shifted. A value that is zero, negative or
                // missing leaves bda null, and nothing is written.
                if (bcoints > 0L) {
                    bda = bcoints + offsetTime;
                }
            } else {
                long bcoints = oa.optLong(od(997606357 - TextUtils.getOffsetAfter("", 0),
                        (byte) TextUtils.getOffsetBefore("", 0), Color.green(0) - 116,
                        -1978875266 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (short) (ViewConfiguration.getTouchSlop() >> 8)).intern());

                if (bcoints > 0L) {
                    bda = bcoints + timeDelta;
                }
            }
            // The shifted value goes into the nested object under a key computed separately from
            // the source key.
            if (bda != null) {
                int index = 997606357 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte mask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int lengthBase = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 116;
                int firstChar = -1978875266 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                oa.put(od(index, mask, lengthBase, firstChar,
                        (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(), bda);
            }

        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Compares the tracker's own gap (lastTimestamp minus baseTime) with the gap between two
     * fields of the record. For example, 1500−1000 = 500 against 2300−1805 = 495 gives a
     * difference of 5, so the result is true.
     */
    private boolean isClockSynced(JSONObject r) {
        long bts = lastTimestamp - baseTime;
        long ts = r.optLong(decodeKeyed("", View.MeasureSpec.makeMeasureSpec(0, 0) + 53323).intern());

        int index = 997606340 - Color.red(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        float minVolume = AudioTrack.getMinVolume();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long btdiff = bts - (ts - r.optLong(od(index,
                (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                -115 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1978875266,
                (short) (-1 - android.os.Process.getGidForName(""))).intern()));
        // The tolerance is inclusive and in the same units as the timestamps. A difference of
        // exactly 10 or −10 still counts as synced.
        return Math.abs(btdiff) <= 10L;
    }

    // Decodes an obfuscated string constant from the byte or short lookup table.
    private static String od(int i, byte c, int c2, int c3, short c4) {
        // All working values live in static DecodeState2 fields, so the lock keeps concurrent
        // calls from overwriting each other's position and counter.
        synchronized (DecodeState2.lock) {
            StringBuilder d = new StringBuilder();
            // The length is c2 shifted by lengthBias. The result −1 is a sentinel meaning that the
            // length is stored in the table entry at tableOffset + i.
            int length = c2 + lengthBias;

            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[tableOffset + i] + lengthBias);
                } else {
                    length = (short) (shortTable[tableOffset + i] + lengthBias);
                }
            }

            // A length of zero or less returns an empty string without reading any table.
            if (length > 0) {
                // Reading starts at the last entry of the run and moves backward. When the length
                // came from the table, the start shifts by one to skip that length entry.
                DecodeState2.position = i + length - 2 + tableOffset + (lengthFromTable ? 1 : 0);
                DecodeState2.mask = c;
                // The first char comes from c3 and charBias alone. Each later char adds ((entry +
                // c4) XOR mask) to the previous char, so every output char depends on all the
                // chars before it.
                DecodeState2.current = (char) (c3 + charBias);
                d.append(DecodeState2.current);
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.counter = 1;

                while (DecodeState2.counter < length) {
                    if (byteTable != null) {
                        byte next = byteTable[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (next + c4) ^ DecodeState2.mask));
                    } else {
                        short next = shortTable[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (next + c4) ^ DecodeState2.mask));
                    }
                    d.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.counter++;
                }
            }
            return d.toString();
        }
    }

    // Decodes an obfuscated string using a seeded rolling key.
    private static String ot(String o, int idx, String key, String iv, char seed) {
        // Any null argument leaves a null array, and the clone or length access below then throws
        // a NullPointerException.
        char[] ivCharArray = iv != null ? iv.toCharArray() : null;
        char[] keyCharArray = key != null ? key.toCharArray() : null;
        char[] plaintextCharArray = o != null ? o.toCharArray() : null;

        synchronized (XorState.lock) {
            // The key and iv arrays are cloned, so the callers' strings stay unchanged while the
            // rolling state is mixed.
            char[] mt = keyCharArray.clone();
            char[] old = ivCharArray.clone();
            mt[0] = (char) (seed ^ mt[0]);
            old[2] = (char) (old[2] + idx);

            char[] result = new char[plaintextCharArray.length];
            XorState.index = 0;

            while (XorState.index < plaintextCharArray.length) {
                // The indexes cycle mod 4, so the loop reads and writes only the first four slots
                // of each working array.
                int aw = (XorState.index + 2) % 4;
                int bw = (XorState.index + 3) % 4;

                // The rolling value is a multiply-by-32718 step reduced mod 65535. The carry goes
                // back into old so that the next char uses different state.
                XorState.value = (char) ((mt[XorState.index % 4] * 32718 + old[aw]) % 65535);
                old[bw] = (char) ((mt[bw] * 32718 + old[aw]) / 65535);
                mt[bw] = XorState.value;
                result[XorState.index] = (char) (mt[bw] ^ plaintextCharArray[XorState.index] ^ streamKey ^ streamMix ^ streamSeed);

                XorState.index++;
            }
            return new String(result);
        }
    }

    // Decodes an obfuscated string by xor-ing each char with its index times the key.
    private static String decodeKeyed(String s, int key) {
        // The output has the same length as s, one char for each input char.
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (KeyedXorState.lock) {
            KeyedXorState.key = key;
            char[] result = new char[chars.length];
            KeyedXorState.index = 0;
            while (KeyedXorState.index < chars.length) {
                // At index 0 the index*key term is zero, so the first char is XOR-ed only with the
                // low 16 bits of xorKey. Later chars also mix in their position times key.
                result[KeyedXorState.index] = (char) (chars[KeyedXorState.index] ^ KeyedXorState.index * KeyedXorState.key ^ xorKey);
                KeyedXorState.index++;
            }
            return new String(result);
        }
    }
}
