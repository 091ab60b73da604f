package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import d6.SerializedName

/**
 * A data class representing custom map parameter
 */
data class CustomMapInput(
    @SerializedName("Id")
    var id: String? = null,
)
