/*
 * Holds fixed build constants plus unscramble, which XORs each character with one of two
 * alternating keys.
 */
package com.zennetec.analytics;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY_SUFFIX = "";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.zennetec.analytics";
    public static final String PACKAGE_NAME = "com.zennetec.analytics";
    public static final String VERSION = "4.3.0";
    public static final int VERSION_CODE = 430;
    public static final String VERSION_NAME = "4.3.0";

    public static String unscramble(Object value) {
        String text = (String)value;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;

        // Works from the end in pairs: the character at index takes 29 and the one before it takes
        // 32, so for length 3, indices 2 and 0 take 29 and index 1 takes 32.
        while(index >= 0) {
            chars[index] = (char)(text.charAt(index) ^ 29);
            int next = index - 1;
            if (next < 0) {
                break;
            }

            index = next - 1;
            chars[next] = (char)(text.charAt(next) ^ 32);
        }

        return new String(chars);
    }
}
