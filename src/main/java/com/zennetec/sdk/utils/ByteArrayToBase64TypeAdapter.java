/*
 * Lets Gson write byte arrays as one Base64 JSON string and read them back, rather than as arrays
 * of numbers.
 */
package com.zennetec.sdk.utils;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Decoding uses the same NO_WRAP flag as serialize, so a value written by this adapter
        // round-trips unchanged; a JSON object here makes getAsString throw.
        return Base64.decode(json.getAsString(), Base64.NO_WRAP);
    }
    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline.
        return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
    }
}
