/*
 * decode casts its argument to String and returns it; null passes through unchanged.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class BaseDetector {
    private BaseDetector() {
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
