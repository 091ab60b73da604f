/*
 * Reads a ParamValue into the subclass tied to its "Type" field.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;

import java.lang.reflect.Type;

public class ParamValueDeserializer implements JsonDeserializer<ParamValue> {
    @Override
    public ParamValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Unlike the parse methods used by the other deserializers here, Enum.valueOf needs the
        // exact constant name and throws IllegalArgumentException for any other string, so an
        // unknown type fails the whole parse.
        ParamValueType type = ParamValueType.valueOf(json.getAsJsonObject().get("Type").getAsString());
        return context.deserialize(json, type.getClassOf());
    }
}
