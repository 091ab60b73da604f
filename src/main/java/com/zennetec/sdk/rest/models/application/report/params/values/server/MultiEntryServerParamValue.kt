package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

/**
 * A wrapper around a collection of parameter values
 */
class MultiEntryServerParamValue(id: String, paramsList: List<*>) :
    ServerParamValue<List<*>>(
        id,
        ParamFieldModel.ParamType.MULTI_ENTRY,
        paramsList
    )
