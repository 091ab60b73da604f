/*
 * Observable whose value can be replaced; each set notifies every listener.
 */
package com.zennetec.analytics.internal.utils.observables;

public class MutableObservable<T> extends Observable2<T> {

    public void setValue(T value) {
        T oldValue = this.value;
        this.value = value;
        // Passing the previous value lets listeners tell onChanged from onUnchanged.
        notifyListeners(oldValue, false, false);
    }
}
