/*
 * Searches a class, and optionally its superclasses, for methods matching a MethodInvoker spec on
 * modifiers, parameter count or exact parameter types, and return type. collectMethods wraps the
 * spec in a fresh MethodFilter, whose skip counter lets a spec drop its first N matches.
 * Candidates come either from the class's own declared methods or, when the spec is active, from a
 * de-duplicated merge of declared and public methods up the hierarchy to a depth limit. findMethod
 * returns the first collected match or null; findMethods returns them all.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class MethodFinder {
    /**
     * Holds per-search state, so each collectMethods call builds a new filter and a skip count
     * never carries over between searches.
     */
    final class MethodFilter {
        // Number of matching methods still to skip before one is accepted
        private int remaining;

        private MethodInvoker spec;

        private MethodFilter() {
        }

        public final void setSpec(MethodInvoker spec) {
            this.spec = spec;
            // Resets the skip count so it applies afresh to this spec.
            remaining = spec.getSkipCount();
        }

        public final MethodInvoker getSpec() {
            return spec;
        }

        public final boolean matches(Method method) {
            // Every required modifier bit must be present and no excluded bit may be; for example,
            // required PUBLIC and STATIC rejects a public instance method.
            if (spec != null && (method.getModifiers() & spec.getRequiredModifiers()) == spec.getRequiredModifiers()
                    && (method.getModifiers() & spec.getExcludedModifiers()) == 0) {
                if (spec.getExcludedReturnTypes().contains(method.getReturnType())) {
                    return false;
                }
                Class[] parameterTypes = method.getParameterTypes();
                // A count of -1 accepts any number of parameters.
                if (spec.getParameterCount() != -1 && spec.getParameterCount() != parameterTypes.length) {
                    return false;
                }
                List<Class> expectedTypes = spec.getParameterTypes();
                // A non-null type list demands exact, order-sensitive type equality, so a
                // parameter declared as Object does not match a listed String.
                if (expectedTypes != null) {
                    if (expectedTypes.size() != parameterTypes.length) {
                        return false;
                    }
                    for (int i = 0; i < expectedTypes.size(); i++) {
                        if (!expectedTypes.get(i).equals(parameterTypes[i])) {
                            return false;
                        }
                    }
                }
                // With no return type every method passes; otherwise the check is either exact
                // equality or accepts any subtype, such as an ArrayList return for a List spec.
                boolean returnTypeMatches = spec.getReturnType() == null
                        || (spec.isExactReturnType()
                        ? method.getReturnType().equals(spec.getReturnType())
                        : spec.getReturnType().isAssignableFrom(method.getReturnType()));
                if (returnTypeMatches) {
                    // Skipping only counts methods that pass every other test; once remaining
                    // reaches zero each further match is accepted, so a skip of 2 drops the first
                    // two matches and keeps all later ones.
                    int left = remaining;
                    if (left == 0) {
                        return true;
                    }
                    remaining = left - 1;
                }
            }
            return false;
        }
    }

    public final Method findMethod(Class<?> clazz, MethodInvoker spec) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, spec, methods);
        // The result follows the candidate order, and the JVM does not fix the order in which
        // reflection returns methods.
        return methods.isEmpty() ? null : methods.get(0);
    }

    public final List<Method> findMethods(Class<?> clazz, MethodInvoker spec) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, spec, methods);
        return methods;
    }

    private void collectMethods(Class<?> clazz, MethodInvoker spec, List<Method> methods) {
        MethodFilter filter = new MethodFilter();
        filter.setSpec(spec);
        collectMatching(clazz, filter, methods);
    }

    private void collectMatching(Class<?> clazz, MethodFilter spec, List<Method> methods) {
        MethodSearchScope methodSpec = spec.getSpec();
        // isActive both selects the hierarchy walk and is passed as its superclass flag, so the
        // walk always climbs superclasses; otherwise only methods declared on clazz itself are
        // searched, and inherited public ones are left out.
        List<Method> methodHierarchy = methodSpec != null && methodSpec.isActive()
                ? getMethodHierarchy(clazz, methodSpec.isActive(), methodSpec.getDepthLimit())
                : Arrays.asList(clazz.getDeclaredMethods());

        for (Method method : methodHierarchy) {
            if (spec.matches(method)) {
                methods.add(method);
            }
        }
    }

    /**
     * A null clazz yields an empty list.
     */
    private static List<Method> getMethodHierarchy(Class<?> clazz, boolean includeSuperclasses, int limit) {
        Method[] methods = new Method[]{};
        if (clazz != null) {
            methods = MethodArrays.concat(clazz.getDeclaredMethods(), clazz.getMethods());

            if (includeSuperclasses) {
                Class<?> superClass = clazz.getSuperclass();
                int count = 0;
                // limit counts superclass levels: a limit of 0 stops before any superclass, while
                // a negative limit never equals count, so the walk goes all the way up to Object.
                while (superClass != null && (count != limit)) {
                    methods = MethodArrays.concat(MethodArrays.concat(methods, superClass.getDeclaredMethods()),
                            superClass.getMethods());
                    superClass = superClass.getSuperclass();
                    count++;
                }
            }
        }
        // A public method comes from both getDeclaredMethods and getMethods, so each is kept once.
        return new ArrayList<>(new LinkedHashSet<>(Arrays.asList(methods)));
    }

}
