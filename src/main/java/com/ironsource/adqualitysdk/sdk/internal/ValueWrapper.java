/*
 * Treats a fixed value as an expression: evaluate wraps it in a new ScriptValue on every call,
 * toString prints it, and equals and hashCode work on the value alone.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public class ValueWrapper<T> extends Expression {
    private T value;

    public ValueWrapper(T value, KeyCount keyCount) {
        super(keyCount);
        this.value = value;
    }

    @Override
    public final ScriptValue evaluate(ScopeMap scope, Context2 context) {
        return new ScriptValue(this.value);
    }

    @Override
    public String toString() {
        // String.valueOf returns the text "null" for a null value rather than throwing.
        return String.valueOf(this.value);
    }

    /**
     * Two wrappers are equal only when their runtime classes match exactly and their values are
     * equal or both null. A ValueWrapper therefore never equals a TaggedString that holds the same
     * value.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            equal = true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ValueWrapper<?> that = (ValueWrapper<?>) other;
            if (this.value != null) {
                equal = this.value.equals(that.value);
            } else if (that.value != null) {
                equal = false;
            }

            return equal;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        int hash;
        if (this.value != null) {
            hash = this.value.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }
}
