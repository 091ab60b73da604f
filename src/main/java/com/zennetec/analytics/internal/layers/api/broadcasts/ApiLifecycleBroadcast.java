/*
 * Event-bus message carrying a single flag, read through isEnabled; the flag is fixed when the
 * message is built.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * The host app asked to finish the current session (SNAnalytics.finishSession); enabled when the
 * session should also end.
 */
public final class ApiLifecycleBroadcast extends BusEvent {
    private final boolean enabled;

    public ApiLifecycleBroadcast(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
