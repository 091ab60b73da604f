/*
 * Checks property maps and converts them into values ready for JSON. isValidValue decides which
 * values are allowed, toJsonValue turns URL, Date and Boolean into strings and null into
 * JSONObject.NULL, and toSanitizedMap combines the two and handles collections.
 * hasRequiredPermissions checks that two Android permissions are granted.
 */
package com.zennetec.analytics.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.internal.legacy.AnalyticsSettings;
import com.zennetec.analytics.internal.legacy.LegacyStrings;

import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Language specific utils for working with Json objects
 */

public final class JsonUtils {

    /**
     * Types are matched by exact class, so a subclass of Date or URL passes through unchanged;
     * Boolean.TRUE becomes the string "true".
     */
    public static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value.getClass().equals(URL.class)) {
            return value.toString();
        }
        if (value.getClass().equals(Date.class)) {
            return StringUtils.formatDate((Date) value);
        }
        if (value.getClass().equals(Boolean.class)) {
            return value.toString().toLowerCase(Locale.US);
        }
        return value;
    }

    /**
     * Returns null for null or empty input and also when no entry survives. Invalid keys and
     * invalid values are dropped with a debug log; every other entry is converted.
     */
    @SuppressWarnings("unused")
    public static Map<String, Object> toSanitizedMap(Map<String, Object> properties, boolean allowList, boolean ignoreNullValues) {
        if (properties == null || properties.isEmpty()) {
            return null;
        }

        HashMap<String, Object> propertiesOut = new HashMap<>();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            Object value = entry.getValue();
            if (StringUtils.isInvalidKey(entry.getKey())) {
                Logger.log(android.util.Log.DEBUG, LegacyStrings.decodeString(""));
                continue;
            }
            // With ignoreNullValues false, a null becomes the empty string. With it true, the null
            // passes isValidValue and is stored as JSONObject.NULL.
            if (!ignoreNullValues && value == null) {
                value = "";
            } else if (!isValidValue(value, allowList)) {
                Logger.logFormat(
                        android.util.Log.DEBUG,
                        AnalyticsSettings.xorText(""),
                        entry.getKey()
                );
                continue;
            }

            // A collection reaches this point only when allowList is true. A JSONArray is kept as
            // it is; any other Collection is copied keeping only null and String elements, so
            // ["a", 3, null] becomes ["a", null], and 3 is logged.
            if (isCollectionLike(value)) {
                JSONArray collection;
                if (JSONArray.class.isAssignableFrom(value.getClass())) {
                    collection = (JSONArray) value;
                } else {
                    collection = new JSONArray();
                    Collection<Object> objectCollection = (Collection<Object>) value;
                    for (Object object : objectCollection) {
                        if (object == null || object.getClass().equals(String.class)) {
                            collection.put(toJsonValue(object));
                        } else {
                            String className = object.getClass().getName();
                            Logger.logFormat(android.util.Log.DEBUG, LegacyStrings.decodeString(""), className, entry.getKey());
                        }
                    }
                }
                // A collection whose elements were all dropped is still stored, as an empty array.
                propertiesOut.put(entry.getKey(), collection);
            } else {
                propertiesOut.put(entry.getKey(), toJsonValue(value));
            }
        }
        if (propertiesOut.isEmpty()) {
            return null;
        }
        return propertiesOut;
    }

    /**
     * Checks the two permissions in order and returns false at the first one that is not granted,
     * after a debug log.
     */
    public static boolean hasRequiredPermissions() {
        Context context = AnalyticsContext.getApplication();

        if (context.checkCallingOrSelfPermission(AnalyticsSettings.xorText(""))
                != PackageManager.PERMISSION_GRANTED) {
            Logger.log(android.util.Log.DEBUG, LegacyStrings.decodeString(""));
            return false;
        }

        if (context.checkCallingOrSelfPermission(AnalyticsSettings.xorText(""))
                != PackageManager.PERMISSION_GRANTED) {
            Logger.log(android.util.Log.DEBUG, LegacyStrings.decodeString(""));
            return false;
        }

        return true;
    }

    /**
     * Only exact Integer, String, Date, URL, Boolean, and finite Double or Float are accepted, so
     * a Long is rejected and a Double NaN is rejected while 1.5 passes. A collection is valid only
     * when allowList is true.
     */
    public static boolean isValidValue(Object value, boolean allowList) {
        if (value == null) {
            return true;
        }
        if (isCollectionLike(value)) {
            return allowList;
        }
        if (value.getClass().equals(Double.class)) {
            double doubleValue = (Double) value;
            return !Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue);
        }
        if (value.getClass().equals(Float.class)) {
            float floatValue = (Float) value;
            return !Float.isNaN(floatValue) && !Float.isInfinite(floatValue);
        }
        return value.getClass().equals(Integer.class)
                || value.getClass().equals(String.class)
                || value.getClass().equals(Date.class)
                || value.getClass().equals(URL.class)
                || value.getClass().equals(Boolean.class);
    }

    /**
     * Counts any Collection and any JSONArray; null is not collection-like.
     */
    private static boolean isCollectionLike(Object value) {
        if (value == null) {
            return false;
        }
        return Collection.class.isAssignableFrom(value.getClass())
                || JSONArray.class.isAssignableFrom(value.getClass());
    }

    /**
     * Builds a same-length string by XOR-ing characters, from the last one backwards, alternately
     * with two fixed characters.
     */
    public static String decodeString(Object obj) {
        String str = (String)obj;
        int len = str.length();
        char[] chars = new char[len];
        for (int i = len - 1; i >= 0; --i) {
            chars[i] = (char)(str.charAt(i) ^ 'w');
            if (--i < 0) break;
            chars[i] = (char)(str.charAt(i) ^ 'm');
        }
        return new String(chars);
    }
}
