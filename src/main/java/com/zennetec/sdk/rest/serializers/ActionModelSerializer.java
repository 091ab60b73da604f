/*
 * Gson serializer that writes an ActionModel as the concrete class its type reports through
 * getType().getClassOf(), so the subclass fields are included in the JSON.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import java.lang.reflect.Type;

public class ActionModelSerializer implements JsonSerializer<ActionModel> {

    public ActionModelSerializer() {
        super();
    }

    @Override
    public JsonElement serialize(ActionModel action, Type arg1, JsonSerializationContext context) {
        // getClassOf must name a type other than ActionModel itself, or this call would route back
        // into this serializer.
        return context.serialize(action, action.getType().getClassOf());
    }


}
