package com.zennetec.analytics.internal.legacy;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class FieldNames {
    private FieldNames() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
