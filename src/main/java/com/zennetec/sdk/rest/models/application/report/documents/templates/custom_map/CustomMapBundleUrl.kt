/*
 * Gson model holding a URL and its "updated_at" string, both nullable.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

data class CustomMapBundleUrl(
    @SerializedName("url")
    val url: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
