/*
 * Singleton created on first use that builds a new EventDispatcher on every createDispatcher call.
 * It keeps no reference to them, so two calls with the same name give two separate dispatchers.
 */
package com.zennetec.analytics.internal.legacy;

public final class ComponentRegistry {
    private static ComponentRegistry instance;

    private ComponentRegistry() {
    }

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    public EventDispatcher createDispatcher(String name) {
        return new EventDispatcher(name);
    }
}
