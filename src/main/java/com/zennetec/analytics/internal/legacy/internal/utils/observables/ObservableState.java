package com.zennetec.analytics.internal.legacy.internal.utils.observables;

/**
 * Generates a synced {@link ObservableValue} that triggers an action
 * when it changed
 */

public final class ObservableState<T> extends ObservableValue<T> {

    public ObservableState(T initialValue) {
        this.value = initialValue;
    }

    @Override
    public void setValue(T newValue) {
        super.setValue(newValue);
    }

}
