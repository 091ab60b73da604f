/*
 * Gson serializer for ActivityModel that picks the output path by runtime class. Subclasses are
 * serialized through the context under their own class. A plain ActivityModel goes through a
 * private Gson instance that has no custom adapters.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;

import java.lang.reflect.Type;

public class ActivityModelSerializer implements JsonSerializer<ActivityModel> {

    /**
     * Created with the serializer and reused on every call; it has none of the registered
     * adapters, so the nested fields of a base activity are written with Gson defaults.
     */
    Gson gson = new Gson();

    public ActivityModelSerializer() {
        super();
    }

    @Override
    public JsonElement serialize(ActivityModel activityModel, Type arg1, JsonSerializationContext context) {
        // A base activity (empty type) goes through the adapter-free Gson, as the context would
        // call this serializer again.
        if (activityModel.getClass() == ActivityModel.class) {
            return gson.toJsonTree(activityModel, ActivityModel.class);
        }
        return context.serialize(activityModel, activityModel.getClass());
    }


}
