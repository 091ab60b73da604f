/*
 * Maps a JSON string onto an Orientation constant by comparing it against each constant's name,
 * falling back to HORIZONTAL.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zennetec.sdk.utils.Orientation;

import java.lang.reflect.Type;

import app.text.StringUtils;

public final class OrientationDeserializer implements JsonDeserializer<Orientation> {
  @Override
  public Orientation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    Orientation orientation = null;
    for (Orientation o : Orientation.values()) {
      if (StringUtils.equalsIgnoreCase(o.name(), json != null ? json.getAsString() : null, true)) {
        orientation = o;
        break;
      }
    }
    // The first match in declaration order wins; when none matches, HORIZONTAL is returned, so the
    // result is never null.
    return orientation != null ? orientation : Orientation.HORIZONTAL;
  }
}
