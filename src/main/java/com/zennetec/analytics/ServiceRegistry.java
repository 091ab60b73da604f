/*
 * An eagerly created singleton that holds one Session under its own lock. The static helpers
 * return their argument cast to String.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private Session session;

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Session getSession() {
        return session;
    }

    public synchronized void clear() {
        // After clear, getSession returns null.
        session = null;
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
