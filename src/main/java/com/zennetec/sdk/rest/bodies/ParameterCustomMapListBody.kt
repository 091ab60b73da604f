/*
 * Request body for a parameter's custom map list, carrying input attributes, a button id,
 * parameter data and a context held as a raw JSON tree; every field may be null.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.google.gson.annotations.SerializedName

data class ParameterCustomMapListBody(
    @SerializedName(value = "InputAttributes")
    val attributes: Attributes? = null,
    @SerializedName(value = "ButtonId")
    val buttonId: String? = null,
    @SerializedName(value = "ParameterData")
    val parameterData: ParameterData? = null,
    @SerializedName(value = "Context")
    val context: JsonElement? = null,
)
