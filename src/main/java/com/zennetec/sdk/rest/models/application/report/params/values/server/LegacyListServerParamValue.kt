/*
 * Builds the legacy server form of a list parameter: the constructor passes the source id and LIST
 * type to the base class, then gathers the item ids into a single Value object.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue
import com.google.gson.annotations.SerializedName

/**
 * Legacy version of [ListParamValue] in server representation
 */
open class LegacyListServerParamValue : ServerParamValue<LegacyListServerParamValue.Value> {
    /**
     * Unlike ListServerParamValue, the value here is one object, not a list of objects; being
     * inner, each Value keeps a reference to its enclosing param value.
     */
    inner class Value(itemIds: List<String>) {
        @SerializedName("ItemIds")
        private val itemIds: List<String> = itemIds
    }

    constructor(listParamValue: ListParamValue) :
        super(
            listParamValue.id,
            ParamFieldModel.ParamType.LIST
        ) {

        val items = ArrayList<String>()

        // Ids keep the source's iteration order, and an empty source list yields a Value holding
        // an empty list rather than no value.
        for (item: ParamListItem in listParamValue.value) {
            items.add(item.paramId)
        }

        value = Value(items)
    }
}
