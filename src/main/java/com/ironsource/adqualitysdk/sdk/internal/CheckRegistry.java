/*
 * Builds, once at class load, an immutable map from decoded string keys to lists of
 * SdkInfoProvider objects, and then answers queries about which of those providers are present at
 * runtime. The static initializer sets the decoding keys first, then decodes each map key with
 * decodeChars or decodeBlocks and stores it with either a provider list or null. isAvailable and
 * getAvailable look up a key and test its providers through isPresent. isPresent counts a provider
 * as present when loading its SDK class, or else its adapter class by name, does not throw.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of SDK info providers by key, with checks for whether their classes are present.
 */
final class CheckRegistry {

    /**
     * Key array for decodeBlocks, assigned by initKeys; decodeBlocks only reads a clone of it, so
     * this array itself stays as initKeys left it.
     */
    private static int[] blockKey;
    /**
     * Holds insertion order because it wraps a LinkedHashMap, and is unmodifiable once the static
     * initializer finishes; a key may map to null, which isAvailable treats as having no
     * providers.
     */
    private static Map<String, List<? extends SdkInfoProvider>> registry;
    /**
     * Amount subtracted from every char in decodeChars after the per-call shift is added; it is
     * zero until initKeys sets it.
     */
    private static int charOffset;
    // Counters stepped on every call; their parity selects between branches.
    private static int flowCounter = 1;
    /**
     * Written from flowCounter and itself modulo 128, so it stays in 0..127.
     */
    private static int flowIndex;

