/*
 * Resolves the concrete ActionModel subclass in two passes. The JSON is first read through the
 * context as BaseActionModel only to learn its type, and that type's getClassOf() then picks the
 * class the same JSON is read into again.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.BaseActionModel;

import java.lang.reflect.Type;

public class ActionModelDeserializer implements JsonDeserializer<ActionModel> {
    @Override
    public ActionModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseActionModel model = context.deserialize(json, BaseActionModel.class);
        return context.deserialize(json, model.getType().getClassOf());
    }
}
