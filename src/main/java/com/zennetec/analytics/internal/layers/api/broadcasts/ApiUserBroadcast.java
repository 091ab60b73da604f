/*
 * Event-bus message carrying a user id; the id is fixed when the message is built and may be null.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * The user id the host app set through SNAnalytics.setUserId (null clears it).
 */
public final class ApiUserBroadcast extends BusEvent {
    private final String userId;

    public ApiUserBroadcast(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
