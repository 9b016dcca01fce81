/*
 * Runs a delegate chain in a new scope. If that chain throws, it runs an error chain in a scope
 * that binds the thrown Throwable under errorInfo's name. The result comes from whichever chain
 * ran, or is a ScriptValue holding null, and equals and hashCode compare the three fields.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionFallbackHandler extends Condition2 {
    private ChainInterceptor delegate;
    private ChainInterceptor errorDelegate;
    private VariableRef errorInfo;

    public ExceptionFallbackHandler(ChainInterceptor delegate, ChainInterceptor errorDelegate, VariableRef errorInfo) {
        this.delegate = delegate;
        this.errorDelegate = errorDelegate;
        this.errorInfo = errorInfo;
    }

    @Override
    public final ScriptValue handle(ScopeMap scopeMap, Context2 context) {
        // Catching Throwable sends Errors to the error chain as well as Exceptions.
        try {
            if (delegate != null) {
                ScopeMap newScope = new ScopeMap(scopeMap);
                return delegate.execute(newScope, context);
            }
        } catch (Throwable e) {
            if (errorDelegate != null) {
                Map<String, Object> errorScope = new HashMap<>();
                if (errorInfo != null) {
                    // When errorInfo is null the error chain still runs, but the exception has no
                    // name in its scope.
                    errorScope.put(ScriptStrings.toKey(errorInfo.getName()), e);
                }
                ScopeMap newScope = new ScopeMap(errorScope, scopeMap);
                // Anything thrown by errorDelegate is not caught here and reaches the caller.
                return errorDelegate.execute(newScope, context);
            }
        }
        // Reached when delegate is null, or when delegate throws and errorDelegate is null; in
        // that second case the exception is dropped.
        return new ScriptValue(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExceptionFallbackHandler that = (ExceptionFallbackHandler) o;

        if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) return false;
        if (errorDelegate != null ? !errorDelegate.equals(that.errorDelegate) : that.errorDelegate != null)
            return false;
        return errorInfo != null ? errorInfo.equals(that.errorInfo) : that.errorInfo == null;
    }

    @Override
    public final int hashCode() {
        int result = delegate != null ? delegate.hashCode() : 0;
        result = 31 * result + (errorDelegate != null ? errorDelegate.hashCode() : 0);
        result = 31 * result + (errorInfo != null ? errorInfo.hashCode() : 0);
        return result;
    }
}
