/*
 * Picks the concrete Cell class from the "Type" field, with one refinement for media cells: a
 * media cell whose nested media object is a file is routed to the MEDIA_PDF class instead.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;

import java.lang.reflect.Type;

public class CellDeserializer implements JsonDeserializer<Cell> {
    @Override
    public Cell deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String type = json.getAsJsonObject().get("Type").getAsString();
        // The nested media object sits under a key equal to MEDIA's value; a media cell whose
        // model there is null or not FILE keeps its MEDIA type.
        if(type.equals(CellType.MEDIA.getValue())){
            MediaModel mediaModel = context.deserialize(json.getAsJsonObject().get(CellType.MEDIA.getValue()), MediaModel.class);
            if(mediaModel != null && mediaModel.getType().equals(MediaModel.Type.FILE)){
                type = CellType.MEDIA_PDF.getValue();
            }
        }

        return context.deserialize(json, CellType.parse(type).getClassOf());
    }
}
