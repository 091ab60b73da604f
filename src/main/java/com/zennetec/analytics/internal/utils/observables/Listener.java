package com.zennetec.analytics.internal.utils.observables;

/**
 * Callback set fired by Observable2. Every listener gets onEmit, followed by either onChanged or
 * onUnchanged.
 */
public interface Listener<T> {

    Object getTag();

    void onAdded(Observable2<T> observable, T newValue);

    void onEmit(Observable2<T> observable, T newValue);

    void onRemoved(Observable2<T> observable, T oldValue);

    void onUnchanged(Observable2<T> observable, T oldValue, T newValue);

    void onChanged(Observable2<T> observable, T oldValue, T newValue);
}
