/*
 * Legacy server form of a text parameter: the source id, the TEXT type and the raw string go
 * straight to the base class, without the list wrapping that StringServerParamValue uses.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/** Legacy version of [StringParamValue] in server representation */
class LegacyStringServerParamValue : ServerParamValue<String> {
    constructor(stringParamValue: StringParamValue) : super(
        stringParamValue.id,
        ParamFieldModel.ParamType.TEXT,
        stringParamValue.string
    )
}
