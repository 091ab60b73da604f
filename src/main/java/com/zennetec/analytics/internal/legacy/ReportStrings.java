/*
 * decodeLegacy returns its argument cast to String; a non-string throws ClassCastException.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class ReportStrings {
    private ReportStrings() {
    }

    public static String decodeLegacy(Object text) {
        return (String) text;
    }
}
