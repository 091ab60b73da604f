/*
 * Helpers for Gson trees: removing one or two levels of array wrapping from an element, reading an
 * optional string property, and loading an asset file as UTF-8 text. The unwrap helpers catch
 * every exception and then return the input unchanged.
 */
package com.zennetec.sdk.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class JsonUtils {
    /**
     * Unwrap two nested GosnElement list e.g. [[{...}]] => {...}
     * @param gson Gson instance
     * @param element the element to be unwrapped
     * @return returns {...}
     */
    public static JsonElement unwrapNestedList(com.google.gson.Gson gson, JsonElement element) {
        try {
            List<List<?>> list;
            Type type = new com.google.gson.reflect.TypeToken<List<List<?>>>(){}.getType();
            // list.get(0) is the first inner list, so [[{"a":"b"}]] yields [{"a":"b"}]; a
            // non-array input or an empty outer array throws and the input is returned as is.
            list = gson.fromJson(element, type);
            return gson.toJsonTree(list.get(0));
        }catch (Exception e) {
            return element;
        }
    }

    /**
     * Unwrap a GosnElement list e.g. [{...}] => {...}
     * @param gson Gson instance
     * @param element the element to be unwrapped
     * @return returns {...}
     */
    public static JsonElement unwrapList(com.google.gson.Gson gson, JsonElement element) {
        try {
            List<?> list;
            Type type = new com.google.gson.reflect.TypeToken<List<?>>(){}.getType();
            list = gson.fromJson(element, type);
            // [{"a":"b"}] yields {"a":"b"}; for [] get(0) throws, so [] comes back unchanged.
            return gson.toJsonTree(list.get(0));
        }catch (Exception e) {
            return element;
        }
    }

    public static String getStringOrNull(JsonObject jsonObject, String propertyName) {
        String value = null;

        // A null object, a missing property or a JSON null all give null; an object value makes
        // getAsString throw.
        if (null != jsonObject && jsonObject.has(propertyName) && !jsonObject.get(propertyName).isJsonNull()) {
            value = jsonObject.get(propertyName).getAsString();
        }

        return value;
    }

    public static String readAssetAsString(Context context, String filename) throws IOException {
        InputStream is = context.getAssets().open(filename);
        // The buffer is sized from available() and filled by one read call before decoding as
        // UTF-8.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        return new String(buffer, StandardCharsets.UTF_8);
    }
}
