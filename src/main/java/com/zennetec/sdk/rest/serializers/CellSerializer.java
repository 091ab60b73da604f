/*
 * Writes a Cell as the class named by cell.getType().getClassOf(), so the fields of the concrete
 * cell class appear in the JSON.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.lang.reflect.Type;

public class CellSerializer implements JsonSerializer<Cell> {

    @Override
    public JsonElement serialize(Cell cell, Type type, JsonSerializationContext context) {
        return context.serialize(cell, cell.getType().getClassOf());
    }

}
