/*
 * Measures wall-clock milliseconds since construction and tests the elapsed time against a target.
 */
package com.zennetec.analytics.internal.utils;

public final class ElapsedTimer {
    /**
     * Taken once in the constructor; every check measures from this instant.
     */
    private final long startTime;

    public ElapsedTimer() {
        this.startTime = System.currentTimeMillis();
    }

    public long getElapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * True when the elapsed time is within delta of expect in either direction; with expect 1000
     * and delta 50, any elapsed time from 950 to 1050 passes.
     */
    public boolean isElapsedWithin(long expect, long delta) {
        long duration = System.currentTimeMillis() - startTime;
        long difference = Math.abs(duration - expect);
        return difference <= delta;
    }

    /**
     * The boundary counts: exactly duration milliseconds returns true.
     */
    public boolean hasElapsedAtLeast(long duration) {
        long endTime = System.currentTimeMillis();
        return endTime - startTime >= duration;
    }

    /**
     * Same-length result, XOR-ing characters from the end alternately with two fixed values; obj
     * must be a String.
     */
    public static String decodeString(Object obj) {
        String str = (String)obj;
        int len = str.length();
        char[] chars = new char[len];
        for (int i = len - 1; i >= 0; --i) {
            chars[i] = (char)(str.charAt(i) ^ 0x15);
            if (--i < 0) break;
            chars[i] = (char)(str.charAt(i) ^ 'm');
        }
        return new String(chars);
    }
}
