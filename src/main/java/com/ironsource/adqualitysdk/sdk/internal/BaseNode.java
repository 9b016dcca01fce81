/*
 * Holds four values per node (an offset, a limit, an active flag and a depth) and exposes them
 * through final getters and through evaluate, which maps a command name to the matching getter and
 * boxes its result. resetState and setState are the only writers in this class. FieldFinder reads
 * a node of this type as its configuration: offset and limit act as modifier masks, while active
 * and depth control how far up the superclass chain fields are gathered. Static counters change on
 * every getter call and are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.List;

public abstract class BaseNode extends AbstractBridge implements Invocable {
    /**
     * Character table that decodeString reads from index i2 onward; it decides which command names
     * evaluate recognises.
     */
    private static char[] chars = {};
    /**
     * counter and sequence are static and rewritten modulo 128 in most methods; they carry no node
     * data and are shared across every instance.
     */
    private static int counter;
    /**
     * Multiplied by each character index and XORed into the decoded char.
     */
    private static long seed = -7912627675039623617L;
    private static int sequence = 1;
    /**
     * When true, FieldFinder walks superclasses as well as the class itself.
     */
    protected boolean active;
    /**
     * Number of superclasses FieldFinder adds when active; a negative value never equals its loop
     * counter, so the whole chain is walked.
     */
    protected int depth;
    /**
     * Read by FieldFinder.FieldFilter as modifier bits a field must not have any of.
     */
    protected int limit;
    /**
     * Read by FieldFinder.FieldFilter as modifier bits a field must have all of.
     */
    protected int offset;

    protected void resetState() {
        // The parity of counter picks the reset values: with sequence at 1, counter becomes 14,
        // which is even, so every field is zeroed and active is false; an odd counter instead
        // gives limit 1, depth 1 and active true, with offset still 0.
        counter = (sequence + 13) % 128;
        boolean z = true;
        if (counter % 2 != 0) {
            z = false;
        }
        if (z) {
            this.offset = 0;
            this.limit = 0;
            this.active = false;
            this.depth = 0;
        } else {
            this.offset = 0;
            this.limit = 1;
            this.active = true;
            this.depth = 1;
        }
        // Advances the shared sequence from the new counter, so 14 gives 19.
        sequence = (counter + 5) % 128;
    }

    public final int getOffset() {
        counter = (sequence + 69) % 128;
        // The stored offset is read into a local before the counter checks.
        int i2 = this.offset;
        int i3 = counter + 83;
        sequence = i3 % 128;
        if ((i3 % 2 == 0 ? '_' : 1) == 1) {
            return i2;
        }
        int i4 = 94 / 0;
        return i2;
    }

    public final int getLimit() {
        counter = (sequence + 59) % 128;
        int i2 = this.limit;
        counter = (sequence + 95) % 128;
        if ((counter % 2 != 0 ? '\"' : '4') == '4') {
            return i2;
        }
        int i3 = 9 / 0;
        return i2;
    }

    public final boolean isActive() {
        counter = (sequence + 55) % 128;
        boolean z = this.active;
        counter = (sequence + 71) % 128;
        return z;
    }

    public final int getDepth() {
        sequence = (counter + 101) % 128;
        boolean z = false;
        if (sequence % 2 == 0) {
            z = true;
        }
        if (z) {
            int i = 48 / 0;
            return this.depth;
        }
        return this.depth;
    }

    /**
     * Arguments map in order to offset, limit, active and depth; nothing is range-checked, so a
     * negative depth or overlapping masks are stored as given.
     */
    protected final void setState(int i, int i2, boolean z, int i3) {
        sequence = (counter + 115) % 128;
        if (sequence % 2 == 0) {
            this.offset = i;
            this.limit = i2;
            this.active = z;
            this.depth = i3;
            ((BaseNode) null).superHashCode();
            return;
        }
        this.offset = i;
        this.limit = i2;
        this.active = z;
        this.depth = i3;
    }

    @Override
    public Object evaluate(String str, List<Object> list, CommandParams commandParams, ScopeMap scopeMap) {
        // i stays -1 unless the name both hits one of the four hash cases and equals the decoded
        // constant, because different strings can share a hashCode.
        int i = -1;
        // Only str is read; list, commandParams and scopeMap are ignored, and a null str throws
        // NullPointerException here.
        switch (str.hashCode()) {
            case -1364618692: {
                // Length, key and table start for decodeString are computed from platform calls at
                // run time; the resulting text is the name that selects the depth getter.
                int length = 18 - TextUtils.getOffsetBefore("", 0);
                char c = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 52061);
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decodeString(length, c, (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 66).intern())) {
                    i = 3;
                }
                break;
            }
            case 40343229:
                if (str.equals(decodeString(24 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (android.os.Process.myPid() >> 22), 42 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    i = 2;
                }
                break;
            case 624599687: {
                int length = 21 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (str.equals(decodeString(length, (char) ((fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 23241), Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    sequence = (counter + 29) % 128;
                    i = 0;
                }
                break;
            }
            case 1655843769: {
                int length = 21 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char c = (char) (Color.rgb(0, 0, 0) + 16842476);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(length, c, 22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                    i = 1;
                }
                break;
            }
            default:
                break;
        }
        // Codes 0 to 3 map to offset, limit, active and depth; the int results are boxed to
        // Integer.
        if (i == 0) {
            return getOffset();
        }
        if (i == 1) {
            return getLimit();
        }
        if (i == 2) {
            return Boolean.valueOf(isActive());
        }
        if (i == 3) {
            return Integer.valueOf(getDepth());
        }
        // Unknown names return null, so callers must treat null as no such property.
        int i3 = sequence + 125;
        counter = i3 % 128;
        return null;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decodeString(int i, char c, int i2) {
        // Output char k is chars[k + i2] XOR (k times seed) XOR c, cut to 16 bits, so the table
        // must hold at least i2 + i entries.
        String str;
        // DecodeState.index is a shared static cursor, so the whole loop runs under
        // DecodeState.lock to keep concurrent decodes from interleaving.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.index = 0;
            while (DecodeState.index < i) {
                cArr[DecodeState.index] = (char) ((int) ((((long) chars[DecodeState.index + i2]) ^ (((long) DecodeState.index) * seed)) ^ ((long) c)));
                DecodeState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    /**
     * Empty abstract subclass of AbstractBridge that adds no members.
     */
    public static abstract class Base extends AbstractBridge {
    }

    /**
     * Calls AbstractBridge's hashCode, bypassing any override in this class or its subclasses.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
