/*
 * A reference selection whose value and display value may each pack several comma-separated
 * entries.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

data class ReferenceListSelection(
    @SerializedName("Value")
    val value: String? = null,
    @SerializedName("DisplayValue")
    val displayValue: String? = null,
) {
    fun asMultiSelectList(): List<ReferenceListSelection> {
        val values = value?.split(",") ?: emptyList()
        // Blank values are skipped but keep their index, so "a,,b" with "A,X,B" gives a/A and b/B;
        // the split limit leaves extra commas in the last display piece.
        val displayValues = displayValue?.split(',', limit = values.size)
        return values.mapIndexedNotNull { index, value ->
            if(value.isBlank()) null
            else ReferenceListSelection(value.trim(), displayValues?.getOrNull(index)?.trim())
        }
    }
}

/**
 * Null unless the receiver is a List.
 */
fun Any.asReferenceListSelectionList(): List<ReferenceListSelection>? =
    (this as? List<*>)
        ?.filterIsInstance<ReferenceListSelection>()
