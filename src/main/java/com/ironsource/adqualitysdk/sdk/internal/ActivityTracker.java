/*
 * Turns activity lifecycle callbacks into named events for Context2. Each callback decodes its
 * event name with decodeCharString or decodeByteString, puts the Activity into an argument list
 * (with the Bundle where the callback has one) and hands it to dispatchEvent. dispatchEvent
 * reports the event at once with the immediate flag set, then schedules an ActivityEventTask,
 * which reports it again through dispatchDeferred with the flag cleared. dispatchEventWithArgs
 * adds one decoded prefix to every name before reporting. Except for attach and detach, each
 * callback first asks Context2.isTrackedActivity whether the activity passes the filter list, and
 * does nothing if it does not.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityTracker extends ActivityCallbacksAdapter {
    // Tick counters only steer opaque branches.
    static int tickIndex = 1;
    /**
     * Subtracted from every character in decodeCharString after the offset is added, so each
     * output char is the source char plus offset minus 19.
     */
    private static int shift = 19;
    static int counter;
    /**
     * Source table for decodeByteString. The start and length in params pick the slice that is
     * copied out, so that slice must lie inside this array.
     */
    private static char[] charTable = {};

    /**
     * Receives every report, both the immediate one and the deferred one that ActivityEventTask
     * makes through dispatchDeferred.
     */
    private Context2 context;
    /**
     * Passed unchanged to Context2.isTrackedActivity, which decides which activities produce
     * events.
     */
    private List filter;

    ActivityTracker(Context2 context, List filter) {
        super();

        this.context = context;
        this.filter = filter;
    }

    /**
     * Entry point for the scheduled ActivityEventTask. It repeats a report that dispatchEvent
     * already made, this time passing false as the immediate flag.
     */
    static void dispatchDeferred(ActivityTracker tracker, String s, List list) {
        int increment = counter + 79;
        tickIndex = increment % 128;
        int parity = increment % 2;
        // The tracker comes in as a parameter because the method is static, so the task's stored
        // outer instance does the reporting.
        tracker.dispatchEventWithArgs(s, false, list);
        int next = tickIndex + 93;
        counter = next % 128;
        if ((next % 2 != 0 ? 8 : 71) != 71) {
            try {
                int trap = 3 / 0;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Reports attachment for every activity, with no filter check. The tick parity picks one of
     * two parameter sets for decoding the name.
     */
    @Override
    public final void onActivityAttached(Activity activity) {
        int increment = counter + 11;
        tickIndex = increment % 128;
        boolean reversed;
        int rotation;
        int offset;
        int length;
        if ((increment % 2 == 0 ? 9 : 51) != 51) {
            int gidForName = android.os.Process.getGidForName("");
            reversed = false;
            rotation = 0 >>> gidForName;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The comparison chain reduces the CPU time to its sign, -1, 0 or 1, so the offset
            // here is that sign multiplied by 54.
            offset = (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) * 54;
            length = 31 / (ViewConfiguration.getKeyRepeatTimeout() << 112);
        } else {
            int gidForName = android.os.Process.getGidForName("");
            reversed = true;
            rotation = 1 - gidForName;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            offset = 121 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            length = 21 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        }
        // Interning makes every report of this name share one String instance.
        reportActivityEvent(decodeCharString(rotation, reversed, "",
                offset, length).intern(), activity);
        int next = counter + 125;
        tickIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Like attach, detachment is reported for every activity without consulting the filter.
     */
    @Override
    public final void onActivityDetached(Activity activity) {
        int increment = tickIndex + 85;
        counter = increment % 128;
        int parity = increment % 2;
        // CPU time and uptime are each reduced to their sign before they shift the rotation and
        // the offset of the name decode.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long uptimeMillis = SystemClock.uptimeMillis();
        reportActivityEvent(decodeCharString(23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), true,
                "",
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 121,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25).intern(), activity);
        int next = counter + 93;
        tickIndex = next % 128;
        if ((next % 2 == 0 ? 62 : 20) != 62) {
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
     * Creation events carry both the activity and its saved-state Bundle, which Android passes as
     * null when there is no saved state.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int increment = tickIndex + 29;
        counter = increment % 128;
        if ((increment % 2 != 0 ? 0 : 1) != 0) {
            // An activity the filter rejects produces no creation event.
            if (!Context2.isTrackedActivity(activity, filter)) {
                return;
            }
        } else {
            boolean ctxFilterResult = Context2.isTrackedActivity(activity, filter);
            int marker;
            try {
                int trap = 93 / 0;
                marker = ctxFilterResult ? 67 : 89;
            } catch (Throwable throwable) {
                throw throwable;
            }
            if (marker != 67) {
                return;
            }
        }
        // The Bundle goes in as the second argument, so consumers receive the list [activity,
        // bundle].
        reportActivityBundleEvent(decodeCharString(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16), true,
                "",
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 122,
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17).intern(), activity, bundle);
        int next = tickIndex + 119;
        counter = next % 128;
        int parity = next % 2;
    }

    /**
     * Started, resumed, paused and stopped are each reported only for activities the filter
     * accepts.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        if ((Context2.isTrackedActivity(activity, filter) ? 0 : 1) != 1) {
            int increment = tickIndex + 89;
            counter = increment % 128;
            reportActivityEvent(((increment % 2 != 0 ? 1 : 94) != 1
                    ? decodeCharString((byte) KeyEvent.getModifierMetaStateMask() + 13, true,
                    "",
                    TextUtils.indexOf("", '0', 0) + 125, Color.green(0) + 17)
                    : decodeCharString(4 / (byte) KeyEvent.getModifierMetaStateMask(), false,
                    "",
                    83 % TextUtils.indexOf("", '\t', 1), 56 / Color.green(1))).intern(), activity);
            int next = tickIndex + 63;
            counter = next % 128;
            int parity = next % 2;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if ((Context2.isTrackedActivity(activity, filter) ? 47 : 5) != 5) {
            int increment = tickIndex + 109;
            counter = increment % 128;
            // Both branches decode with reverse set and the same inputs, so the tick parity does
            // not change the resulting name.
            reportActivityEvent(((increment % 2 != 0 ? 0 : 1) != 0
                    ? decodeByteString(true, "",
                    new int[]{})
                    : decodeByteString(true, "",
                    new int[]{})).intern(), activity);
        }
        int next = counter + 49;
        tickIndex = next % 128;
        if ((next % 2 == 0 ? 31 : 69) != 31) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if ((Context2.isTrackedActivity(activity, filter) ? 20 : 78) != 78) {
            int increment = tickIndex + 63;
            counter = increment % 128;
            int parity = increment % 2;
            // The window touch slop is shifted right by 8 and added to 9 to form the rotation for
            // this name.
            int rotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 9;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            reportActivityEvent(decodeCharString(rotation, false, "",
                    123 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    16 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), activity);
            int next = counter + 17;
            tickIndex = next % 128;
            int parity2 = next % 2;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if ((Context2.isTrackedActivity(activity, filter) ? 9 : 45) == 9) {
            int increment = tickIndex + 123;
            counter = increment % 128;
            int parity = increment % 2;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            reportActivityEvent(decodeCharString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 5, true,
                    "",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 124,
                    17 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), activity);
            int next = counter + 61;
            tickIndex = next % 128;
            int parity2 = next % 2;
        }
    }

    /**
     * Saved-state events pair the activity with the Bundle it is writing into, as creation events
     * do.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int increment = counter + 77;
        tickIndex = increment % 128;
        int parity = increment % 2;
        if ((Context2.isTrackedActivity(activity, filter) ? 1 : 0) == 1) {
            int next = counter + 31;
            tickIndex = next % 128;
            // The two branches pass different reverse flags and parameters, so the tick parity
            // chooses between two decode set-ups for the name.
            reportActivityBundleEvent(((next % 2 == 0 ? 16 : 95) != 16
                    ? decodeCharString(11 - Color.argb(0, 0, 0, 0), true,
                    "",
                    View.MeasureSpec.getMode(0) + 122, (ViewConfiguration.getTouchSlop() >> 8) + 27)
                    : decodeCharString(97 << Color.argb(1, 1, 1, 0), false,
                    "",
                    13 >> View.MeasureSpec.getMode(0), 118 - (ViewConfiguration.getTouchSlop() << 0))).intern(),
                    activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destruction decodes its name from the byte table; the two branches differ only in the
        // reverse flag.
        boolean ctxFilterResult = Context2.isTrackedActivity(activity, filter);
        if ((ctxFilterResult ? 0 : 1) == 0) {
            int increment = tickIndex + 15;
            counter = increment % 128;
            reportActivityEvent((increment % 2 != 0
                    ? decodeByteString(false,
                    "",
                    new int[]{})
                    : decodeByteString(true,
                    "",
                    new int[]{})).intern(), activity);
        }
        int next = counter + 51;
        tickIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((ActivityTracker) null).superHashCode();
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Used for every callback without a Bundle. Collections.singletonList gives an immutable
     * one-element list, so consumers cannot add to it.
     */
    private void reportActivityEvent(String s, Activity activity) {
        int increment = tickIndex + 49;
        counter = increment % 128;
        int marker = increment % 2 != 0 ? 1 : 83;
        // The same list object goes to both the immediate report and the deferred one.
        dispatchEvent(s, Collections.singletonList(activity));
        if (marker != 83) {
            try {
                int trap = 48 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next = counter + 115;
        tickIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Builds the argument list for creation and saved-state events. Arrays.asList returns a list
     * whose size is fixed.
     */
    private void reportActivityBundleEvent(String s, Activity activity, Bundle bundle) {
        int increment = counter + 75;
        tickIndex = increment % 128;
        List list;
        if ((increment % 2 == 0 ? 19 : 93) != 93) {
            Object[] objArray = new Object[5];
            objArray[0] = activity;
            objArray[0] = bundle;
            list = Arrays.asList(objArray);
        } else {
            list = Arrays.asList(new Object[]{activity, bundle});
        }
        dispatchEvent(s, list);
        int next = counter + 25;
        tickIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Reports first on the calling thread with the immediate flag true, then queues the deferred
     * copy through Context2. Both reports get the same name and the same args list.
     */
    private void dispatchEvent(String s, List<Object> args) {
        dispatchEventWithArgs(s, true, args);
        // Context2 runs the task later; its run method calls dispatchDeferred on this tracker.
        context.scheduleTask(new ActivityEventTask(this, s, args));
        int increment = tickIndex + 81;
        counter = increment % 128;
        int parity = increment % 2;
    }

    /**
     * Every name this class reports passes through here and gets the same decoded prefix before
     * Context2.reportEvent. On this path the fourth reportEvent argument is always false.
     */
    final void dispatchEventWithArgs(String s, boolean z, List<Object> args) {
        Context2.reportEvent(context,
                new StringBuilder()
                .append(decodeCharString(16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), true,
                "",
                ExpandableListView.getPackedPositionGroup(0L) + 119,
                18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()).append(s).toString(), z, false,
                args);
        int increment = tickIndex + 17;
        counter = increment % 128;
        int parity = increment % 2;
    }

    // Rebuilds an obfuscated string: shift each char, rotate, optionally reverse.
    private static String decodeCharString(int rotation, boolean reverse, String source, int offset, int length) {
        // Only the first length chars of source are read, so source must hold at least length
        // chars. Worked example: a char with code 100 and an offset of 121 becomes 100 + 121 - 19
        // = 202 before rotation.
        char[] sourceChars = source != null ? source.toCharArray() : null;
        String result;
        // The loop index is kept in static SharedCounters fields, so the lock stops concurrent
        // decodes from moving each other's index.
        synchronized (SharedCounters.lock) {
            char[] output = new char[length];
            SharedCounters.stepOffset = 0;
            while (SharedCounters.stepOffset < length) {
                SharedCounters.cursor = sourceChars[SharedCounters.stepOffset];
                output[SharedCounters.stepOffset] = (char) (SharedCounters.cursor + offset);
                output[SharedCounters.stepOffset] -= shift;
                SharedCounters.stepOffset++;
            }
            // Rotates left by rotation. With length 5 and rotation 2, [c0, c1, c2, c3, c4] becomes
            // [c2, c3, c4, c0, c1]. A rotation larger than length makes arraycopy throw
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                SharedCounters.stepIndex = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - SharedCounters.stepIndex, SharedCounters.stepIndex);
                System.arraycopy(copy, SharedCounters.stepIndex, output, 0, length - SharedCounters.stepIndex);
            }
            // Reversal runs after rotation, and swapping the two steps would give a different
            // string.
            if (reverse) {
                char[] reversed = new char[length];
                SharedCounters.stepOffset = 0;
                while (SharedCounters.stepOffset < length) {
                    reversed[SharedCounters.stepOffset] = output[length - SharedCounters.stepOffset - 1];
                    SharedCounters.stepOffset++;
                }
                output = reversed;
            }
            result = new String(output);
        }
        return result;
    }

    // Rebuilds an obfuscated string from the char table using the bit flags in the source.
    private static String decodeByteString(boolean reverse, String source, int[] params) {
        // Any exception, checked ones included, leaves through rethrow unchanged rather than
        // wrapped.
        try {
            // Each byte of source is a flag for the char at the same index. A null source skips
            // the flag step.
            byte[] flags = source != null ? source.getBytes("") : null;
            String result;
            synchronized (ByteDecodeState.lock) {
                // params must hold at least four entries: the start and length of the table slice,
                // the amount subtracted at the end, and the rotation.
                int start = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] output = new char[length];
                // The starting chars are charTable[start] up to, but not including,
                // charTable[start + length].
                System.arraycopy(table, start, output, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    ByteDecodeState.cursor = 0;
                    char previous = '\0';
                    while (ByteDecodeState.cursor < length) {
                        // Each char is doubled, has 1 added when its flag is 1, and has the
                        // previously decoded char subtracted. For example, table chars 50 and 60
                        // with flags 1 and 0 give 101 - 0 = 101, then 120 - 101 = 19.
                        if (flags[ByteDecodeState.cursor] == 1) {
                            decoded[ByteDecodeState.cursor] = (char) ((output[ByteDecodeState.cursor] << 1) + 1 - previous);
                        } else {
                            decoded[ByteDecodeState.cursor] = (char) ((output[ByteDecodeState.cursor] << 1) - previous);
                        }
                        // Because previous links each char to the one before it, this step has to
                        // run in index order.
                        previous = decoded[ByteDecodeState.cursor];
                        ByteDecodeState.cursor++;
                    }
                    output = decoded;
                }
                // The same left rotation as in decodeCharString, followed by the optional
                // reversal.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    int remainder = length - rotation;
                    System.arraycopy(copy, 0, output, remainder, rotation);
                    System.arraycopy(copy, rotation, output, 0, remainder);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < length) {
                        reversed[ByteDecodeState.cursor] = output[length - ByteDecodeState.cursor - 1];
                        ByteDecodeState.cursor++;
                    }
                    output = reversed;
                }
                // delta is subtracted last, after rotation and reversal. The loop reads the same
                // value again as params[2].
                if (delta > 0) {
                    ByteDecodeState.cursor = 0;
                    while (ByteDecodeState.cursor < length) {
                        output[ByteDecodeState.cursor] = (char) (output[ByteDecodeState.cursor] - params[2]);
                        ByteDecodeState.cursor++;
                    }
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to a T inferred by the caller lets a checked Throwable be thrown without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow(...), although the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
