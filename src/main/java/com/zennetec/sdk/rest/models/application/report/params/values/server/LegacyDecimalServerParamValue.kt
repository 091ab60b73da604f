/*
 * Sends a decimal parameter in single-value form, with only the id, the DECIMAL type and the
 * value, unwrapped and without encryption details.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue

internal class LegacyDecimalServerParamValue(decimalParamValue: DecimalParamValue)
    : ServerParamValue<Double?>(
        decimalParamValue.id,
        ParamFieldModel.ParamType.DECIMAL,
        decimalParamValue.value)
