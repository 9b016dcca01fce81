/*
 * Bundles one FieldFinder and one MethodCache, both created with the holder; the getters return
 * those same instances every time.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public final class ReflectionHolder {

    private FieldFinder fieldCache = new FieldFinder();

    private MethodCache methodCache = new MethodCache();

    public final FieldFinder getFieldCache() {
        return fieldCache;
    }

    public final MethodCache getMethodCache() {
        return methodCache;
    }
}
