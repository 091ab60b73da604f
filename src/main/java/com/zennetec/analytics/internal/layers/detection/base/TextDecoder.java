/*
 * Returns its argument cast to String: null passes through, and any other type throws
 * ClassCastException.
 */
package com.zennetec.analytics.internal.layers.detection.base;

/**
 * Holder of the facade's hidden texts; they are kept as written, nothing is decoded here.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
