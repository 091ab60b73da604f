/*
 * Reads a ClientRefreshMobilePropertyEntity leniently. A fresh default Gson parses the JSON, and
 * any failure is swallowed in favour of an entity built with all three constructor arguments null.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zennetec.sdk.properties.mobileProperties.ClientRefreshMobilePropertyEntity;

import java.lang.reflect.Type;

public final class ClientRefreshMobilePropertyEntityDeserializer implements JsonDeserializer<ClientRefreshMobilePropertyEntity> {
    @Override
    public ClientRefreshMobilePropertyEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        ClientRefreshMobilePropertyEntity clientRefreshMobilePropertyEntity;
        try {
            // A new Gson carries none of the custom adapters, so this deserializer is not
            // re-entered; it is also rebuilt on every call.
            clientRefreshMobilePropertyEntity = new Gson().fromJson(json, ClientRefreshMobilePropertyEntity.class);
        } catch (Exception ignored) {
            clientRefreshMobilePropertyEntity = new ClientRefreshMobilePropertyEntity(null, null, null);
        }

        return clientRefreshMobilePropertyEntity;
    }
}
