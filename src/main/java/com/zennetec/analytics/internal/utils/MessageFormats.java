/*
 * decode is a bare String cast: a non-string argument throws ClassCastException and null returns
 * null.
 */
package com.zennetec.analytics.internal.utils;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class MessageFormats {
    private MessageFormats() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
