package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType;

import java.lang.reflect.Type;

/**
 * Chooses the ActivityModel subclass from the "Type" field; a missing "Type" field or a non-object
 * input fails here.
 */
public class ActivityModelDeserializer implements JsonDeserializer<ActivityModel> {
    @Override
    public ActivityModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // ActivityType.parse maps the raw "Type" string; the resulting class must differ from
        // ActivityModel to avoid recursion.
        return context.deserialize(json, ActivityType.parse(json.getAsJsonObject().get("Type").getAsString()).getClassOf());
    }
}
