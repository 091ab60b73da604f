package com.zennetec.analytics.internal.legacy.internal.utils;

/**
 * General string utils.
 */
public final class RegexUtils {
    /**
     * Determines if a given string matches a regular expression
     * @param pattern The regular expression to match.
     * @param text The text to examine.
     * @return Whether the string matched the given regex.
     */
    public static boolean matchesRegex(String pattern, String text) {
        return text.matches(pattern);
    }

    /**
     * Decodes an obfuscated string.
     * @param obj The input string
     * @return The decoded string
     */
    public static String decodeString(Object obj) {
        final String str = (String) obj;
        final int sLen = str.length();
        final char[] arr = new char[sLen];
        {
            int i = sLen - 1;
            while (i >= 0) {
                arr[i] = (char) (str.charAt(i) ^ 0x44);
                if (--i < 0) { break; }
                arr[i] = (char) (str.charAt(i) ^ 0x64);
                i--;
            }
        }
        return new String(arr);
    }
}
