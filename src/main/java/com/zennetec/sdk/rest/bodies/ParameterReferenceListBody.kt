/*
 * Request body for fetching a parameter's reference list; it has the custom map list fields plus a
 * pagination context, a dependent value, search text and the current value.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: searchQueryString goes out as TextSearch and
 * attributes as InputAttributes, so renaming a property does not change the wire format.
 */
data class ParameterReferenceListBody(
    @SerializedName(value = "PaginationContext")
    val paginationContext: JsonElement? = null,
    @SerializedName(value = "InputAttributes")
    val attributes: Attributes? = null,
    @SerializedName(value = "DependentValue")
    val dependentValue: String? = null,
    @SerializedName(value = "TextSearch")
    val searchQueryString: String? = null,
    @SerializedName(value = "Context")
    val context: JsonElement? = null,
    @SerializedName(value = "ParameterData")
    val parameterData: ParameterData? = null,
    @SerializedName(value = "ButtonId")
    val buttonId: String? = null,
    @SerializedName(value = "CurrentValue")
    val currentValue: String? = null,
)
