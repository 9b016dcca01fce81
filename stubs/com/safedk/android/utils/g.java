// Stand-in for SafeDK's field reader utils.g: reads a named field of an object (searching superclasses), or null if it cannot be read.
package com.safedk.android.utils;

import java.lang.reflect.Field;

public class g {
    public static Object a(Object target, String fieldName) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
