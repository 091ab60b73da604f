/*
 * Serializes a Sign as the class its type reports, and falls back to a plain Gson for the base
 * class.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.general.signature.Sign;

import java.lang.reflect.Type;

public class SignSerializer implements JsonSerializer<Sign> {

    @Override
    public JsonElement serialize(Sign signModel, Type type, JsonSerializationContext context) {
        // Null input writes an explicit JSON null.
        if (signModel == null) {
            return JsonNull.INSTANCE;
        }

        Class signClass = signModel.getType().getClassOf();

        // When no subclass applies, a new adapter-free Gson writes the base fields, because
        // passing Sign.class back through the context would call this serializer again.
        if (signClass == null || signClass == Sign.class) {
            return new Gson().toJsonTree(signModel, Sign.class);
        }
        return context.serialize(signModel, signClass);
    }

}
