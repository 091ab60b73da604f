package com.zennetec.analytics.internal.legacy;

/**
 * The legacy store. Only the text members its callers use are written here.
 */
public class RemoteClient {

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
