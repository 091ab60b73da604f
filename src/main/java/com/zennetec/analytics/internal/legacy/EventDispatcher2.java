package com.zennetec.analytics.internal.legacy;

/**
 * The legacy event dispatcher. Only the text members its callers use are written here.
 */
public final class EventDispatcher2 {

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decodeString(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
