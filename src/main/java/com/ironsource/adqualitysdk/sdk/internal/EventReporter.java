/*
 * Queues JSON payloads in a key-value store under a fixed key prefix and reads them back. Every
 * storage access runs as a task posted to AsyncStorage's worker handler, and results reach callers
 * through ThreadUtils.runOnMainThread. sendPayload serialises a payload and writes it under the
 * prefix plus the payload id, loadPayloads turns a chunk of entries back into JsonPayload objects,
 * fetchCount reports how many entries exist, and storePayload deletes a payload's entry. All four
 * post to the same handler, so their storage work runs one task after another in the order the
 * calls were made.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    /**
     * Builds a label by placing mEndpoint between two strings decoded by decodeMasked; sendPayload
     * passes it to Logger2 as the first argument.
     */
    final String describe() {
        String description = decodeMasked("", View.resolveSizeAndState(0, 0, 0) + 28181).intern() + mEndpoint
                + decodeMasked("", Color.blue(0) + 60953).intern();
        sSeqA = (sSeqB + 41) % 128;
        return description;
    }

    /**
     * Called on the main thread; an empty list also stands for a load that failed.
     */
    public interface PayloadCallback {

        void onPayloads(List<JsonPayload> payloads);
    }

    public interface CountCallback {

        void onCount(int count);
    }

    private String mEndpoint = "";
    private String mPrefix = "";
    /**
     * Only sendPayload reads this, and it uses it as the largest stored-entry count at which a new
     * payload is still written, not as a time.
     */
    private int mTimeoutMs = 0;

    /**
     * Touched only inside tasks posted to the worker handler, never on the caller's thread.
     */
    AsyncStorage mStorage;

    // Obfuscation counters: every step adds an odd number, so sSeqA stays even,
    // sSeqB stays odd and the trap branches below are never taken.
    static int sSeqA = 0;
    static int sSeqB = 1;
    private static long sMaskKey = -589892063348340786L;
    private static int sStoreSeqA;
    private static int sStoreSeqB = 1;
    private static long sStoreKey = -498956197828444471L;
    private static int sCountSeqA;
    private static int sCountSeqB = 1;
    private static char[] sCountTable = {'\u0015'};

    /**
     * storeParams becomes the prefix of every storage key, and the entry cap is fixed at 10 * 1000
     * = 10000.
     */
    public EventReporter(String endpoint, String storeParams, AsyncStorage storage) {
        mPrefix = storeParams;
        mTimeoutMs = 10 * 1000;
        mEndpoint = endpoint;
        mStorage = storage;
    }

    /**
     * The one-argument JsonPayload constructor gives the payload a fresh random UUID as its id.
     */
    public static JsonPayload createPayload(JSONObject data) {
        JsonPayload payload = new JsonPayload(data);
        int seq = sSeqA + 67;
        sSeqB = seq % 128;
        if (seq % 2 == 0) {
            int trap = 75 / 0;
        }
        return payload;
    }

    /**
     * Reads a chunk of stored entries on the worker thread and always answers callback on the main
     * thread, with either the parsed payloads or an empty list.
     */
    public final void loadPayloads(int count, PayloadCallback callback) {
        AsyncStorage.getWorkerHandler().post(new Task3() {
            @Override
            public final void safeRun() throws JSONException {
                List<JsonPayload> result = new ArrayList<>();
                try {
                    // Every value must parse as a JSONObject; a single bad value throws, and the
                    // catch then reports an empty list rather than the entries parsed so far.
                    SortedMap<String, String> chunk = mStorage.getChunk(withPrefix("".intern()), count);
                    for (String key : chunk.keySet()) {
                        result.add(new JsonPayload(new JSONObject(chunk.get(key)), key.substring("".intern().length())));
                    }
                } catch (Throwable th) {
                    // The empty list is posted before the rethrow, so the caller hears back even
                    // when the read fails.
                    ThreadUtils.runOnMainThread(new Task3() {
                        @Override
                        public final void safeRun() {
                            callback.onPayloads(new ArrayList<>());
                        }
                    });
                    throw th;
                }
                // Reached only when every entry in the chunk parsed.
                ThreadUtils.runOnMainThread(new Task3() {
                    @Override
                    public final void safeRun() {
                        callback.onPayloads(result);
                    }
                });
            }
        });
        sSeqA = (sSeqB + 15) % 128;
    }

    /**
     * The count is taken on the worker thread and handed to callback on the main thread.
     */
    public final void fetchCount(CountCallback callback) {
        AsyncStorage.getWorkerHandler().post(new Task3() {
            @Override
            public final void safeRun() throws UnsupportedEncodingException {
                final int count = mStorage.getEntryCount(withPrefix(decodeShifted(false, "", new int[]{}).intern()));
                ThreadUtils.runOnMainThread(new Task3() {
                    @Override
                    public final void safeRun() {
                        callback.onCount(count);
                    }
                });
                sCountSeqA = (sCountSeqB + 15) % 128;
            }
        });
        int seq = sSeqA + 51;
        sSeqB = seq % 128;
        if (seq % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    /**
     * Writes the payload as JSON under its prefixed id, unless storage already holds more entries
     * than mTimeoutMs.
     */
    public final void sendPayload(JsonPayload payload, Runnable whenDone) {
        AsyncStorage.getWorkerHandler().post(new Task3() {
            @Override
            public final void safeRun() {
                // The cap uses <=: with 10000 stored entries the payload is still written, with
                // 10001 it is skipped, and whenDone still runs in the skipped case.
                if (mStorage.getEntryCount(withPrefix(decodeBlock("", View.combineMeasuredStates(0, 0) + 1).intern())) <= mTimeoutMs) {
                    sStoreSeqB = (sStoreSeqA + 39) % 128;
                    String key = buildKey(payload);
                    if (!TextUtils.isEmpty(key)) {
                        String requestString;
                        try {
                            // A serialisation failure ends the task early, so neither the write
                            // nor whenDone happens.
                            requestString = payload.toJson().toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The request body is logged before it is written.
                        Logger2.logPayload(describe(),
                                decodeBlock("", 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                                decodeBlock("", -TextUtils.lastIndexOf("", '0')).intern(), requestString, true);
                        mStorage.putValue(key, requestString);
                    } else {
                        sStoreSeqA = (sStoreSeqB + 81) % 128;
                        // An empty key is logged and the task returns without writing and without
                        // calling whenDone.
                        Logger2.logEmpty(describe(),
                                decodeBlock("", Drawable.resolveOpacity(0, 0) + 1).intern(),
                                decodeBlock("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), true);
                        return;
                    }
                }
                // whenDone is optional; when given, it runs on the main thread after a write or
                // after a write skipped because of the cap.
                if (whenDone != null) {
                    sStoreSeqB = (sStoreSeqA + 45) % 128;
                    ThreadUtils.runOnMainThread(whenDone);
                }
            }

        });
        sSeqA = (sSeqB + 117) % 128;
    }

    /**
     * Deletes the payload's stored entry, using the same prefix-plus-id key that sendPayload wrote
     * it under.
     */
    public final void storePayload(JsonPayload payload) {
        AsyncStorage.getWorkerHandler().post(new Task3() {
            @Override
            public final void safeRun() {
                mStorage.remove(buildKey(payload));
            }
        });
        sSeqB = (sSeqA + 111) % 128;
    }

    /**
     * The key is mPrefix followed by the payload's id, so the same payload always maps to the same
     * storage entry.
     */
    private String buildKey(JsonPayload payload) {
        int seq = sSeqB + 71;
        sSeqA = seq % 128;
        String withPrefix = withPrefix(payload.getId());
        if (seq % 2 != 0) {
            int trap = 86 / 0;
        }
        sSeqB = (sSeqA + 125) % 128;
        return withPrefix;
    }

    /**
     * Plain concatenation with the prefix given to the constructor.
     */
    final String withPrefix(String key) {
        String str = mPrefix + key;
        sSeqA = (sSeqB + 117) % 128;
        return str;
    }

    /**
     * Each output char is the input char XORed with index times key and with sMaskKey, keeping the
     * low 16 bits. At index 0 the index term is zero, so only sMaskKey applies. The shared
     * MaskState fields are held under its lock so that concurrent calls cannot overwrite each
     * other's index and key.
     */
    private static String decodeMasked(String s, int key) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        synchronized (MaskState.lock) {
            MaskState.key = key;
            char[] chars = new char[input.length];
            MaskState.index = 0;
            while (MaskState.index < input.length) {
                chars[MaskState.index] = (char) (int) (input[MaskState.index] ^ MaskState.index * MaskState.key ^ sMaskKey);
                MaskState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * BlockState.expand builds a working array from sStoreKey, the input and seed. From position 4
     * onward, each char is XORed with one of the first four chars (index mod 4) and with (index -
     * 4) times sStoreKey. For example, index 6 uses chars[2] and round 2. The first four chars are
     * left out of the result.
     */
    private static String decodeBlock(String s, int seed) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        synchronized (BlockState.lock) {
            char[] chars = BlockState.expand(sStoreKey, input, seed);
            BlockState.index = 4;
            while (BlockState.index < chars.length) {
                BlockState.round = BlockState.index - 4;
                chars[BlockState.index] = (char) (int) (chars[BlockState.index] ^ chars[BlockState.index % 4] ^ BlockState.round * sStoreKey);
                BlockState.index++;
            }
            result = new String(chars, 4, chars.length - 4);
        }
        return result;
    }

    /**
     * params holds start, length, shift and rotation in that order. The method copies length chars
     * of sCountTable from start, rebuilds them from the bytes of s if s is non-null, and rotates
     * them left by rotation. It then reverses them if asked and finally subtracts shift from each
     * char.
     */
    private static String decodeShifted(boolean reverse, String s, int[] params) throws UnsupportedEncodingException {
        byte[] bits = (byte[]) (s != null ? s.getBytes("ISO-8859-1") : s);
        String result;
        synchronized (ShiftState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = sCountTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                ShiftState.index = 0;
                char previous = '\0';
                while (ShiftState.index < length) {
                    if (bits[ShiftState.index] == 1) {
                        // Each char is twice the table char, plus the bit, minus the previous
                        // decoded char; for example, table char 5 with bit 1 and previous 3 gives
                        // 10 + 1 - 3 = 8.
                        decoded[ShiftState.index] = (char) ((chars[ShiftState.index] << 1) + 1 - previous);
                    } else {
                        decoded[ShiftState.index] = (char) ((chars[ShiftState.index] << 1) - previous);
                    }
                    previous = decoded[ShiftState.index];
                    ShiftState.index++;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // This is a left rotation: with rotation 1, "abc" becomes "bca".
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (ShiftState.index < length) {
                    reversed[ShiftState.index] = chars[length - ShiftState.index - 1];
                    ShiftState.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                ShiftState.index = 0;
                while (ShiftState.index < length) {
                    chars[ShiftState.index] = (char) (chars[ShiftState.index] - params[2]);
                    ShiftState.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }

}
