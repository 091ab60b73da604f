/*
 * Server form of a relative-URL parameter: the source string is passed as a one-element list under
 * the RELATIVE_URL type.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

class RelativeUrlServerParamValue(paramValue: StringParamValue) :
    ServerParamValue<List<String>>(
        paramValue.id,
        ParamFieldModel.ParamType.RELATIVE_URL,
        listOf(paramValue.string)
    )
