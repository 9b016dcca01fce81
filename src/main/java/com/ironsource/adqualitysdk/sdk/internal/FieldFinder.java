/*
 * Finds fields by reflection on a class and its superclasses, filtering them by modifier masks,
 * type and a skip count taken from a ProxyConfig, and also reads String fields whose values match
 * a regular expression. Lookups go through collectMatching, which takes either the class's
 * declared fields or a superclass walk from getAllFields and keeps the fields FieldFilter.accept
 * admits, making each kept field accessible. The fields list and filter are reused between calls;
 * findFirstField, findField and collectFields hold the Clock.class lock while they change them.
 * isVisible is a separate helper that reuses one Rect.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
    /**
     * Scratch list cleared at the start of each single-result lookup; only its first entry is
     * returned.
     */
    private List<Field> fields;
    /**
     * Reused by findField and reconfigured on each call.
     */
    private ProxyConfig config;
    /**
     * Reused filter; collectFields rebinds it to the caller's config.
     */
    private FieldFilter filter;
    private Rect hitRect = new Rect();

    private void collectMatching(Class cls, FieldFilter fieldFilter, List<Field> list) {
        Field[] fieldArr;
        // A filter with no config, or with an inactive one, sees only the class's own declared
        // fields; otherwise getAllFields gathers fields from the hierarchy using the config's
        // active flag and depth.
        BaseNode node = fieldFilter.getConfig();
        if (node == null || !node.isActive()) {
            fieldArr = cls.getDeclaredFields();
        } else {
            fieldArr = getAllFields(cls, node.isActive(), node.getDepth(), null);
        }
        int length = fieldArr.length;
        for (int i = 0; i < length; i++) {
            Field field = fieldArr[i];
            if (fieldFilter.accept(field)) {
                // setAccessible lets callers read private fields through the returned Field
                // objects.
                field.setAccessible(true);
                list.add(field);
            }
        }
    }

    public static Field[] getAllFields(Class cls, boolean z, int i, List<String> list) {
        // Climbs from cls to the first class that ReflectUtils.matches accepts for list; if none
        // does, the result is an empty array.
        for (; cls != null && !ReflectUtils.matches(cls, list); cls = cls.getSuperclass()) {
        }
        int i1 = 0;
        Field[] fieldArr = new Field[0];
        if (cls != null) {
            // Declared fields of any visibility plus public fields, the latter including inherited
            // ones.
            fieldArr = ReflectUtils.concat(cls.getDeclaredFields(), cls.getFields());
            if (!z) {
                return fieldArr;
            }
            // i limits how many superclasses are added: 2 adds the parent and grandparent, 0 adds
            // none, and a negative value walks the whole chain.
            for (Class superclass = cls.getSuperclass(); superclass != null && i1 != i; superclass = superclass.getSuperclass(), i1++) {
                fieldArr = ReflectUtils.concat(ReflectUtils.concat(fieldArr, superclass.getDeclaredFields()), superclass.getFields());
            }
        }
        return fieldArr;
    }

    public static String findStringField(Class cls, final String str) {
        // With a null target only static fields can be read; instance fields throw inside
        // findString and are skipped.
        return findString((Object) null, cls, str);
    }

    public static String findStringFieldIn(Object obj, final String str) {
        return findString(obj, obj.getClass(), str);
    }

    private static String findString(Object obj, Class cls, final String str) {
        Field[] declaredFields = cls.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            if (declaredFields[i].getType().equals(String.class)) {
                declaredFields[i].setAccessible(true);
                try {
                    String str2 = (String) declaredFields[i].get(obj);
                    // Only String fields declared directly on cls are checked, and the first
                    // non-null value matching str in full is returned; a malformed pattern or
                    // unreadable field is swallowed by the catch, so the result can be null.
                    if (str2 != null && Pattern.compile(str).matcher(str2).matches()) {
                        return str2;
                    }
                } catch (Exception unused) {
                }
            }
        }
        return null;
    }

    public final Field findFieldByTypeName(Class cls, final String str) {
        synchronized (this) {
            if (this.fields == null) {
                this.fields = new ArrayList<>();
            }
            this.fields.clear();
            // This anonymous filter never gets a config, so only declared fields are scanned and
            // masks and skip counts do not apply; a case-insensitive prefix of the full type name
            // matches, so java.lang matches a String field.
            collectMatching(cls, new FieldFilter() {
                @Override
                public final boolean accept(Field field) {
                    return field.getType().getName().toLowerCase().startsWith(str.toLowerCase());
                }
            }, this.fields);
            if (this.fields.isEmpty()) {
                return null;
            }
            return this.fields.get(0);
        }
    }

    public final <T> Field findField(Class cls, Class<T> cls2, boolean z, int i, int i2) {
        Field findFirstField;
        synchronized (Clock.class) {
            if (this.config == null) {
                this.config = new ProxyConfig();
            }
            // configure receives the target type cls2 and i alongside fixed values.
            this.config.configure(cls2, 0, true, i, 0, false, 0);
            findFirstField = findFirstField(cls, this.config);
        }
        return findFirstField;
    }

    public final Field findFirstField(Class cls, ProxyConfig proxyConfig) {
        synchronized (Clock.class) {
            if (this.fields == null) {
                this.fields = new ArrayList<>();
            }
            this.fields.clear();
            collectFields(cls, proxyConfig, this.fields);
            if (this.fields.isEmpty()) {
                return null;
            }
            // A skip count in the config decides which match comes first.
            Field field = this.fields.get(0);
            return field;
        }
    }

    public final List<Field> listFields(Class cls, ProxyConfig proxyConfig) {
        // Returns every accepted field in a fresh list rather than the shared one, so the caller
        // may keep it.
        ArrayList<Field> arrayList = new ArrayList<>();
        collectFields(cls, proxyConfig, arrayList);
        return arrayList;
    }

    private void collectFields(Class cls, ProxyConfig proxyConfig, List<Field> list) {
        synchronized (Clock.class) {
            if (this.filter == null) {
                this.filter = new FieldFilter();
            }
            // setConfig also reloads the skip counter from the config's mode, so each call counts
            // from the start.
            this.filter.setConfig(proxyConfig);
            collectMatching(cls, this.filter, list);
        }
    }

    public final boolean isVisible(View view) {
        // getHitRect fills the rect, then getGlobalVisibleRect overwrites it with the visible area
        // in global coordinates and returns whether any part is visible.
        view.getHitRect(this.hitRect);
        return view.getGlobalVisibleRect(this.hitRect);
    }

    /**
     * Decides which fields collectMatching keeps; one instance carries a config and a countdown of
     * matches still to skip.
     */
    class FieldFilter {
        private ProxyConfig config;
        private int remaining;

        private FieldFilter() {
        }

        public final void setConfig(ProxyConfig proxyConfig) {
            this.config = proxyConfig;
            this.remaining = proxyConfig.getMode();
        }

        public final ProxyConfig getConfig() {
            return this.config;
        }

        public boolean accept(Field field) {
            // A field passes only if it has every modifier bit in the config's offset, none in its
            // limit, and a type outside the excluded class list; offset Modifier.STATIC with limit
            // Modifier.FINAL keeps static non-final fields.
            if (this.config == null || (field.getModifiers() & this.config.getOffset()) != this.config.getOffset() || (field.getModifiers() & this.config.getLimit()) != 0 || this.config.getClassList().contains(field.getType())) {
                return false;
            }
            // When enabled the type must equal the target class exactly; otherwise any subtype of
            // it passes.
            if (this.config.isEnabled()) {
                if (!field.getType().equals(this.config.getTargetClass())) {
                    return false;
                }
            } else if (!this.config.getTargetClass().isAssignableFrom(field.getType())) {
                return false;
            }
            // Skips the configured number of matches before accepting one.
            int i = this.remaining;
            // With mode 2 the first two matches are rejected and every later one accepted, since
            // remaining stays at zero.
            if (i == 0) {
                return true;
            }
            this.remaining = i - 1;
            return false;
        }
    }
}
