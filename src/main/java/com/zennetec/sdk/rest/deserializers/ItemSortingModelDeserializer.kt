/*
 * Decodes ItemSorting with a fresh Gson instance, so only Gson's default reflective mapping
 * applies and no adapters registered elsewhere, including this one, take part.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import java.lang.reflect.Type

class ItemSortingModelDeserializer : JsonDeserializer<ItemSorting> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ItemSorting {
        return Gson().fromJson(element, ItemSorting::class.java)
    }
}
