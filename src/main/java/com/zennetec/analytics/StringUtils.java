/*
 * Static helpers for null-tolerant checks, joining, truncation, SHA-256 hashing, JSON escaping,
 * and date and stack-trace formatting. Several methods are aliases that delegate to a single
 * implementation. A change to isEmpty, removeLastChar or escape therefore changes its aliases too.
 */
package com.zennetec.analytics;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * String helpers of the analytics SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Same as isEmpty. */
    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    /** Same as isEmpty. */
    public static boolean isEmptyString(String value) {
        return isEmpty(value);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String value) {
        // trim drops characters up to U+0020, so "  \t" is blank, but a string of U+00A0 is not.
        return value == null || value.trim().isEmpty();
    }

    /** A property key is invalid when it is null or blank. */
    public static boolean isInvalidKey(String key) {
        return isBlank(key);
    }

    public static boolean areEqual(String first, String second) {
        // Two nulls are equal; a null and a non-null value are not.
        return first == null ? second == null : first.equals(second);
    }

    public static String join(Iterable<?> values, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            // The separator goes before every value but the first, so there is none at the end. An
            // empty iterable gives "", and null elements print as "null".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(value);
        }
        return builder.toString();
    }

    public static String join(Object[] values, String separator) {
        // Arrays.asList wraps the array without copying it; a null array throws
        // NullPointerException.
        return join(Arrays.asList(values), separator);
    }

    public static String removeLastChar(String value) {
        // For example, "a,b," gives "a,b"; null and "" come back unchanged.
        return isEmpty(value) ? value : value.substring(0, value.length() - 1);
    }

    /** Drops the trailing character, the separator the caller found at the end. */
    public static String stripSuffix(String value) {
        return removeLastChar(value);
    }

    /** The first maxLength characters; a negative maxLength keeps the whole string. */
    public static String truncate(String value, int maxLength) {
        // For example, ("abcdef", 3) gives "abc", maxLength 0 gives "", and a null value comes
        // back as null.
        if (value == null || maxLength < 0 || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }

    /** Hex SHA-256 digest of the UTF-8 bytes. */
    public static String digest(String value) {
        try {
            // Every Java platform must provide SHA-256, so the catch below is not expected to run;
            // a null value throws NullPointerException.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, giving 64 characters for the 32-byte
                // hash. %02x prints a negative byte in unsigned form, so -1 gives "ff".
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest cut to length characters. */
    public static String hash(String value, int length) {
        // For example, length 8 keeps the first 8 hex digits; a negative length keeps all 64.
        return truncate(digest(value), length);
    }

    /** Escapes the text for use inside a JSON string. */
    public static String escape(String value) {
        String quoted = JSONObject.quote(value);
        // quote wraps the escaped text in double quotes, which the substring strips; e.g. a"b
        // becomes a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }

    /** Same as escape. */
    public static String encode(String value) {
        return escape(value);
    }

    /** ISO 8601 in UTC with milliseconds. */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. The zone
        // is forced to UTC so that the literal 'Z' is true.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** One frame per line. */
    public static String formatStackTrace(StackTraceElement[] frames) {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement frame : frames) {
            // Each frame prints through its toString, e.g. Foo.bar(Foo.java:12), with a newline
            // after every frame including the last; an empty array gives "".
            builder.append(frame).append('\n');
        }
        return builder.toString();
    }
}
