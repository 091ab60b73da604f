/*
 * Resolves the concrete TemplateModel subclass in two passes. The JSON is first read through the
 * context as BaseTemplateModel only to learn its type, and that type's getClassOf() then picks the
 * class the same JSON is read into again.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.lang.reflect.Type;

public class TemplateModelDeserializer implements JsonDeserializer<TemplateModel> {
    @Override
    public TemplateModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseTemplateModel model = context.deserialize(json, BaseTemplateModel.class);
        return context.deserialize(json, model.getType().getClassOf());
    }
}
