/*
 * Contract for a store type T: create one per session, apply detection broadcasts to it, save it
 * asynchronously with a completion runnable, and clear it.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

public interface StoreHandler<T extends SessionSnapshot> {
    T createStore(Session session) throws Exception;

    void applyDetection(SessionBroadcast sessionBroadcast, T t);

    void initialize(SessionStoreManager sessionStoreManager);

    void clearStore(T t);

    void saveAsync(T t, Runnable runnable);
}
