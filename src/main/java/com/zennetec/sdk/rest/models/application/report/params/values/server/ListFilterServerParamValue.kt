package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue

/**
 * Checked version of parameter value (filter) in server representation
 *
 * @param listParamValue checked list value .
 */
class ListFilterServerParamValue : ServerParamValue<ArrayList<ArrayList<ListParamFilterValue.FilterConditions>>> {
    /**
     * No ParamType is passed here; this super constructor takes filter, categories and sorting
     * values instead.
     */
    constructor(listParamValue: ListParamFilterValue) : super(
        listParamValue.id,
        listParamValue.filterValue,
        listParamValue.filterCategories,
        listParamValue.sortingValue
    )
}
