/*
 * Decides whether a wrapped field passes a test made of an optional type check and an optional
 * script function, both set through the nested Builder. evaluate runs the type matcher first and
 * only then, if a target name is set and the context resolves it, calls that function with the
 * field prepended to the parameters.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.ArrayList;
import java.util.List;

public final class Condition {

    private ClassMatcher typeMatcher;
    private String targetName;


    /**
     * Returns false only when the type check fails or the found function's result is not true; a
     * missing matcher, a missing name or an unresolved function all count as a pass.
     */
    public final boolean evaluate(FieldWrapper field, ScopeMap scope, ScriptContext ctx, List<Object> params) {


        if (typeMatcher != null && !typeMatcher.matches(field)) {
            return false;
        }


        if (targetName != null) {
            ScriptFunction function = ctx.lookupFunction(targetName);


            if (function != null) {
                List<Object> invokeParams = new ArrayList<Object>(params);


                // The field becomes argument zero, e.g. params [a, b] are passed as [field, a, b];
                // working on a copy leaves the caller's list unchanged.
                invokeParams.add(0, field);


                ScriptValue result = function.call(scope, ctx, invokeParams);


                return result.isTrue();
            }
        }

        return true;
    }

    static final class InstanceMatcher extends ClassMatcher {


        InstanceMatcher(Class<?> type) {
            super(type);
        }


        @Override
        final boolean matches(FieldWrapper f) {
            Class<?> type = getType();
            Object value = f.getValue();
            // Tests the field's current value rather than its declared type, so a null value never
            // matches.
            return type.isInstance(value);
        }
    }

    static final class ExactTypeMatcher extends ClassMatcher {


        ExactTypeMatcher(Class<?> type) {
            super(type);
        }


        @Override
        public final boolean matches(FieldWrapper field) {
            Class<?> expected = getType();
            Class<?> actual = field.getField().getType();
            // Compares declared types exactly, so a field declared as a subclass of the expected
            // type does not match.
            return expected.equals(actual);
        }
    }

    static final class AssignableTypeMatcher extends ClassMatcher {


        AssignableTypeMatcher(Class<?> type) {
            super(type);
        }


        @Override
        public final boolean matches(FieldWrapper field) {
            Class<?> expectedType = getType();
            Class<?> actualType = field.getField().getType();
            // True when the declared type is the expected type or a subtype, e.g. expected Number
            // and a field declared Integer.
            return expectedType.isAssignableFrom(actualType);
        }
    }


    static abstract class ClassMatcher {
        private Class<?> type;

        ClassMatcher(Class<?> type) {
            this.type = type;
        }

        final Class<?> getType() {
            return type;
        }

        abstract boolean matches(FieldWrapper field);
    }

    public static final class Builder {


        /**
         * build hands out this same instance, so calls made after build still change the returned
         * Condition; each type method replaces the earlier matcher, so the last one wins.
         */
        private Condition condition = new Condition();


        public final Builder subclassOf(Class<?> type) {
            condition.typeMatcher = new AssignableTypeMatcher(type);


            return this;
        }


        public final Builder exactType(Class<?> type) {
            condition.typeMatcher = new ExactTypeMatcher(type);


            return this;
        }


        public final Builder instanceOf(Class<?> type) {
            condition.typeMatcher = new InstanceMatcher(type);
            return this;
        }


        public final Builder targetName(String name) {
            condition.targetName = name;


            return this;
        }


        public final Condition build() {
            return condition;
        }
    }
}
