package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * Represents a choice for template input parameters.
 */
data class Choice(
    @SerializedName("Label")
    var label: String? = null,
    @SerializedName("Value")
    var value: String? = null,
    @SerializedName("ImageUrl")
    var imageUrl: String? = null,
    @SerializedName("SelectedImageUrl")
    var selectedImageUrl: String? = null,
    @SerializedName("Order")
    var order: Int? = null,
)
