package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue

/**
 * Sends the bare nullable integer value, with no list wrapping or encryption fields.
 */
internal class LegacyIntegerServerParamValue(integerParamValue: IntegerParamValue)
    : ServerParamValue<Long?>(
        integerParamValue.id,
        ParamFieldModel.ParamType.NUMERIC,
        integerParamValue.value)
