/*
 * Abstract base whose three static helpers all return their argument cast to String, so subclasses
 * can call them without qualification; a non-string throws ClassCastException.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

/**
 * Base of the legacy detection records. Only the text members its callers use are written here.
 */
public abstract class DetectionEventBase {

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
