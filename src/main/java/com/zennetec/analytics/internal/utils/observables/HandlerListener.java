/*
 * Listener that runs one Runnable when the observable's value is added or changed and passes the
 * filter; emit, unchanged and removed events are ignored. The action is posted to the Handler when
 * one is given, and otherwise runs on the notifying thread. As a raw Listener, it accepts an
 * observable of any value type.
 */
package com.zennetec.analytics.internal.utils.observables;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.ValuePredicate;

public final class HandlerListener implements Listener {

    final Object tag;
    final Handler handler;
    final Runnable action;
    /**
     * Must be non-null, because onAdded and onChanged call test on it unconditionally.
     */
    final ValuePredicate filter;

    /**
     * Package-private, so only code in this package can construct it.
     */
    HandlerListener(ValuePredicate filter, Handler handler, Runnable action, Object tag) {
        this.filter = filter;
        this.handler = handler;
        this.action = action;
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void onAdded(Observable2 observable, Object newValue) {
        // onAdded arrives on subscribe when notify is true, so the action can run at once if the
        // current value passes the filter.
        if (this.filter.test(newValue)) {
            if (this.handler != null)
                this.handler.post(action);
            else
                this.action.run();
        }
    }

    @Override
    public void onUnchanged(Observable2 observable, Object oldValue, Object newValue) {

    }

    @Override
    public void onEmit(Observable2 observable, Object newValue) {

    }

    @Override
    public void onRemoved(Observable2 observable, Object oldValue) {

    }

    @Override
    public void onChanged(Observable2 observable, Object oldValue, Object newValue) {
        if (this.filter.test(newValue)) {
            if (this.handler != null)
                this.handler.post(action);
            else
                this.action.run();
        }
    }
}
