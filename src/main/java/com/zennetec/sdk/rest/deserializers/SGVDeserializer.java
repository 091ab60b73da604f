/*
 * Deserializes SGVModel into the subclass its "Type" names, returning null when there is no type
 * or the type is VIEW.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVType;

import java.lang.reflect.Type;

public class SGVDeserializer implements JsonDeserializer<SGVModel> {
  @Override
  public SGVModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    if(json.getAsJsonObject().has("Type")) {
      SGVType type = SGVType.parse(json.getAsJsonObject().get("Type").getAsString());
      // A VIEW type yields null before getClassOf is consulted, just as a missing type does at the
      // end.
      if(type == SGVType.VIEW) {
        return null;
      }
      return context.deserialize(json, type.getClassOf());
    }
    return null;
  }
}
