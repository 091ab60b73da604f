/*
 * Process-wide singleton, created on first use, that appends each recorded error text to a list.
 * Its methods are synchronized on the instance, so concurrent callers cannot corrupt the
 * ArrayList. Duplicate texts are kept, one entry per call, in the order they arrive. The three
 * static text methods return their argument cast to String: null passes through and any other type
 * throws ClassCastException.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class ErrorStrings {
    private static ErrorStrings instance;

    private final List<String> errors = new ArrayList<>();
    private UserProfile userProfile;

    private ErrorStrings() {
    }

    public static synchronized ErrorStrings getInstance() {
        if (instance == null) {
            instance = new ErrorStrings();
        }
        return instance;
    }

    public synchronized UserProfile getUserProfile() {
        return userProfile;
    }

    public synchronized void recordError(String content, int type, boolean fatal) {
        errors.add(content);
    }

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
