/*
 * Immutable bus event around one LifecycleState. getState, getSdkInfo and getInstanceContext all
 * return that same object, so callers using any of the three names see the same data. The state is
 * held by reference and never replaced. toString gives the class name followed by the state in
 * parentheses, for example SdkBroadcast(<state>).
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * The SDK state of the current API key (storage, settings, user id); kept sticky so late
 * subscribers get the latest one.
 */
@Subscribe
public final class SdkBroadcast extends BusEvent {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    private final LifecycleState state;

    public SdkBroadcast(LifecycleState state) {
        this.state = state;
    }

    public LifecycleState getState() {
        return state;
    }

    public LifecycleState getSdkInfo() {
        return state;
    }

    public LifecycleState getInstanceContext() {
        return state;
    }

    @Override
    public String toString() {
        return SdkBroadcast.class.getSimpleName() + '(' + state + ')';
    }
}
