package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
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
    /**
     * A separate Gson without this adapter, so a base activity (empty type) does not recurse.
     */
    Gson gson = new Gson();

    @Override
    public ActivityModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // ActivityType.parse maps the raw "Type" string; ActivityModel itself is read with the
        // adapter-free Gson, as the context would call this deserializer again.
        Class<?> classOf = ActivityType.parse(json.getAsJsonObject().get("Type").getAsString()).getClassOf();
        return classOf == ActivityModel.class ? gson.fromJson(json, ActivityModel.class) : context.deserialize(json, classOf);
    }
}
