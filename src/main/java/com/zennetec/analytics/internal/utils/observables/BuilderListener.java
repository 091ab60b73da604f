/*
 * Adapts a SubscriptionBuilder into a Listener. Each callback looks up the matching consumer on
 * the builder and skips the event if none is set. Otherwise it runs the consumer directly or posts
 * it to the builder's Android Handler. Fields are read from the builder at call time, so later
 * changes to the builder affect a listener already subscribed. Only values are passed on; the
 * observable argument is dropped.
 */
package com.zennetec.analytics.internal.utils.observables;

final class BuilderListener<T> implements Listener<T> {
    /**
     * Held by reference, so this listener and the builder share the same state.
     */
    final SubscriptionBuilder<T> builder;

    BuilderListener(SubscriptionBuilder<T> builder) {
        this.builder = builder;
    }

    @Override
    public Object getTag() {
        // Observable2.removeByTag compares against this value, so every listener built with an
        // equal tag is removed together.
        return this.builder.tag;
    }

    @Override
    public void onAdded(Observable2<T> observable, T newValue) {
        if (this.builder.onAdded == null)
            return;

        // With a handler, the consumer runs later on that handler's thread, using the value
        // captured now. Without one, it runs synchronously on the notifying thread before the next
        // listener is notified.
        if (this.builder.handler != null) {
            this.builder.handler.post(
                    () -> builder.onAdded.accept(newValue)
            );
        } else {
            this.builder.onAdded.accept(newValue);
        }
    }

    @Override
    public void onEmit(Observable2<T> observable, T newValue) {
        if (this.builder.onEmit == null)
            return;

        if (this.builder.handler != null) {
            this.builder.handler.post(
                    () -> builder.onEmit.accept(newValue)
            );
        } else {
            this.builder.onEmit.accept(newValue);
        }
    }

    @Override
    public void onRemoved(Observable2<T> observable, T oldValue) {
        if (this.builder.onRemoved == null)
            return;

        if (this.builder.handler != null) {
            this.builder.handler.post(
                    () -> builder.onRemoved.accept(oldValue)
            );
        } else {
            this.builder.onRemoved.accept(oldValue);
        }
    }

    @Override
    public void onUnchanged(Observable2<T> observable, T oldValue, T newValue) {
        if (this.builder.onUnchanged == null)
            return;

        // The unchanged and changed events pass both the old and the new value to a PairConsumer.
        if (this.builder.handler != null) {
            this.builder.handler.post(
                    () -> builder.onUnchanged.accept(oldValue, newValue)
            );
        } else {
            this.builder.onUnchanged.accept(oldValue, newValue);
        }
    }

    @Override
    public void onChanged(Observable2<T> observable, T oldValue, T newValue) {
        if (this.builder.onChanged == null)
            return;

        if (this.builder.handler != null) {
            this.builder.handler.post(
                    () -> builder.onChanged.accept(oldValue, newValue)
            );
        } else {
            this.builder.onChanged.accept(oldValue, newValue);
        }
    }
}
