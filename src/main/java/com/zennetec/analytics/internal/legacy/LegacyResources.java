/*
 * decode returns its argument cast to String, so a non-string argument throws ClassCastException.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class LegacyResources {
    private LegacyResources() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
