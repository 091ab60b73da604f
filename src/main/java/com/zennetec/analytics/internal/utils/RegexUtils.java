package com.zennetec.analytics.internal.utils;

/**
 * Language specific utils for working with regular expressions
 */

public final class RegexUtils {

    /**
     * General utility function to check if a string matches a regex.
     *
     * @param pattern Regex pattern
     * @param str     String to match
     * @return True if patterns match, False otherwise
     */

    public static boolean matchesPattern(String pattern, String str) {
        return str.matches(pattern);
    }

    public static String decodeString(Object obj) {
        String str = (String)obj;
        int len = str.length();
        char[] chars = new char[len];
        for (int i = len - 1; i >= 0; --i) {
            chars[i] = (char)(str.charAt(i) ^ ' ');
            if (--i < 0) break;
            chars[i] = (char)(str.charAt(i) ^ '|');
        }
        return new String(chars);
    }
}
