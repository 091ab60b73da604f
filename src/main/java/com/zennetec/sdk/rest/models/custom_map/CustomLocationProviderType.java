/*
 * Gson maps "atlas" to INDOOR_ATLAS, and MOCK is read and written under its constant name.
 */
package com.zennetec.sdk.rest.models.custom_map;

import com.google.gson.annotations.SerializedName;

public enum CustomLocationProviderType {
    @SerializedName("atlas")
    INDOOR_ATLAS, MOCK
}
