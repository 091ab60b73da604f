/*
 * Decodes a filter first as a plain FiltersModel using a fresh Gson. When its display type is
 * known, it decodes the same JSON again as the subclass that DisplayType.classOf names. If that
 * second read yields null, the plain model is returned instead.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import java.lang.reflect.Type

class FiltersModelDeserializer : JsonDeserializer<FiltersModel> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): FiltersModel? {
        // A fresh Gson has no registered adapters, so this base read does not call back into this
        // deserializer.
        val filter = Gson().fromJson(element, FiltersModel::class.java)

        if (filter.displayType == null) {
            filter.displayType = DisplayType.UNKNOWN
        }

        if (filter.displayType == DisplayType.UNKNOWN) return filter

        val typeFilter = context?.deserialize<FiltersModel>(element, filter.displayType.classOf)
        if (typeFilter == null) {
            return filter
        }

        return typeFilter
    }
}
