/*
 * Server form of a list parameter: the constructor stores the given ids as a one-element list of
 * Value.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.google.gson.annotations.SerializedName

/**
 * Simple version of [ListParamValue] in server representation
 *
 */
open class ListServerParamValue : ServerParamValue<List<ListServerParamValue.Value>> {
    class Value(itemIds: Set<String>) {
        companion object {
            /**
             * ServerParamValueModelizer reads raw deserialized maps by this key, so renaming it
             * affects both serialization and extraction.
             */
            const val ITEM_IDS_KEY = "ItemIds"
        }


        @SerializedName(ITEM_IDS_KEY)
        private val itemIds: Set<String> = itemIds

        /**
         * Set equality ignores order, so {a,b} equals {b,a}; hashCode uses the same set to stay
         * consistent with equals.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Value) && other.itemIds.equals(itemIds)
        }

        override fun hashCode(): Int {
            return itemIds.hashCode()
        }
    }

    constructor(id: String, itemIds: Set<String>) : super(id, ParamFieldModel.ParamType.LIST) {

        value = listOf(Value(itemIds))
    }
}
