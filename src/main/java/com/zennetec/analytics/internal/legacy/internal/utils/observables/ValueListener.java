package com.zennetec.analytics.internal.legacy.internal.utils.observables;

/**
 * Interface that should be implemented by any listener using
 * {@link ObservableValue}
 */

public interface ValueListener<T> {

    /**
     * Dispatched when the observed value changes.
     *
     * @param oldValue The previous value.
     * @param newValue The new value.
     * @param isInitial True only if called by {@link ObservableValue#observe(ValueListener)}, false otherwise.
     * @param isExpired True only if called if the listener was removed from the {@link ObservableValue}, false otherwise.
     */
    void onValueChanged(T oldValue, T newValue, boolean isInitial, boolean isExpired);

}
