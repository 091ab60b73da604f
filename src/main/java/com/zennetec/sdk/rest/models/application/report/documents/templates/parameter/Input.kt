/*
 * Holds one template input parameter that Gson reads from capitalised JSON keys, with lowercase
 * alternate keys also accepted for the two choice fields; orderedChoices builds a sorted view of
 * choices on each access.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * Represents a template input parameter.
 */
data class Input(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Placeholder")
    val placeholder: String? = null,
    @SerializedName("Category")
    val category: String? = null,
    @SerializedName("Type")
    val type: InputType? = null,
    @SerializedName("Mandatory")
    val mandatory: Boolean = false,
    @SerializedName("ReadOnly")
    val readOnly: Boolean = false,
    @SerializedName("Order")
    val order: Int? = null,
    @SerializedName(value = "Choices", alternate = ["choices"])
    val choices: List<Choice>? = null,
    @SerializedName(value = "ChoiceLists", alternate = ["choicelists"])
    val choiceLists: Map<String, List<Choice>>? = null,
    @SerializedName("Attributes")
    val attributes: Attributes? = null,
    @SerializedName("IsHidden")
    val hidden: Boolean = false,
) {
    /**
     * Null entries are dropped first, then sortedBy puts choices with a null order ahead of
     * numbered ones and keeps the incoming order among ties; a null list gives an empty list.
     * Example: orders 2, null, 1 come out as null, 1, 2.
     */
    val orderedChoices: List<Choice>
        get() = choices?.filterNotNull()?.sortedBy { it.order } ?: emptyList<Choice>()
}
