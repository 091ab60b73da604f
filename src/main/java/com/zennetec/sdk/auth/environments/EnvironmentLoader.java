/*
 * Turns a JSON asset of environment definitions into a list of `EnvironmentModel`. The input may
 * be an array or a single object. An empty path, a read error, a syntax error or any other JSON
 * shape gives an empty list instead of an exception. One lazily built `Gson` is reused across
 * calls.
 */
package com.zennetec.sdk.auth.environments;

import android.content.Context;
import android.text.TextUtils;

import app.support.LogDispatcher;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class EnvironmentLoader {

    /**
     * Created on the first `parseEnvironments` call and reused after that.
     */
    private static Gson gson;

    public static List<EnvironmentModel> loadEnvironments(Context context, String environmentsFilePath) {
        // A null or empty path skips the read and returns an empty list.
        if (!TextUtils.isEmpty(environmentsFilePath)) {
            try {
                String json = JsonUtils.readAssetAsString(context, environmentsFilePath);
                return parseEnvironments(json);
            } catch (IOException e) {

                Logger.e(e);
            }
        }
        return new ArrayList<>();
    }

    public static List<EnvironmentModel> parseEnvironments(String environmentsJson) {
        if (gson == null) {
            // `UPPER_CAMEL_CASE` maps fields without `@SerializedName` to capitalised keys, e.g.
            // `minVersion` to "MinVersion" and `forceSsoId` to "ForceSsoId"; lenient mode accepts
            // loosely formed JSON.
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .setLenient()
                    .create();
        }
        try {
            // The text is parsed once just to detect its shape, then parsed again by Gson into
            // models; JSON null or a primitive falls through to the empty list.
            JsonElement jsonElement = new JsonParser().parse(environmentsJson);

            if (jsonElement.isJsonArray()) {
                Type listType = new TypeToken<ArrayList<EnvironmentModel>>() {
                }.getType();

                return gson.fromJson(environmentsJson, listType);

            } else if (jsonElement.isJsonObject()) {
                // A single object is wrapped in a one-element list, so callers always get a list.
                List<EnvironmentModel> environments = new ArrayList<>();
                environments.add(gson.fromJson(environmentsJson, EnvironmentModel.class));
                return environments;
            }

        } catch (JsonSyntaxException e) {
            LogDispatcher.logError(e, "Error parsing environment json");
        }
        return new ArrayList<>();
    }
}
