package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;

import java.lang.reflect.Type;

/**
 * Serializes through the runtime class; passing the declared type would drop subclass fields.
 */
public class ActivityModelSerializer implements JsonSerializer<ActivityModel> {

    public ActivityModelSerializer() {
        super();
    }

    @Override
    public JsonElement serialize(ActivityModel activityModel, Type arg1, JsonSerializationContext context) {
        return context.serialize(activityModel, activityModel.getClass());
    }


}
