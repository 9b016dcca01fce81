/*
 * Records where the user last touched the screen inside the app's activities. register adds an
 * observer to ObserverRegistry, and each attached view group goes to attachOverlays, which asks
 * TrackingConfig about the owning activity and either adds a transparent TouchOverlay on the main
 * thread or hooks touch handlers onto every view in the group's tree. Both paths send motion
 * events to handleTouch, which stores a DeviceSnapshot that getLastPoint returns. Both paths also
 * keep a layout-change listener on the group that reruns attachOverlays, so children added later
 * are covered. The two private string helpers build log and error texts under static locks.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Mantains the view tracking logic: installs touch listeners on the views and
 * registrers for layout changes
 */
public final class ViewTracker {
    /**
     * Callbacks walked by notifyListeners after each recorded touch point.
     */
    private Set<AsyncStorage.DoneCallback> listeners = new HashSet<AsyncStorage.DoneCallback>();
    /**
     * Overlays made by addOverlay, held as weak keys so an overlay dropped from its window can
     * still be garbage collected; the values are placeholders, and the map is only touched under
     * this tracker's monitor.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<RelativeLayout, Object>();
    /**
     * All -1 values mark that no valid touch has been recorded yet; getLastPoint returns this
     * until the first one.
     */
    private DeviceSnapshot lastPoint = new DeviceSnapshot(-1, -1, -1, -1);

    private static ViewTracker instance = null;

    private ViewObserver layoutListener;

    /**
     * Creates an instance of ViewTracker
     */
    private ViewTracker() {
    }

    /**
     * Returns a singleton instance of ViewTracker
     */
    public synchronized static ViewTracker getInstance() {
        // The instance is created lazily under the class lock, so concurrent first calls still
        // share one instance.
        if (instance != null) {
            return instance;
        }
        instance = new ViewTracker();
        return instance;
    }

