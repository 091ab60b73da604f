/*
 * Process-wide map from name to Callback, created on first use. Registration is synchronized. A
 * second registration under the same name replaces the first, and the HashMap also accepts a null
 * name or a null callback.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    private static CallbackRegistry instance;

    private final Map<String, Callback> callbacks = new HashMap<>();

    private CallbackRegistry() {
    }

    public static synchronized CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public synchronized void registerCallback(String name, Callback callback) {
        callbacks.put(name, callback);
    }
}
