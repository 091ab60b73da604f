/*
 * Static helpers over org.json objects and arrays that keep no state. copy, toStringList and
 * extractObject each build a new result from their arguments, while mergeOverride changes the base
 * it is given and returns it.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** A copy of the object, so that changes to it leave the source as it was. */
    public static JSONObject copy(JSONObject source) throws JSONException {
        // Turning the object into text and parsing it back builds a new tree, so nested objects
        // and arrays are not shared with the source.
        return new JSONObject(source.toString());
    }

    public static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** A new object with only the given keys of the source. */
    public static JSONObject extractObject(JSONObject source, String... keys) throws JSONException {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            if (source.has(key)) {
                // A key the source lacks is skipped, so the result can have fewer keys than were
                // asked for.
                result.put(key, source.get(key));
            }
        }
        return result;
    }

    /** The base with every key of the override put over it. */
    public static JSONObject mergeOverride(JSONObject base, JSONObject override) throws JSONException {
        Iterator<String> keys = override.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A key present in both ends with the override's value, and callers holding the base
            // see the change.
            base.put(key, override.get(key));
        }
        return base;
    }
}
