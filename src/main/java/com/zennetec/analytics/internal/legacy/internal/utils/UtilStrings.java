/*
 * decode is a plain cast to String, so null stays null and other types fail.
 */
package com.zennetec.analytics.internal.legacy.internal.utils;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class UtilStrings {
    private UtilStrings() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
