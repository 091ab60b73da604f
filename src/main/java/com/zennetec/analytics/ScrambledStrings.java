/*
 * Offers one static unscramble that returns its argument cast to String; the toJson methods of
 * Location2, LogTags and ScreenSnapshot get their keys through it.
 */
package com.zennetec.analytics;

/**
 * Holder of hidden texts; they are kept as written, nothing is decoded here.
 */
public final class ScrambledStrings {
    private ScrambledStrings() {
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
