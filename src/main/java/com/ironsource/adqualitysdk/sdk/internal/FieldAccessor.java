/*
 * Wraps one of three sources (a reflected field on a target object, a collection, or a map) and
 * exposes it both through typed getters and through the string-driven invoke entry point. invoke
 * turns a command name into an action index, then runs the matching getter, setter or presence
 * test. Only the field variant reads or writes through reflection; the collection and map variants
 * hand back the stored target object. decodeString rebuilds each command name from the shared
 * character table while holding the DecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Each constructor sets only one of field, collection or map and leaves the other two null, which
 * is what the has checks test.
 */
public final class FieldAccessor<T> extends AbstractBridge
        implements Invocable, FieldWrapper<T> {
    /**
     * decodeString copies slices out of this table; each name's params give the offset and length
     * of its slice.
     */
    private static char[] encodedChars = {};

    private Map map;

    private Field field;

    /**
     * Object the field is read from or written to; for the collection and map variants it is the
     * value getValue returns.
     */
    private Object target;

    /**
     * Only invoke's index 8 reads this, returning it unchanged.
     */
    private FieldWrapper wrapped;

    private Collection collection;

    /**
     * Field variant: getValue and setValue go through reflection on target.
     */
    FieldAccessor(Field f, Object target, FieldWrapper wrapped) {
        this.field = f;
        this.target = target;
        this.wrapped = wrapped;
    }

    /**
     * Collection variant: hasCollection is true and getValue returns target rather than col.
     */
    FieldAccessor(Collection col, Object target, FieldWrapper wrapped) {
        this.collection = col;
        this.target = target;
        this.wrapped = wrapped;
    }

    /**
     * Map variant: hasMap is true and getValue returns target rather than map.
     */
    FieldAccessor(Map map, Object target, FieldWrapper wrapped) {
        this.map = map;
        this.target = target;
        this.wrapped = wrapped;
    }

    private boolean hasField() {
        return field != null;
    }

    private boolean hasMap() {
        return map != null;
    }

    private boolean hasCollection() {
        return collection != null;
    }

    private Collection getCollection() {
        return collection;
    }

    private Map getMap() {
        return map;
    }

    private FieldWrapper getWrapped() {
        return wrapped;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(String methodName, List<Object> args, CommandParams params, ScopeMap scope) {
        // Command names are stored encoded; map the requested name to an action index
        int index = -1;
        // The String hash picks a candidate case cheaply and equals confirms it, since distinct
        // strings can share a hash; a name that matches nothing leaves index at -1.
        switch (methodName.hashCode()) {
            case -2039060844:
                if (methodName.equals(decodeString(false, "",
                        new int[]{}).intern())) {
                    index = 5;
                }
                break;
            case -1249356250:
                if (methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    index = 7;
                }
                break;
            case 100472786:
                if (methodName.equals(decodeString(false, "", new int[]{}).intern())) {
                    index = 6;
                }
                break;
            case 429960040:
                if (methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    index = 4;
                }
                break;
            case 700591008:
                if (methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    index = 8;
                }
                break;
            case 1406685743:
                if (methodName.equals(decodeString(false, "", new int[]{}).intern())) {
                    index = 1;
                }
                break;
            case 1953253188:
                if (methodName.equals(decodeString(false, "", new int[]{}).intern())) {
                    index = 3;
                }
                break;
            case 1967798203:
                if (methodName.equals(decodeString(false, "", new int[]{}).intern())) {
                    index = 0;
                }
                break;
            case 2058833392:
                if (methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // Indexes 2 to 8 only expose the accessor's own state; an index of -1 falls to default and
        // returns null rather than throwing.
        switch (index) {
            case 0:
                return getValue();
            case 1:
                // The first argument is fetched as a plain Object and cast unchecked to T, so a
                // wrong type only shows up inside setValue, where the failed write is swallowed.
                setValue((T) getArgument(args, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getWrapped();
            default:
                return null;
        }
    }

    @Override
    public final T getValue() {
        // When a field is set, a failed read yields null and never falls through to returning
        // target.
        if (hasField()) {
            try {
                return (T) field.get(target);
            } catch (Exception ignore) {
                // If we hit an exception for any reason, return null
                return null;
            }
        }
        // Returns the target object, not the stored collection or map; those are reachable only
        // through invoke's indexes 5 and 7.
        if (hasCollection() || hasMap()) {
            return (T) target;
        }
        // Reached only when none of the three sources is set, for example after constructing with
        // a null field.
        return null;
    }

    private void setValue(T o) {
        // Collection and map variants ignore writes entirely.
        if (hasField()) {
            try {
                field.set(target, o);
            } catch (Exception ignore) {
                // A value that cannot be assigned is left unchanged
            }
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast erases to Throwable, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }

    /**
     * params holds offset, length, shift and rotation in that order; the passes run as unpack,
     * rotate, reverse, then subtract shift.
     */
    private static String decodeString(boolean reverse, String bits, int[] params) {
        try {
            // A null bits skips the unpacking pass.
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            int length;
            char[] chars;
            String result;
            // The lock guards DecodeState.index, a static loop counter that every pass reuses, so
            // concurrent calls cannot interleave.
            synchronized (DecodeState.lock) {
                int offset = params[0];
                length = params[1];
                int shift = params[2];
                int rotation = params[3];
                chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (bitBytes != null) {
                    char[] unpacked = new char[length];
                    DecodeState.index = 0;
                    char previous = 0;
                    while (DecodeState.index < length) {
                        if (bitBytes[DecodeState.index] == 1) {
                            // Each output char is double the source char, plus one when its bit
                            // byte is 1, minus the previous output char; a source of 5 with bit 1
                            // after a previous 3 gives 11 - 3 = 8.
                            unpacked[DecodeState.index] = (char) (((chars[DecodeState.index] << 1) + 1) - previous);
                        } else {
                            unpacked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = unpacked[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Left rotation: the first rotation chars move to the end and the rest shift
                    // to the front, so with length 5 and rotation 2, abcde becomes cdeab.
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts params[2], the same value as shift, from every char; a shift of 0
                // skips this pass.
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, such as an out-of-range slice or an unknown charset name, is rethrown
            // as-is without being declared.
            throw sneakyThrow(thrown);
        }
    }
}
