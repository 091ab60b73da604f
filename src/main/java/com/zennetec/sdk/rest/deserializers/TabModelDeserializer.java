/*
 * Reads a TabModel with an adapter-free Gson to find its type, then re-reads the JSON through the
 * context when that type names a different class.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.lang.reflect.Type;

public class TabModelDeserializer implements JsonDeserializer<TabModel> {
  /**
   * Reused across calls and free of custom adapters, so the base parse does not call back into
   * this deserializer.
   */
  Gson gson = new Gson();

  @Override
  public TabModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    TabModel tabModel = gson.fromJson(json, TabModel.class);
    Class<?> clazz = tabModel.getType().getClassOf();
    return clazz != null && clazz != TabModel.class ? context.deserialize(json, clazz) : tabModel;
  }
}
