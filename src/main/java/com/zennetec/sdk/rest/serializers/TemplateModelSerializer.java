/*
 * Writes a TemplateModel as the concrete template class named by template.getType().getClassOf(),
 * so the output includes that subclass's fields rather than only the base ones.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.lang.reflect.Type;

public class TemplateModelSerializer implements JsonSerializer<TemplateModel> {

    @Override
    public JsonElement serialize(TemplateModel template, Type type, JsonSerializationContext context) {
        return context.serialize(template, template.getType().getClassOf());
    }

}
