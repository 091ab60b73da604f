/*
 * Parses a FavoriteModel with a plain Gson rather than the context.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;

import java.lang.reflect.Type;

public final class FavoritesModelDeserializer implements JsonDeserializer<FavoriteModel> {
  @Override
  public FavoriteModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // A default Gson has no custom adapters, so this deserializer is not invoked again
    // recursively, and nested types get only default Gson handling.
    return new Gson().fromJson(json, FavoriteModel.class);
  }
}
