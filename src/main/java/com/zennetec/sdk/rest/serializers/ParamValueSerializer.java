/*
 * Serializes a ParamValue as the concrete class named by its type.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.lang.reflect.Type;

public class ParamValueSerializer implements JsonSerializer<ParamValue> {

    @Override
    public JsonElement serialize(ParamValue paramValue, Type type, JsonSerializationContext context) {
        // Passes the type's toString() to setType before writing; this changes the object being
        // serialized, not a copy.
        paramValue.setType(paramValue.getType().toString());
        return context.serialize(paramValue, paramValue.getType().getClassOf());
    }

}
