/*
 * Reuses the legacy list conversion, then relabels the result as a search list.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue

class LegacySearchListServerParamValue : LegacyListServerParamValue {
    constructor(listParamValue: ListParamValue) : super(listParamValue) {

        // These run after the parent constructor has set LIST, so they override it; type is
        // refreshed from paramType to keep the two in step.
        paramType = ParamFieldModel.ParamType.SEARCH_LIST
        type = paramType.value
    }
}
