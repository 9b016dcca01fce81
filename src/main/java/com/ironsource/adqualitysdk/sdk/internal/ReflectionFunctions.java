/*
 * Gives script code reflective helpers. invokeMethod passes a class, an argument list and an
 * optional list of parameter types to MethodArrays. toChar and getArrayClass convert values, and
 * hasMethod asks MethodArrays whether a named method matches an object and a list. Failures inside
 * invokeMethod are logged against the event chain's app id and become a null result rather than
 * being thrown. The public helpers advance the shared counters mixState and mixResult modulo 128,
 * and decode builds log text from charTable under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionFunctions extends AbstractBridge {
    private static int mixResult;
    private static int mixState = 1;
    private static char[] charTable = {};

    public static Object invokeMethod(Context2 context2, List<Object> list) {
        // Argument 0 is the target class, argument 1 an optional argument list that defaults to
        // empty, and argument 2 an optional list of parameter classes.
        Class cls = getArg(list, 0, Class.class);
        List listNewInstance = new ArrayList<>();
        if (list.size() > 1) {
            int roll = mixResult + 121;
            mixState = roll % 128;
            int parity = roll % 2;
            listNewInstance = getArg(list, 1, List.class);
        }
        List list2;
        if (list.size() > 2) {
            list2 = getArg(list, 2, List.class);
        } else {
            list2 = null;
        }
        Exception e;
        // With parameter types given, the call goes to MethodArrays.invoke. Without them, it goes
        // to invokeStatic with only the class and arguments.
        if (list2 != null) {
            int roll = mixResult + 85;
            mixState = roll % 128;
            if (roll % 2 == 0) {
                try {
                    Class[] clsArr = new Class[list2.size()];
                    list2.toArray(clsArr);
                    Object result = MethodArrays.invoke(cls, listNewInstance, clsArr);
                    Object[] objArr = null;
                    objArr.hashCode();
                    return result;
                } catch (Exception e1) {
                    e = e1;
                }
            } else {
                try {
                    Class[] clsArr = new Class[list2.size()];
                    // toArray into a Class[] throws ArrayStoreException if any element is not a
                    // Class. The catch below logs that like any other failure.
                    list2.toArray(clsArr);
                    return MethodArrays.invoke(cls, listNewInstance, clsArr);
                } catch (Exception e1) {
                    e = e1;
                }
            }
        } else {
            try {
                return MethodArrays.invokeStatic(cls, listNewInstance);
            } catch (Exception e1) {
                e = e1;
            }
        }
        // The log message lists the class name and arguments, and adds the parameter types only
        // when they were supplied. The caught exception is passed along with it.
        Logger.error(context2.getEventChain().getAppId(),
                new StringBuilder()
                .append(decode(true, "", new int[]{}).intern()).append(cls.getName())
                .append(decode(true, "", new int[]{}).intern())
                .append(listNewInstance)
                .append(list2 != null
                ? new StringBuilder().append(decode(true, "", new int[]{}).intern()).append(list2).toString()
                : "").toString(), e);
        int roll = mixState + 65;
        mixResult = roll % 128;
        int parity = roll % 2;
        // A failed call returns null, which the script cannot tell apart from a method that
        // returned null.
        return null;
    }

    public static char toChar(List<Object> list) {
        int roll = mixResult + 17;
        mixState = roll % 128;
        int parity = roll % 2;
        // The number is truncated to int and then to its low 16 bits. For example, 65.9 becomes
        // 65, which is 'A', and 65601 also becomes 'A' because 65601 - 65536 = 65.
        char c = (char) getArg(list, 0, Number.class).intValue();
        int roll2 = mixState + 107;
        mixResult = roll2 % 128;
        if (roll2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return c;
    }

    public static Class getArrayClass(List<Object> list) {
        int roll = mixResult + 59;
        mixState = roll % 128;
        Class cls = roll % 2 == 0 ? getArg(list, 1, Class.class) : getArg(list, 0, Class.class);
        // An empty array is built only to obtain its class, so String.class gives String[].class
        // and int.class gives int[].class.
        Class arrayClass = Array.newInstance(cls, 0).getClass();
        int roll2 = mixState + 101;
        mixResult = roll2 % 128;
        int parity = roll2 % 2;
        return arrayClass;
    }

    public static boolean hasMethod(List<Object> list) {
        int roll = mixResult + 71;
        mixState = roll % 128;
        boolean found;
        if (roll % 2 != 0) {
            found = MethodArrays.findMethod(getArg(list, 0, Object.class), getArg(list, 1, String.class),
                    getArg(list, 2, List.class)) != null;
        } else {
            found = MethodArrays.findMethod(getArg(list, 0, Object.class), getArg(list, 1, String.class),
                    getArg(list, 5, List.class)) != null;
        }
        // A match counts as found whenever findMethod returns any non-null result.
        if (found) {
            return true;
        }
        int roll2 = mixState + 99;
        mixResult = roll2 % 128;
        int parity = roll2 % 2;
        return false;
    }

    // Decodes an obfuscated string from the char table: bit unfolding, rotation, optional reversal and shift.
    private static String decode(boolean reverse, String encoded, int[] params) {
        try {
            byte[] bits = encoded != null ? encoded.getBytes("") : null;
            String result;
            synchronized (ShiftDecoderState.lock) {
                // params holds start, length, shift and rotation in that order. length chars are
                // copied out of charTable from start, so the table itself is never altered.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] unfolded = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (ShiftDecoderState.index < length) {
                        if (bits[ShiftDecoderState.index] == 1) {
                            // Unfolding doubles each char, adds its bit and subtracts the previous
                            // output. For example, chars 3 and 5 with bits 1 and 0 become 7, then
                            // 10 - 7 = 3.
                            unfolded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                        } else {
                            unfolded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                        }
                        previous = unfolded[ShiftDecoderState.index];
                        ShiftDecoderState.index++;
                    }
                    chars = unfolded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    // Rotates left by rotation places, so with length 5 and rotation 2, abcde
                    // becomes cdeab.
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                        ShiftDecoderState.index++;
                    }
                    chars = reversed;
                }
                // The shift is subtracted from every char, and only when it is positive.
                if (shift > 0) {
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - params[2]);
                        ShiftDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, is rethrown unchanged without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
