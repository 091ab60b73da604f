/*
 * Serializes a TabModel as the subclass that its type names, or through a private adapter-free
 * Gson when no subclass applies.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.lang.reflect.Type;

public class TabModelSerializer implements JsonSerializer<TabModel> {

    Gson gson = new Gson();

    @Override
    public JsonElement serialize(TabModel model, Type type, JsonSerializationContext context) {
        Class tabClass = model.getType().getClassOf();

        // A null class or TabModel itself both fall back to the private Gson, because asking the
        // context to serialize as TabModel would return to this serializer.
        if (tabClass == null || tabClass == TabModel.class) {
            return gson.toJsonTree(model, TabModel.class);
        }
        return context.serialize(model, tabClass);
    }

}
