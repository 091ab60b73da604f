package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * A data class representing custom map parameter
 */
data class CustomMapInput(
    @SerializedName("Id")
    var id: String? = null,
)
