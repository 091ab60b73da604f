/*
 * No instances can be made; decode only casts to String and throws ClassCastException for any
 * non-string argument.
 */
package com.zennetec.analytics.internal.legacy.internal.utils.expirable;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class ExpirableEntry {
    private ExpirableEntry() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
