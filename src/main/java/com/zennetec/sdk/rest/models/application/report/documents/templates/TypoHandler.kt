package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName

/**
 * Class to store the corrected query at the time of searching
 */
data class TypoHandler(
    @SerializedName(value = "CorrectedQuery")
    val correctedQuery: String,
    @SerializedName(value = "OriginalQuery")
    val originalQuery: String
)
