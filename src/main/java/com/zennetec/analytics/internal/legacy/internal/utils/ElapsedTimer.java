/*
 * Records its creation time and reports whether a given number of milliseconds has passed since
 * then. It also offers a static character transform.
 */
package com.zennetec.analytics.internal.legacy.internal.utils;

public final class ElapsedTimer {
    private final long s = System.currentTimeMillis();
    
    public boolean hasElapsed(long ms) {
        // This uses wall-clock time, so a change to the system clock can shift the result.
        return System.currentTimeMillis() - s >= ms;
    }

    public static String decodeString(Object obj) {
        final String str = (String) obj;
        final int sLen = str.length();
        final char[] arr = new char[sLen];
        {
            // Walks backward from the last character, XORing characters alternately with 1 and 7.
            // The mask therefore depends on each character's position from the end.
            int i = sLen - 1;
            while (i >= 0) {
                arr[i] = (char) (str.charAt(i) ^ 1);
                if (--i < 0) { break; }
                arr[i] = (char) (str.charAt(i) ^ 7);
                i--;
            }
        }
        return new String(arr);
    }
}
