/*
 * Registers and unregisters broadcast receivers through reflection. loadReceiverClass resolves a
 * class by a decoded name. invokeWithContext finds a method on that class that takes a Context and
 * calls it. registerReceiver and unregisterReceiver call a decoded method on whatever obj they are
 * given. All class and method names come from decodeString, which XORs entries of a static table
 * with a key that changes by position. Access failures and exceptions thrown by the invoked method
 * are caught: invokeWithContext then returns null, and the other two return without effect.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverUtils {
    private static int callCounterB = 1;
    private static int callCounterC = 0;
    private static char[] emptyChars = {};
    /**
     * Combined as (index * xorKey) ^ c for each table entry; the cast to char keeps only the low
     * 16 bits of the result.
     */
    private static long xorKey = 366095551568148481L;

    public static Object invokeWithContext(Context context) {
        int i = 29 + callCounterC;
        callCounterB = i % 128;
        int i2 = i % 2;
        try {
            // The method found is invoked with a null target, so it must be static, or
            // Method.invoke throws.
            Object objInvoke = ReflectionUtils.findMethod(loadReceiverClass(), decodeString(
                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    TextUtils.indexOf("", '0', 0, 0) + 12,
                    android.os.Process.myTid() >> 22).intern(),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
            return objInvoke;
        } catch (IllegalAccessException | InvocationTargetException unused) {
            int i3 = 67 + callCounterC;
            callCounterB = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
    }

    public static void registerReceiver(Object obj, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        int i = 19 + callCounterC;
        callCounterB = i % 128;
        int i2 = i % 2;
        try {
            // Calls the decoded method on obj with the receiver and then the filter, the same
            // order as the argument list given to findMethod.
            ReflectionUtils.findMethod(obj, decodeString(
                    (char) (41415 - (
                            ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    AndroidCharacter.getMirror('0') - 32,
                    10 - TextUtils.indexOf("", '0', 0)).intern(),
                    Arrays.asList(new Object[]{broadcastReceiver, intentFilter})).invoke(obj, broadcastReceiver, intentFilter);
            int i3 = 73 + callCounterB;
            callCounterC = i3 % 128;
        } catch (IllegalAccessException | InvocationTargetException unused) {
        }
    }

    public static void unregisterReceiver(Object obj, BroadcastReceiver broadcastReceiver) {
        int i = 57 + callCounterB;
        callCounterC = i % 128;
        int i2 = i % 2;
        try {
            // Passes only the receiver, matching the single-element argument list used to find the
            // method.
            ReflectionUtils.findMethod(obj, decodeString(
                    (char) TextUtils.getOffsetBefore("", 0), 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    27 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    Arrays.asList(new Object[]{broadcastReceiver})).invoke(obj, broadcastReceiver);
            int i3 = 119 + callCounterB;
            callCounterC = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (IllegalAccessException | InvocationTargetException unused) {
        }
    }

    public static Class loadReceiverClass() {
        int i = 97 + callCounterC;
        callCounterB = i % 128;
        int i2 = i % 2;
        Class cls = ReflectionUtils.findClass(decodeString(
                (char) View.combineMeasuredStates(0, 0),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60,
                Color.blue(0) + 45).intern(), false);
        int i3 = 35 + callCounterC;
        callCounterB = i3 % 128;
        if (i3 % 2 != 0) {
            return cls;
        }
        Object obj = null;
        obj.hashCode();
        return cls;
    }

    // Decodes a slice of the key table into a string with an XOR key.
    private static String decodeString(char c, int i, int i2) {
        String str;
        // The lock guards the shared DecodeState.index, so concurrent decodes cannot skip or
        // repeat positions.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.index = 0;
            while (true) {
                int i3 = DecodeState.index;
                if (i3 >= i) {
                    break;
                }
                // Output char n is table[n + i2] ^ ((n * xorKey) ^ c). Here i2 is the start of the
                // slice and i is its length, so the table needs at least i + i2 entries or an
                // ArrayIndexOutOfBoundsException is thrown. Example: i = 3 and i2 = 10 read
                // entries 10, 11 and 12.
                cArr[DecodeState.index] = (char) (emptyChars[DecodeState.index + i2] ^ ((DecodeState.index * xorKey) ^ c));
                DecodeState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }
}
