/*
 * A lazily created singleton that exposes a maximum duration and a minimum event count, next to
 * static helpers that return their argument cast to String.
 */
package com.zennetec.analytics;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class MethodStrings {
    private static MethodStrings instance;

    private long maxDuration;
    private int minEvents;

    private MethodStrings() {
    }

    /**
     * synchronized makes sure only one instance is created even when the first calls race.
     */
    public static synchronized MethodStrings getInstance() {
        if (instance == null) {
            instance = new MethodStrings();
        }
        return instance;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getMinEvents() {
        return minEvents;
    }

    public static String decode(Object text) {
        return (String) text;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
