/*
 * Singleton created on first use, with class-level synchronization. Its static decode returns the
 * argument cast to String, passes null through, and throws ClassCastException for any other type.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class FieldNames {
    private static FieldNames instance;

    private FieldNames() {
    }

    public static synchronized FieldNames getInstance() {
        if (instance == null) {
            instance = new FieldNames();
        }
        return instance;
    }

    public void flush() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
