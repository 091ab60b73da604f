/*
 * Turns a Boolean LiveData into a consumable signal. TRUE means a firing is pending and FALSE
 * means none. An observer registered through observeEvent resets the value to FALSE before running
 * its action.
 */
package events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * A one-shot event without a value: {@link #call()} fires it, each firing reaches the observers
 * registered through {@link #observeEvent} once, and {@link #clear()} drops a firing that has not
 * been handled yet, so it is not replayed to an observer that attaches later.
 */
public class LiveEvent extends MutableLiveData<Boolean> {

    /** Fires the event. Must be called on the main thread. */
    public void call() {
        setValue(Boolean.TRUE);
    }

    /** Drops a pending firing. */
    public void clear() {
        setValue(Boolean.FALSE);
    }

    /**
     * Runs the action for each firing while the owner is active; the firing is consumed by the
     * first observer that handles it.
     */
    public void observeEvent(LifecycleOwner owner, Runnable action) {
        observe(owner, pending -> {
            if (Boolean.TRUE.equals(pending)) {
                // The reset comes before the action, so other observers in the same dispatch
                // receive FALSE and skip. It also means an action that calls call() again starts a
                // new firing instead of having it wiped by the reset.
                setValue(Boolean.FALSE);
                action.run();
            }
        });
    }
}
