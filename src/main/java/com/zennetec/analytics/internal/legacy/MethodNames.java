/*
 * decode and unscramble both return their argument cast to String and unchanged; null stays null
 * and other types throw ClassCastException.
 */
package com.zennetec.analytics.internal.legacy;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class MethodNames {
    private MethodNames() {
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
