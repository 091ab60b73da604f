/*
 * Groups autocomplete suggestion entries under a set name, read from the Values and Name keys, and
 * either may be null.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class GlobalSearchAutoCompleteModel(
    @SerializedName("Values")
    val values: List<GlobalSearchAutoCompleteSuggestionsModel>?,

    @SerializedName("Name")
    val name: String?
)
