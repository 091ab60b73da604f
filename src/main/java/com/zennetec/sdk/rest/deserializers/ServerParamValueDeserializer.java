/*
 * Reads a ServerParamValue into the class that its "Type" field names, resolving the type through
 * ParamFieldModel.ParamType rather than a dedicated value-type enum.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.lang.reflect.Type;

public class ServerParamValueDeserializer implements JsonDeserializer<ServerParamValue> {
    @Override
    public ServerParamValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The concrete class comes from getClassOf of the parsed ParamType, and the context then
        // applies any adapters registered for it.
        ParamFieldModel.ParamType type = ParamFieldModel.ParamType.parse(json.getAsJsonObject().get("Type").getAsString());
        return context.deserialize(json, type.getClassOf());
    }
}
