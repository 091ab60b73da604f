/*
 * Section of a template as Gson reads it from capitalized JSON keys; any key missing from the
 * payload leaves its property null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Label") val label: String? = null,
    @SerializedName("Order") val order: Int? = null,
    @SerializedName("Inputs") val inputs: List<Input>? = null
)
