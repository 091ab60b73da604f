/*
 * Gson binds the JSON strings "all", "category" and "off" to these three pagination constants.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum PaginationType {
    @SerializedName("all")
    ALL,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("off")
    OFF
}
