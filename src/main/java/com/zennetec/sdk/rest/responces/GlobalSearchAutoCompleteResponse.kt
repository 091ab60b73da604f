/*
 * Top level of an autocomplete reply, holding the text the user typed and the named suggestion
 * groups, and either may be null.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class GlobalSearchAutoCompleteResponse(
    @SerializedName("Suggestions")
    val suggestions: List<GlobalSearchAutoCompleteModel>?,

    @SerializedName("EnteredText")
    val enteredText: String?
)
