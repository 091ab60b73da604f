/*
 * Class with no instances, whose decode casts its argument to String and returns it, null
 * included.
 */
package com.zennetec.analytics.internal.utils.concurrency;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class ConcurrencyUtils {
    private ConcurrencyUtils() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
