package com.zennetec.analytics.internal.legacy.internal.utils.observables;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holder class for any object that need to sync the with a change perform
 * a defined action
 */

public class ObservableValue<T> {

    private ArrayList<ValueListener<T>> listeners;
    protected T value;

    private boolean differsFrom(T candidate) {
        return !Objects.equals(candidate, this.value);
    }

    public void setValue(T newValue) {
        T oldValue = value;
        this.value = newValue;
        notifyListeners(oldValue, false, false);
    }

    /**
     * Adds the provided listener, and optionally notifies it of the current value immediately.
     */
    public void addListener(ValueListener<T> listener, boolean notifyCurrentValue) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);

        if (notifyCurrentValue) {
            notifyListener(listener, this.value, true, false);
        }
    }

    /**
     * Protected so subclasses can filter or log any updates for this value.
     */
    protected void notifyListener(ValueListener<T> listener, T oldValue, boolean initial, boolean expired) {
        listener.onValueChanged(oldValue, this.value, initial, expired);
    }

    /**
     * Removes the provided listener from the {@link ObservableValue}, this will trigger
     * {@link ValueListener#onValueChanged(Object, Object,boolean, boolean)} with expired
     * set as true
     *
     * @param listener - Listener to remove.
     * @return True if the listener was removed, false otherwise.
     */
    public boolean removeListener(ValueListener<T> listener) {
        return removeListenerNotifying(listener, true);
    }

    protected void notifyListeners(T oldValue, boolean initial, boolean expired) {
        if (listeners == null) {
            return;
        }
        if (!differsFrom(oldValue)) {
            return;
        }
        for (ValueListener<T> listener : listeners) {
            notifyListener(listener, oldValue, initial, expired);
        }
    }

    public T getValue() {
        return this.value;
    }

    /**
     * Removes a listener, and (potentially) notifies it of
     * its expiration.
     */
    public boolean removeListenerNotifying(ValueListener<T> listener, boolean notifyExpired) {
        if (listeners == null) {
            return false;
        }
        boolean removed = listeners.remove(listener);
        if (listeners.isEmpty()) {
            listeners = null;
        }
        if (notifyExpired) {
            notifyListener(listener, this.value, false, true);
        }
        return removed;
    }

    /**
     * Adds the listener, and calls {@link ValueListener#onValueChanged(Object, Object, boolean, boolean)} with
     * initial set as true
     *
     * @param listener - Listener to observe this value.
     */
    public void observe(ValueListener<T> listener) {
        addListener(listener, true);
    }

    public static String decodeString(Object obj) {
        String str = (String)obj;
        int len = str.length();
        char[] chars = new char[len];
        for (int i = len - 1; i >= 0; --i) {
            chars[i] = (char)(str.charAt(i) ^ '9');
            if (--i < 0) break;
            chars[i] = (char)(str.charAt(i) ^ '\n');
        }
        return new String(chars);
    }
}
