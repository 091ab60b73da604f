/*
 * All three methods return the same argument cast to String, so any one can replace another; null
 * comes back as null and a non-string throws ClassCastException.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class LegacyStrings {
    private LegacyStrings() {
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
