/*
 * Builds the server form of a decimal parameter as a list, carrying over the id and the encryption
 * details.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue

/**
 * Unlike the date variant, a null value passes null instead of an empty list; a value of 3 is
 * widened to [3.0].
 */
internal class DecimalServerParamValue(decimalParamValue: DecimalParamValue)
    : ServerParamValue<List<Double?>>(
        decimalParamValue.id,
        ParamFieldModel.ParamType.DECIMAL,
        decimalParamValue.encryptionTable,
        decimalParamValue.encryptionField,
        decimalParamValue.encryptionContext,
        decimalParamValue.value?.let { mutableListOf(it.toDouble()) })
