/*
 * Holds one autocomplete suggestion term with its type string, read from Term and Type, and both
 * are nullable.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class GlobalSearchAutoCompleteSuggestionsModel(
    @SerializedName("Term")
    val term: String?,

    @SerializedName("Type")
    val type: String?
)
