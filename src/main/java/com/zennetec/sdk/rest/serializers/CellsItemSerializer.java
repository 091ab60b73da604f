/*
 * Writes a CellsItem as the concrete class that its getType().getClassOf() reports, so the output
 * carries that subclass's fields.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;

import java.lang.reflect.Type;

public class CellsItemSerializer implements JsonSerializer<CellsItem> {

    @Override
    public JsonElement serialize(CellsItem cellsItem, Type type, JsonSerializationContext context) {
        // A null item gives a null tree instead of calling getType on a missing object, and Gson
        // writes that as JSON null.
        return cellsItem != null
                ? context.serialize(cellsItem, cellsItem.getType().getClassOf())
                : null;
    }
}
