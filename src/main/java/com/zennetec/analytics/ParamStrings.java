/*
 * Offers one static decodeString that returns its argument cast to String, with null staying null.
 */
package com.zennetec.analytics;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class ParamStrings {
    private ParamStrings() {
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
