/*
 * Stores one value, possibly null, set at construction and returned by getValue for wrapper
 * subclasses to read.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public class ValueHolder<T> implements BridgeCallback<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return this.value;
    }
}
