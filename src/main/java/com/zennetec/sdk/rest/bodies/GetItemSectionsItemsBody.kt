/*
 * Request body that pairs section ids with an optional document context; Gson writes the context
 * as a nested JSON tree rather than as a quoted string.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

class GetItemSectionsItemsBody(
    @SerializedName("Context")
    private val documentContext: JsonElement? = null,
    @SerializedName("SectionIds")
    private val sectionIds: List<String>,
) {
    // Converts the context string into a JSON tree
    constructor(contextString: String?, sectionIds: List<String>) : this(
        contextString?.let { JsonParser().parse(it) },
        sectionIds,
    )
}
