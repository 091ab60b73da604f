/*
 * Maps a JSON object to the CellsItem subclass named by its "Type" field, read through the
 * context.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItemType;

import java.lang.reflect.Type;

public class CellsItemDeserializer implements JsonDeserializer<CellsItem> {
    @Override
    public CellsItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything other than an object, such as JSON null, an array or a primitive, yields null
        // instead of a CellsItem.
        if (json.isJsonObject()) {
            return context.deserialize(json, CellsItemType.parse(json.getAsJsonObject().get("Type").getAsString()).getClassOf());
        }
        return null;
    }
}
