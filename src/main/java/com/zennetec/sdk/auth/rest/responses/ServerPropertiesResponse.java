/*
 * Gson sets serverProperties from the "result" key; when that key is missing or null, the field
 * and so getServerProperties stay null.
 */
package com.zennetec.sdk.auth.rest.responses;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.properties.ServerProperties;

/**
 * Response of the server properties endpoint: the instance's mobile properties under "result".
 */
public class ServerPropertiesResponse {

    @SerializedName("result")
    ServerProperties serverProperties;

    public ServerProperties getServerProperties() {
        return serverProperties;
    }
}
