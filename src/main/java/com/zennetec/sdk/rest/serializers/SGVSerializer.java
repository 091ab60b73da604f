/*
 * Writes an SGVModel as the concrete view class named by sgv.getType().getClassOf(), so the
 * subclass's own fields are included in the JSON.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.lang.reflect.Type;

public class SGVSerializer implements JsonSerializer<SGVModel> {

    @Override
    public JsonElement serialize(SGVModel sgv, Type type, JsonSerializationContext context) {
        return context.serialize(sgv, sgv.getType().getClassOf());
    }

}
