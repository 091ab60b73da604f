/*
 * Holds a control id and a timestamp behind getters, plus a static decode that casts its argument
 * to String and returns it.
 */
package com.zennetec.analytics;

/**
 * A recorded touch item. Only the text member its callers use is written here.
 */
public final class TextCatalogA {
    private short controlId;
    /**
     * Defaults to 0 because nothing shown here assigns it.
     */
    private long timestamp;

    public short getControlId() {
        return controlId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        return (String) text;
    }
}
