/*
 * MutableObservable that starts with a given initial value instead of null; its setValue override
 * only delegates to the parent.
 */
package com.zennetec.analytics.internal.utils.observables;

public final class ValueObservable<T> extends MutableObservable<T> {

    public ValueObservable(T value) {
        this.value = value;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
