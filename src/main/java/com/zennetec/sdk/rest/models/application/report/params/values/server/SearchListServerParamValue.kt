package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

/**
 * Searchable version of [ListParamValue] in server representation (same as parent ListServerParamValue)
 *
 * @param id Parameter id associated with the parameter value
 */
class SearchListServerParamValue (id: String, items: Set<String>) : ListServerParamValue(id, items) {

    /**
     * Runs after the parent constructor, replacing its LIST type; type is updated to match
     * paramType.
     */
    init {
        paramType = ParamFieldModel.ParamType.SEARCH_LIST
        type = paramType.value
    }
}
