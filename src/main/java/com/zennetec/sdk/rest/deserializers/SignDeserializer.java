/*
 * Reads a Sign with a default Gson to learn its type, then re-reads the JSON through the context
 * into a subclass when the type names one.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.general.signature.Sign;

import java.lang.reflect.Type;

public class SignDeserializer implements JsonDeserializer<Sign> {
    @Override
    public Sign deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Sign sign = new Gson().fromJson(json, Sign.class);
        // A null sign, or a type that maps to Sign itself, returns the plain parse.
        return sign != null && sign.getType().getClassOf() != Sign.class ? context.deserialize(json, sign.getType().getClassOf()) : sign;
    }
}