    static {
        // Must come before any decode call below, because decodeChars reads charOffset and
        // decodeBlocks clones blockKey, and both are unset until initKeys runs.
        initKeys();
        // A LinkedHashMap keeps keys in the order they are put, which getNames later returns;
        // putting an existing key again would replace its list without changing that key's
        // position.
        Map<String, List<? extends SdkInfoProvider>> hashMap = new LinkedHashMap<>();
        // Each entry decodes its key, interns it so equal keys share one String instance, and
        // pairs it with a provider list built by listOf or with null. Each argument combines a
        // constant with a platform call made on empty or zero inputs.
        hashMap.put(decodeChars(2 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, "", 186 - View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 9).intern(), listOf(new AdColonyInfo()));
        // A null value keeps the key listed by getNames, but isAvailable returns false for it.
        hashMap.put(decodeChars(8 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), false, "", (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1)) + 183, 8 - Color.red(0)).intern(), null);
        hashMap.put(decodeChars(TextUtils.getOffsetAfter("", 0) + 4, true, "", KeyEvent.normalizeMetaState(0) + 177, 5 - TextUtils.indexOf("", "", 0, 0)).intern(), listOf(new ThirdEntryInfo()));
        hashMap.put(decodeChars(4 - (ViewConfiguration.getScrollDefaultDelay() >> 16), false, "", 186 - KeyEvent.getDeadChar(0, 0), Color.green(0) + 7).intern(), null);
        hashMap.put(decodeChars(TextUtils.indexOf("", "") + 6, false, "", 187 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), 9 - (android.os.Process.myPid() >> 22)).intern(), listOf(new AmazonDtbInfo()));
        hashMap.put(decodeChars((ViewConfiguration.getScrollDefaultDelay() >> 16) + 5, false, "", 188 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), 8 - TextUtils.indexOf("", "", 0, 0)).intern(), listOf(new SixthEntryProviders.Primary()));
        // Keys built from blocks go through decodeBlocks, which keeps only the first length chars
        // of its output.
        hashMap.put(decodeBlocks(new int[0], 7 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 7 + (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1))).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 10 - (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1))).intern(), listOf(new NinthEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 10 + Color.argb(0, 0, 0, 0)).intern(), listOf(new TenthEntryInfo()));
        hashMap.put(decodeChars(6 - View.combineMeasuredStates(0, 0), false, "", TextUtils.indexOf("", "", 0, 0) + 192, 10 - View.combineMeasuredStates(0, 0)).intern(), null);
        hashMap.put(decodeChars(12 - Color.green(0), false, "", 188 + (ViewConfiguration.getEdgeSlop() >> 16), 12 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 11 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), null);
        hashMap.put(decodeChars(2 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), true, "", 186 - (ViewConfiguration.getLongPressTimeout() >> 16), 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), listOf(new FourteenthEntryInfo()));
        hashMap.put(decodeChars(5 - KeyEvent.getDeadChar(0, 0), true, "", 181 - (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1)), 7 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), listOf(new FifteenthEntryInfo()));
        hashMap.put(decodeChars(MotionEvent.axisFromString("") + 3, true, "", 180 - (ViewConfiguration.getJumpTapTimeout() >> 16), 6 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), listOf(new FiveCorpInfo()));
        hashMap.put(decodeChars(3 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), true, "", 194 - (android.os.Process.myPid() >> 22), KeyEvent.normalizeMetaState(0) + 6).intern(), listOf(new SeventeenthEntryInfo()));
        hashMap.put(decodeChars(2 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), true, "", Drawable.resolveOpacity(0, 0) + 187, TextUtils.getOffsetBefore("", 0) + 5).intern(), listOf(new EighteenthEntryInfo()));
        hashMap.put(decodeChars(1 - (ViewConfiguration.getLongPressTimeout() >> 16), false, "", 187 + (android.os.Process.myTid() >> 22), 4 + View.combineMeasuredStates(0, 0)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 6 + Gravity.getAbsoluteGravity(0, 0)).intern(), null);
        // Multi-provider entries list their providers in the order anyAvailable and getAvailable
        // test them.
        hashMap.put(decodeChars(2 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), true, "", 184 - ExpandableListView.getPackedPositionGroup(0), 7 + TextUtils.indexOf("", '0')).intern(), listOf(new TwentyFirstEntryProviders.Primary(), new TwentyFirstEntryProviders.Secondary()));
        hashMap.put(decodeBlocks(new int[0], 6 + Color.red(0)).intern(), listOf(new TwentySecondEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 11 + TextUtils.indexOf("", "")).intern(), listOf(new InneractiveProviders.InneractiveInfo()));
        hashMap.put(decodeChars(2 - TextUtils.indexOf("", '0', 0), true, "", 189 + (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1)), 10 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), listOf(new TwentyFourthEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 4 + TextUtils.getCapsMode("", 0, 0)).intern(), null);
        hashMap.put(decodeChars(7 + TextUtils.indexOf("", ""), false, "", 186 + (SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1)), 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 10).intern(), null);
        hashMap.put(decodeChars(3 - View.MeasureSpec.getMode(0), true, "", 184 + Gravity.getAbsoluteGravity(0, 0), 3 + (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1))).intern(), listOf(new MaioSdkInfo()));
        hashMap.put(decodeBlocks(new int[0], 7 - (SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1))).intern(), null);
        hashMap.put(decodeChars(9 - (android.os.Process.myPid() >> 22), true, "", 184 - ExpandableListView.getPackedPositionChild(0), 9 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), null);
        hashMap.put(decodeChars(-(ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1)), false, "", TextUtils.lastIndexOf("", '0', 0, 0) + 190, View.getDefaultSize(0, 0) + 10).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 9 + TextUtils.getTrimmedLength("")).intern(), listOf(new ThirtySecondEntryProviders.Primary(), new ThirtySecondEntryProviders.Secondary()));
        hashMap.put(decodeChars(4 + (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)), false, "", Gravity.getAbsoluteGravity(0, 0) + 184, 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 6 + ExpandableListView.getPackedPositionType(0)).intern(), null);
        hashMap.put(decodeChars(6 - Color.red(0), true, "", 186 - Drawable.resolveOpacity(0, 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 10).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 9 + ImageFormat.getBitsPerPixel(0)).intern(), null);
        hashMap.put(decodeChars(4 - (ViewConfiguration.getScrollDefaultDelay() >> 16), false, "", 183 + Color.argb(0, 0, 0, 0), 4 - MotionEvent.axisFromString("")).intern(), listOf(new ThirtySeventhEntryInfo()));
        hashMap.put(decodeChars(3 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), true, "", 188 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 8 + Drawable.resolveOpacity(0, 0)).intern(), listOf(new ThirtyEighthEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 8 + TextUtils.indexOf("", '0', 0, 0)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 5 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), listOf(new FortiethEntryInfo()));
        hashMap.put(decodeChars((byte) KeyEvent.getModifierMetaStateMask() + 5, false, "", 185 - View.resolveSizeAndState(0, 0, 0), 5 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))).intern(), null);
        hashMap.put(decodeChars(7 - (ViewConfiguration.getDoubleTapTimeout() >> 16), false, "", 191 - (ViewConfiguration.getJumpTapTimeout() >> 16), 9 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1))).intern(), null);
        hashMap.put(decodeChars(8 + (ViewConfiguration.getKeyRepeatDelay() >> 16), false, "", TextUtils.indexOf("", "", 0, 0) + 188, 9 + Color.green(0)).intern(), listOf(new FortyThirdEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 5 + (SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1))).intern(), null);
        hashMap.put(decodeChars(3 + ExpandableListView.getPackedPositionType(0), true, "", 190 + Color.argb(0, 0, 0, 0), 7 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 5 - MotionEvent.axisFromString("")).intern(), listOf(new FortySixthEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 4 + (ViewConfiguration.getTouchSlop() >> 8)).intern(), listOf(new FortySeventhEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), null);
        hashMap.put(decodeChars(5 - (ViewConfiguration.getDoubleTapTimeout() >> 16), true, "", 192 + (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)), 6 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), listOf(new FortyNinthEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 8 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 7 - Color.red(0)).intern(), listOf(new FiftyFirstEntryInfo()));
        hashMap.put(decodeBlocks(new int[0], 8 + TextUtils.indexOf("", "", 0, 0)).intern(), listOf(new FiftySecondEntryProviders.Primary(), new FiftySecondEntryProviders.Secondary(), new FiftySecondEntryProviders.Tertiary()));
        hashMap.put(decodeBlocks(new int[0], 7 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), listOf(new FiftyThirdEntryInfo()));
        hashMap.put(decodeChars(View.resolveSizeAndState(0, 0, 0) + 2, false, "", 191 - Color.argb(0, 0, 0, 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6).intern(), listOf(new FiftyFourthEntryProviders.Primary(), new FiftyFourthEntryProviders.Secondary(), new FiftyFourthEntryProviders.Tertiary()));
        hashMap.put(decodeChars(KeyEvent.getDeadChar(0, 0) + 3, true, "", 188 + (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1)), 5 - TextUtils.getOffsetBefore("", 0)).intern(), null);
        hashMap.put(decodeBlocks(new int[0], -16777210 - Color.rgb(0, 0, 0)).intern(), null);
        hashMap.put(decodeChars(1 - View.combineMeasuredStates(0, 0), false, "", 188 + (KeyEvent.getMaxKeyCode() >> 16), 7 + (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1))).intern(), null);
        hashMap.put(decodeChars(3 - View.MeasureSpec.getMode(0), false, "", 188 - (ViewConfiguration.getJumpTapTimeout() >> 16), 7 - TextUtils.indexOf("", "")).intern(), null);
        hashMap.put(decodeBlocks(new int[0], 7 - Color.argb(0, 0, 0, 0)).intern(), null);
        // Wrapping stops later callers from changing the registry through this reference. The
        // wrapper is only a view, but no other reference to hashMap is kept.
        registry = Collections.unmodifiableMap(hashMap);
        int i = flowCounter + 47;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? '$' : ')') != ')') {
            try {
                Object[] array = null;
                int length = array.length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns Arrays.asList of the varargs array, a fixed-size list backed by that array, so
     * entries cannot be added or removed.
     */
    private static List<? extends SdkInfoProvider> listOf(SdkInfoProvider... providers) {
        int step = flowCounter + 105;
        flowIndex = step % 128;
        char c = step % 2 != 0 ? 'X' : 'B';
        List<? extends SdkInfoProvider> list = Arrays.asList(providers);
        int nextStep = flowCounter + 109;
        flowIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? '[' : '2') != '2') {
            try {
                int quotient = 44 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * @return The registered keys, in registration order
     */
    static List<String> getNames() {
        // Copies the key set into a new list, so callers can change the result without touching
        // the registry.
        ArrayList<String> names = new ArrayList<>(registry.keySet());
        int step = flowCounter + 15;
        flowIndex = step % 128;
        int bit = step % 2;
        return names;
    }

    /**
     * Checks the providers registered under the key until one of them is present
     *
     * @param key The registry key
     * @return True if any provider registered under the key is present, false if none is or the key has no providers
     */
    static boolean isAvailable(String key) {
        int step = flowCounter + 31;
        flowIndex = step % 128;
        char c = step % 2 != 0 ? '\"' : ')';
        // Yields null both for an unknown key and for a key registered with null, and both cases
        // fall through to return false.
        List<? extends SdkInfoProvider> list = registry.get(key);
        // Only a non-null list goes on to be tested. For example, a key mapped to a one-element
        // list whose class loads returns true from anyAvailable.
        if ((list != null ? (char) 0 : (char) 3) != 3) {
            return anyAvailable(list);
        }
        int nextStep = flowCounter + 101;
        flowIndex = nextStep % 128;
        int bit = nextStep % 2;
        return false;
    }

    /**
     * @param key The registry key
     * @return The providers registered under the key that are present
     */
    static List<SdkInfoProvider> getAvailable(String key) {
        // Results keep the order of the registered list, filtered to present providers, and may be
        // empty.
        ArrayList<SdkInfoProvider> available = new ArrayList<>();
        // Unlike isAvailable, this dereferences the looked-up list directly, so the key must be
        // registered with a non-null list; otherwise this throws NullPointerException.
        Iterator<? extends SdkInfoProvider> it = registry.get(key).iterator();
        while (true) {
            // Leaves the loop once the iterator is exhausted.
            if ((it.hasNext() ? '*' : 7) != '*') {
                int step = flowIndex + 11;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    try {
                        Object[] array = null;
                        int length = array.length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return available;
            }
            SdkInfoProvider next = it.next();
            // Each provider is tested on its own, with no short-circuit, so every registered
            // provider is checked.
            if ((isPresent(next) ? 'N' : 'e') == 'N') {
                int step = flowCounter + 123;
                flowIndex = step % 128;
                boolean odd = step % 2 != 0;
                available.add(next);
                if (odd) {
                    try {
                        ((CheckRegistry) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Stops at the first present provider, so later providers in the list are not checked. An
     * empty list returns false.
     */
    private static boolean anyAvailable(List<? extends SdkInfoProvider> list) {
        Iterator<? extends SdkInfoProvider> it = list.iterator();
        int step = flowIndex + 31;
        flowCounter = step % 128;
        int bit = step % 2;
        do {
            if (!it.hasNext()) {
                return false;
            }
            int loopStep = flowIndex + 1;
            flowCounter = loopStep % 128;
            int loopBit = loopStep % 2;
        } while (!isPresent(it.next()));
        int lastStep = flowCounter + 39;
        flowIndex = lastStep % 128;
        int lastBit = lastStep % 2;
        return true;
    }

    /**
     * Swallows every Throwable, so a missing class or a linkage error counts as absent rather than
     * propagating.
     */
    private static boolean isPresent(SdkInfoProvider sdkInfoProvider) {
        boolean enabled;
        char c = 'S';
        int i = flowIndex + 121;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            c = '\'';
        }
        try {
            if (c != 'S') {
                // Both branches call Prode.isEnabled(), so the char chosen from the counter parity
                // does not change which check follows.
                enabled = Prode.isEnabled();
                Object[] array = null;
                int length = array.length;
            } else {
                enabled = Prode.isEnabled();
            }
            // If enabled is true, presence is judged by calling getSdkClass on the provider;
            // otherwise, by resolving the adapter class name.
            if ((enabled ? '8' : '&') == '8') {
                // The return value is discarded; only whether the call completes without throwing
                // matters.
                sdkInfoProvider.getSdkClass();
                return true;
            }
            // Class.forName also initializes the named class, and throws ClassNotFoundException
            // when the name cannot be resolved, which the catch turns into false.
            Class.forName(sdkInfoProvider.getAdapterName());
            int after = flowIndex + 87;
            flowCounter = after % 128;
            int bit = after % 2;
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    // Shifts each char, rotates the result left and optionally reverses it.
    private static String decodeChars(int rotation, boolean reverse, String encoded, int shift, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The loop index and the current char live in static fields of SharedCounters, so the lock
        // keeps two calls of this method from interleaving on them.
        synchronized (SharedCounters.MAP) {
            char[] decoded = new char[length];
            SharedCounters.intCounter = 0;
            while (SharedCounters.intCounter < length) {
                SharedCounters.charCounter = source[SharedCounters.intCounter];
                decoded[SharedCounters.intCounter] = (char) (SharedCounters.charCounter + shift);
                decoded[SharedCounters.intCounter] = (char) (decoded[SharedCounters.intCounter] - charOffset);
                SharedCounters.intCounter++;
            }
            // Rotation is left by rotation places. For length 5 and rotation 2, "abcde" becomes
            // "cdeab". Rotation must not exceed length, or the copy bounds go negative.
            if (rotation > 0) {
                SharedCounters.position = rotation;
                char[] copy = new char[length];
                // Works from a copy, because the two arraycopy calls write into decoded while
                // reading positions that the other call overwrites.
                System.arraycopy(decoded, 0, copy, 0, length);
                // Moves the first rotation chars to the tail.
                System.arraycopy(copy, 0, decoded, length - SharedCounters.position, SharedCounters.position);
                // Moves the remaining chars to the front.
                System.arraycopy(copy, SharedCounters.position, decoded, 0, length - SharedCounters.position);
            }
            // With reverse set, the rotated "cdeab" from the example above is returned as "baedc".
            if (!reverse) {
                return new String(decoded);
            }
            char[] reversed = new char[length];
            SharedCounters.intCounter = 0;
            while (SharedCounters.intCounter < length) {
                reversed[SharedCounters.intCounter] = decoded[(length - SharedCounters.intCounter) - 1];
                SharedCounters.intCounter++;
            }
            return new String(reversed);
        }
    }

    // Deciphers pairs of ints in 16 rounds with the block key.
    private static String decodeBlocks(int[] blocks, int length) {
        char[] result;
        // The working halves and the pair index are static fields of CipherColours, so the lock
        // keeps two calls from sharing them mid-decode.
        synchronized (CipherColours.COLOR_MAP) {
            char[] block = new char[4];
            char[] output = new char[blocks.length << 1];
            // Works on a clone, so whatever crayon does to the array passed to it never reaches
            // blockKey.
            int[] key = (int[]) CheckRegistry.blockKey.clone();
            CipherColours.colour = 0;
            // Pairs are consumed two ints at a time, so blocks is expected to hold an even number
            // of ints.
            while (CipherColours.colour < blocks.length) {
                block[0] = (char) (blocks[CipherColours.colour] >> 16);
                block[1] = (char) blocks[CipherColours.colour];
                block[2] = (char) (blocks[CipherColours.colour + 1] >> 16);
                block[3] = (char) blocks[CipherColours.colour + 1];
                // Rebuilds the first int from its high and low chars. Chars are unsigned, so the
                // low half cannot sign-extend into the high half.
                CipherColours.gap = block[1] + (block[0] << 16);
                CipherColours.baby = block[3] + (block[2] << 16);
                CipherColours.crayon(key);
                int round = 0;
                // In each round, the left half is XORed with that round's key word, tumbler of it
                // is mixed into the right half, and the halves swap. key must hold at least 18
                // ints, since key[16] and key[17] are read after the loop.
                while (round < 16) {
                    CipherColours.gap ^= key[round];
                    CipherColours.baby = CipherColours.tumbler(CipherColours.gap) ^ CipherColours.baby;
                    int swap = CipherColours.gap;
                    CipherColours.gap = CipherColours.baby;
                    CipherColours.baby = swap;
                    round++;
                }
                // Undoes the last round's swap before the final whitening with key[16] on the
                // right half and key[17] on the left half.
                int swap = CipherColours.gap;
                CipherColours.gap = CipherColours.baby;
                CipherColours.baby = swap;
                CipherColours.baby = swap ^ key[16];
                CipherColours.gap ^= key[17];
                int left = CipherColours.gap;
                int right = CipherColours.baby;
                // Unsigned shifts split each half back into high and low chars, so a negative int
                // still gives its exact top 16 bits.
                block[0] = (char) (CipherColours.gap >>> 16);
                block[1] = (char) CipherColours.gap;
                block[2] = (char) (CipherColours.baby >>> 16);
                block[3] = (char) CipherColours.baby;
                // crayon is called with the key again after each pair, as it was before the
                // rounds.
                CipherColours.crayon(key);
                output[CipherColours.colour << 1] = block[0];
                output[(CipherColours.colour << 1) + 1] = block[1];
                output[(CipherColours.colour << 1) + 2] = block[2];
                output[(CipherColours.colour << 1) + 3] = block[3];
                // Advances by one pair. The output index colour << 1 then moves by four chars,
                // matching the four written above.
                CipherColours.colour += 2;
            }
            // Truncates to length. Output chars beyond length are dropped, and length may not
            // exceed the output size.
            result = new char[length];
            System.arraycopy(output, 0, result, 0, length);
        }
        return new String(result);
    }

    /**
     * Sets the decoding state read by decodeChars and decodeBlocks. It is also visible at package
     * level, and calling it again resets charOffset and blockKey to these same values.
     */
    static void initKeys() {
        charOffset = 87;
        blockKey = new int[]{};
    }

    /**
     * Returns the identity-based Object.hashCode, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
