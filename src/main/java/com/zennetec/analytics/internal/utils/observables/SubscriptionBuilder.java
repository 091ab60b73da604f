/*
 * Collects optional per-event consumers, a tag and an optional Handler. subscribe wraps them in a
 * BuilderListener and registers it with an Observable2, which immediately delivers onAdded with
 * the current value. Setters return this for chaining, and a later setter for the same event
 * replaces an earlier one. The listener keeps a reference to this builder, so changing the builder
 * after subscribe changes what that listener calls.
 */
package com.zennetec.analytics.internal.utils.observables;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.PairConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueConsumer;

public final class SubscriptionBuilder<T> {
    /**
     * Bit values for withFlags, combined with OR; for example, FLAG_ADDED | FLAG_CHANGED is 9.
     */
    public static final int
            FLAG_ADDED = 1,
            FLAG_UNCHANGED = 2,
            FLAG_EMIT = 4,
            FLAG_CHANGED = 8,
            FLAG_REMOVED = 16;

    Object tag;
    Handler handler;
    ValueConsumer<T> onAdded;
    ValueConsumer<T> onEmit;
    ValueConsumer<T> onRemoved;
    PairConsumer<T,T> onUnchanged;
    PairConsumer<T,T> onChanged;

    private Listener<T> createListener() {
        return new BuilderListener<>(this);
    }

    public SubscriptionBuilder<T> withOnUnchanged(PairConsumer<T, T> onUnchanged) {
        this.onUnchanged = onUnchanged;
        return this;
    }

    public SubscriptionBuilder<T> withOnAdded(ValueConsumer<T> onAdded) {
        this.onAdded = onAdded;
        return this;
    }

    public SubscriptionBuilder<T> withOnEmit(ValueConsumer<T> onEmit) {
        this.onEmit = onEmit;
        return this;
    }

    public SubscriptionBuilder<T> withHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public SubscriptionBuilder<T> withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Assigns the one consumer to every event whose bit is set; for the pair events, only the new
     * value is forwarded. Example: flags 12 sets onEmit and onChanged, so a change from 1 to 2
     * calls the consumer with 2 twice. Bits left unset keep their earlier settings.
     */
    public SubscriptionBuilder<T> withFlags(int flags, ValueConsumer<T> consumer) {
        if ((flags & FLAG_ADDED) > 0)
            this.onAdded = consumer;

        if ((flags & FLAG_UNCHANGED) > 0)
            this.onUnchanged = (oldValue, newValue) -> consumer.accept(newValue);

        if ((flags & FLAG_EMIT) > 0)
            onEmit = consumer;

        if ((flags & FLAG_CHANGED) > 0)
            this.onChanged = (oldValue, newValue) -> consumer.accept(newValue);

        if ((flags & FLAG_REMOVED) > 0)
            onRemoved = consumer;

        return this;
    }

    public SubscriptionBuilder<T> withOnRemoved(ValueConsumer<T> onRemoved) {
        this.onRemoved = onRemoved;
        return this;
    }

    public SubscriptionBuilder<T> withOnChanged(PairConsumer<T, T> onChanged) {
        this.onChanged = onChanged;
        return this;
    }

    /**
     * Each call creates a new listener over the same builder state; keep the returned listener to
     * pass to unsubscribe.
     */
    public Listener<T> subscribe(Observable2<T> observable) {
        Listener<T> listener = createListener();
        observable.subscribe(listener);
        return listener;
    }
}
