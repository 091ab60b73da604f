/*
 * Provides a static decode that returns its argument cast to String, so a non-String argument
 * throws ClassCastException and null comes back as null.
 */
package com.zennetec.analytics;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class TextCatalog {
    private TextCatalog() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