    /**
     * Registers for layout changes and installs touch listeners in the views
     */
    public synchronized void register() {
        // Only the first call creates and adds the observer, so calling register again does
        // nothing.
        if (layoutListener == null) {
            final ViewTracker tracker = this;
            layoutListener = new ViewObserver() {
                @Override
                public void onViewAttached(View v) {
                    // Only view groups can host an overlay or a tree of children to hook; plain
                    // views are ignored.
                    if (v instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) v;
                        // For views inside an activity, tracking moves to a group chosen relative
                        // to the activity's content view by findTopmostGroup.
                        if (group.getContext() instanceof Activity) {
                            Activity activity = (Activity)group.getContext();
                            group = findTopmostGroup(group, (ViewGroup) activity.findViewById(android.R.id.content));
                        }

                        // The listener made here is passed on and registered on the group, so
                        // later layout passes re-enter attachOverlays for this same group.
                        View.OnLayoutChangeListener listener = createLayoutListener(group);
                        tracker.attachOverlays(group, listener);
                    }
                }

                @Override
                public void onViewDetached(View v) {
                }
            };
            ObserverRegistry.getInstance().addObserver(layoutListener);
        }
    }

    /**
     * Returns last tracked point
     *
     * @return last tracked point
     */
    public synchronized DeviceSnapshot getLastPoint() {
        // Synchronized with setLastPoint, so a reader on any thread sees the most recently stored
        // snapshot.
        return lastPoint;
    }


    /**
     * Sets the last tracked point
     *
     * @param point last tracked point
     */
    private synchronized void setLastPoint(DeviceSnapshot point) {
        lastPoint = point;
    }


    /**
     * Climbs from parent (the content view) looking for child among its ancestors. result trails
     * one level below the current parent, so when child is found it returns the view two steps
     * below child on that path, or parent itself if child is found on the first step. Example:
     * child > B > A > content returns A, and child > content returns content. If the climb reaches
     * a non-ViewGroup parent without meeting child, the last ViewGroup reached is returned. With a
     * null parent, child is returned unchanged.
     */
    private static ViewGroup findTopmostGroup(ViewGroup child, ViewGroup parent) {
        ViewGroup result;
        if (parent == null) {
            return child;
        }
        result = parent;
        ViewParent tmp;
        while (parent != null) {
            tmp = parent.getParent();
            if (tmp == child) {
                if (result == parent) {
                    return parent;
                }
                return result;
            }
            if (tmp instanceof ViewGroup) {
                result = parent;
                parent = (ViewGroup) tmp;
            } else {
                break;
            }
        }
        return parent;
    }

    /**
     * Creates an OnLayoutChangeListener
     *
     * @param group the group of views on which the layout will be watchted
     * @return an OnLayoutChangeListener
     */
    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        final ViewTracker tracker = this;
        // Each layout pass of the group reruns attachOverlays. In overlay mode the id check makes
        // this a no-op once the overlay exists; in touch mode it hooks the current children again.
        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Failures are reported rather than rethrown, so a tracking error does not escape
                // into the view's layout pass.
                try {
                    tracker.attachOverlays(group, this);
                } catch (Throwable ex) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    String tag = decodeString(4 - TextUtils.lastIndexOf("", '0'), false, "",
                            238 - ExpandableListView.getPackedPositionType(0L),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26).intern();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ErrorReporter.report(tag,
                            decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 5, true, "",
                                    234 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 23).intern(), ex, false);
                }
            }
        };
    }

    /**
     * Walks the registered callbacks after a touch point was recorded
     */
    private synchronized void notifyListeners() {
        Iterator<AsyncStorage.DoneCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    /**
     * Attaches an overlay or touch handlers to the provided view group
     *
     * @param group the group on which the overlays will be attached to
     * @param listener layout listener
     */

    private void attachOverlays(final ViewGroup group, View.OnLayoutChangeListener listener) {
        // A null group is ignored, as is a group whose children are all TextViews (see
        // isTextOnly).
        if(group == null)
            return;

        if(isTextOnly(group)) {
            return;
        }
        // The owning activity decides the mode. Overlay mode wins, touch listeners are used only
        // when overlay mode is off for that activity, and with neither enabled nothing is
        // attached.
        final Activity activity = ViewUtils.getActivity(group);
        if (TrackingConfig.getInstance().shouldUseOverlay(activity)) {
            // findViewById searches the group and its descendants, so an overlay that already
            // carries this id stops a second one being added on later layout passes.
            if(group.findViewById(160766228) == null) {
                addOverlay(group, listener);
            }
        }
        else if (TrackingConfig.getInstance().shouldUseTouchListeners(activity)) {
            installTouchHandler(group, listener);
        }
    }

   private void addOverlay(final ViewGroup group, final View.OnLayoutChangeListener listener) {
        // Alpha 0 makes the overlay invisible, so it leaves what the user sees unchanged.
        final RelativeLayout rl = new TouchOverlay(this, group.getContext());
        rl.setAlpha(0);
        synchronized (this) {
            overlays.put(rl, new Object());
        }
        // This id is what the findViewById check in attachOverlays matches on later.
        rl.setId(160766228);
        // The view hierarchy has to be changed on the main thread, so the add is posted to the
        // main looper instead of being done here.
        new Handler(Looper.getMainLooper()).post(new OverlayAttacher(group, rl, listener));
   }

   private void installTouchHandler(final ViewGroup group, final View.OnLayoutChangeListener listener) {
        final ViewTracker tracker = this;
        // This group and its direct non-group children share one handler instance; each nested
        // group gets its own through the recursive call. The handler sends every event to
        // handleTouch and returns true to the wrapper.
        final TouchListenerWrapper.Handler2 touchListener = new TouchListenerWrapper.Handler2() {
            @Override
            public boolean onTouch(TouchListenerWrapper wrapper, View view, MotionEvent motionEvent) {
                tracker.handleTouch(motionEvent);
                return true;
            }
        };

        // All hooking runs in a posted main-thread task. Nested groups recurse by posting their
        // own task, so a deep tree is covered over several main-loop messages rather than one.
        new Handler(Looper.getMainLooper()).post(new Task3() {
            @Override
            public void execute() {
                setTouchListener(group, touchListener);
                for(int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if(child instanceof ViewGroup) {
                        tracker.installTouchHandler((ViewGroup)child, listener);
                    }
                    else {
                        setTouchListener(child, touchListener);
                    }
                }
                // Removing before adding keeps a single registration of the layout listener per
                // group, even when this task runs again after a layout change.
                group.removeOnLayoutChangeListener(listener);
                group.addOnLayoutChangeListener(listener);
            }
        });
    }

    private static void setTouchListener(View view, TouchListenerWrapper.Handler2 handler) {
        TouchHooks.install(view, handler);
    }




    /**
     * Touch events callback
     *
     * @param event the motion event type
     */
    void handleTouch(MotionEvent event) {
        // Entry point for both TouchOverlay and the installed touch handlers.
        try {
            // Raw coordinates are relative to the screen, so overlay and direct handlers report
            // points in one coordinate space; for example, a rawX of 120.6 rounds to 121.
            int x = Math.round(event.getRawX());
            int y = Math.round(event.getRawY());
            // Points rejected by TouchPoints.isValid are only logged at debug level and leave the
            // last point unchanged.
            if (TouchPoints.isValid(x, y)) {
                // Each touch gets a fresh snapshot with both Clock readings, and the stored
                // reference is replaced rather than mutated, so earlier callers of getLastPoint
                // keep an unchanged object.
                DeviceSnapshot point = new DeviceSnapshot(x, y, Clock.currentTime(), Clock.elapsedTime());
                setLastPoint(point);
                notifyListeners();
            } else {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Logger2.debug(decryptString("", 25 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                        decryptString("", 49 - Gravity.getAbsoluteGravity(0, 0)).intern() + x
                                + decryptString("", KeyEvent.keyCodeFromString("") + 2).intern() + y
                                + decryptString("", TextUtils.getOffsetAfter("", 0) + 1).intern());
            }

        } catch (Throwable ex) {
            // Any failure is reported and swallowed, so the touch carries on through normal
            // dispatch in the host view.
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decryptString("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 25).intern(),
                    decryptString("", 15 - android.os.Process.getGidForName("")).intern(), ex, false);
        }
    }

    /**
     * Checks if the provided view group contains only {@link TextView} children
     *
     * @param group the group to check
     * @return true if the group contains only {@link TextView} children,
     * false for any other case or if an exception occurs
     */

    private static boolean isTextOnly(final ViewGroup group) {
        try {
            // An empty group does not count as text-only, so it is still tracked.
            if (group.getChildCount() == 0) {
                return false;
            }

            for (int i = 0; i < group.getChildCount(); ++i) {
                View view = group.getChildAt(i);
                // A single child that is not a TextView is enough for the group to be tracked.
                if (!(view instanceof TextView)) {
                    return false;
                }
            }
            return true;
        }
        catch(Throwable ex) {
            // On error the failure is logged and the group is treated as not text-only, so
            // tracking still goes ahead.
            Logger2.error(decryptString("", 74 - AndroidCharacter.getMirror('0')).intern(),
                    decryptString("", TextUtils.getOffsetBefore("", 0) + 51).intern(), ex);
        }
        return false;
    }

    /**
     * Works on data two chars at a time. Each pair goes through 16 rounds in which each half is
     * reduced by an XOR mix of the other half shifted left by 4 and right by 5, two of keyA to
     * keyD, and a running sum that starts at 0xe370 and drops by 0x9e37 each round. The input must
     * have even length, since each step reads two chars, and the result keeps only the first
     * length chars. The position counter is a static field of CipherStateN, hence the lock.
     */
    private static String decryptString(final String data, final int length) {
        char[] a = data != null ? data.toCharArray() : null;
        char[] res;
        synchronized (CipherStateN.lock) {
            int i;
            res = new char[a.length];
            CipherStateN.position = 0;
            char[] x = new char[2];
            while (CipherStateN.position < a.length) {
                x[0] = a[CipherStateN.position];
                x[1] = a[CipherStateN.position + 1];
                int sum = 0xe370;
                for (i = 0; i < 16; i++) {
                    x[1] -= ((x[0] << 4) + keyB) ^ (x[0] + sum) ^ ((x[0] >>> 5) + keyA);
                    x[0] -= ((x[1] << 4) + keyC) ^ (x[1] + sum) ^ ((x[1] >>> 5) + keyD);
                    sum -= 0x9e37;
                }
                res[CipherStateN.position] = x[0];
                res[1 + CipherStateN.position] = x[1];
                CipherStateN.position += 2;
            }
        }
        return new String(res, 0, length);
    }

    /**
     * Subtracted from every char in decodeString after add has been applied.
     */
    private static int rotationOffset = 136;

    // Shifts every char, then optionally rotates by 'shift' positions and reverses the result
    private static String decodeString(int shift, boolean reverse, String data, int add, int length) {
        // Each output char is data[i] + add - rotationOffset; for example, add 236 raises every
        // char by 100. data must hold at least length chars.
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // Index and shift are static fields of RotationCipherState, so the whole decode runs under
        // its lock to keep concurrent calls from overwriting each other's progress.
        synchronized (RotationCipherState.lock) {
            char[] out = new char[length];
            RotationCipherState.index = 0;
            while (RotationCipherState.index < length) {
                RotationCipherState.current = chars[RotationCipherState.index];
                out[RotationCipherState.index] = (char) (RotationCipherState.current + add);
                out[RotationCipherState.index] -= rotationOffset;
                RotationCipherState.index++;
            }
            // The rotation moves the first shift chars to the end: with length 5 and shift 2,
            // abcde becomes cdeab. shift must not exceed length.
            if (shift > 0) {
                RotationCipherState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                System.arraycopy(copy, 0, out, length - RotationCipherState.shift, RotationCipherState.shift);
                System.arraycopy(copy, RotationCipherState.shift, out, 0, length - RotationCipherState.shift);
            }
            // Reversal is applied after the rotation, so cdeab would end up as baedc.
            if (reverse) {
                char[] reversed = new char[length];
                RotationCipherState.index = 0;
                while (RotationCipherState.index < length) {
                    reversed[RotationCipherState.index] = out[length - RotationCipherState.index - 1];
                    RotationCipherState.index++;
                }
                out = reversed;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * Round keys for decryptString: keyB and keyC pair with the left-shifted half, keyA and keyD
     * with the right-shifted half.
     */
    private static char keyA = '\u18f3';
    private static char keyB = '\ua466';
    private static char keyC = '\u048c';
    private static char keyD = '\u44d2';
}
