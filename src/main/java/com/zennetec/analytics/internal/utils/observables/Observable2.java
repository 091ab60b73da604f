/*
 * Holds one value and a lazily created list of listeners. subscribe and addListener register a
 * listener and can send it onAdded with the current value, while unsubscribe and removeListener
 * send onRemoved. Subclasses call notifyListeners after replacing value, which sends each listener
 * onEmit followed by onChanged or onUnchanged. The list is a CopyOnWriteArrayList, so listeners
 * can be removed during iteration, and it is reset to null when it empties.
 */
package com.zennetec.analytics.internal.utils.observables;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Observable2<T> {

    /**
     * Null until the first listener is added and again after the last one is removed; every method
     * here checks for null before using it.
     */
    protected List<Listener<T>> listeners;
    protected T value;

    /**
     * Objects.equals treats two nulls as equal, so a change from null to null counts as unchanged.
     */
    private boolean isDifferent(T oldValue) {
        return !Objects.equals(oldValue, value);
    }

    public void removeByTag(Object tag) {

        if (listeners == null) return;

        // The CopyOnWriteArrayList iterator walks a snapshot, so unsubscribing inside the loop
        // does not throw. tag must be non-null because equals is called on it.
        for (Listener<T> listener: listeners) {
            if (tag.equals(listener.getTag()))
                unsubscribe(listener);
        }
    }

    public boolean removeListener(Listener<T> listener, boolean notify) {

        if (listeners == null) return false;

        boolean removed = listeners.remove(listener);

        if (listeners.isEmpty()) {
            listeners = null;
        }

        // The listener receives onRemoved with the current value after it has left the list.
        if (notify)
            notifyListener(listener, value, false, true);

        return removed;
    }

    public boolean unsubscribe(Listener<T> listener) {
        return removeListener(listener, true);
    }

    public void subscribe(Listener<T> listener) {
        addListener(listener, true);
    }

    /**
     * Exactly one path runs per call: added takes precedence over removed, and otherwise the
     * listener gets onEmit then onChanged or onUnchanged. Example: a value going from 1 to 2 gives
     * onEmit(2) then onChanged(1, 2); 2 to 2 gives onEmit(2) then onUnchanged(2, 2).
     */
    protected void notifyListener(Listener<T> listener, T oldValue, boolean added, boolean removed) {

        if (added) {
            listener.onAdded(this, value);
        } else if (removed) {
            listener.onRemoved(this,value);
        } else {
            listener.onEmit(this, value);
            if (isDifferent(oldValue))
                listener.onChanged(this,oldValue,value);
            else
                listener.onUnchanged(this,oldValue,value);
        }
    }

    protected void notifyListeners(T oldValue, boolean added, boolean removed) {

        if (listeners == null) return;

        for (Listener<T> listener: listeners) {
            notifyListener(listener,oldValue,added,removed);
        }
    }

    public T getValue() {
        return value;
    }

    public void addListener(Listener<T> listener, boolean notify) {

        if (listeners == null)
            listeners = new CopyOnWriteArrayList<>();

        // Duplicates are not filtered, so a listener added twice receives each event twice, and
        // one removal drops only one entry.
        listeners.add(listener);

        if (notify)
            notifyListener(listener,value,true,false);
    }

    // Reverses the XOR obfuscation of a string, alternating two keys from the last character backwards
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // The last character takes 0x74 and the one before it 0x70, alternating toward index
            // 0.
            chars[index] = (char) (text.charAt(index) ^ 0x74);
            int next = index - 1;
            if (next < 0)
                break;
            chars[next] = (char) (text.charAt(next) ^ 0x70);
            index = next - 1;
        }
        return new String(chars);
    }
}
