/*
 * A private constructor blocks instances; decode is a String cast that fails on other types.
 */
package com.zennetec.analytics.internal.utils.expirable;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class Expirable {
    private Expirable() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
