/*
 * Offers one static decode that returns its argument cast to String.
 */
package com.zennetec.analytics;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class LogFormats {
    private LogFormats() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
