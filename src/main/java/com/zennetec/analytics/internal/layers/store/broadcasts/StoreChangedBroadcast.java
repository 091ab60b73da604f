/*
 * Bus event that wraps a SessionSnapshot and exposes only its session. getSession reads the
 * snapshot on every call, so a null snapshot passed to the constructor fails in getSession with a
 * NullPointerException, not when the event is built.
 */
package com.zennetec.analytics.internal.layers.store.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.store.SessionSnapshot;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * A session's store was closed and its file saved, so the session can be uploaded.
 */
public final class StoreChangedBroadcast extends BusEvent {
    private final SessionSnapshot snapshot;

    public StoreChangedBroadcast(SessionSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Session getSession() {
        return snapshot.getSession();
    }
}
