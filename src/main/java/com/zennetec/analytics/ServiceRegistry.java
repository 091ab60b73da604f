package com.zennetec.analytics;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
