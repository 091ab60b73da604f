/*
 * Builds the server form of an integer parameter as a list tagged NUMERIC, carrying over the id
 * and the encryption details.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue

/**
 * A null value stays null; otherwise it is widened and wrapped, e.g. 7 gives [7L].
 */
internal class IntegerServerParamValue(integerParamValue: IntegerParamValue)
    : ServerParamValue<List<Long?>>(
        integerParamValue.id,
        ParamFieldModel.ParamType.NUMERIC,
        integerParamValue.encryptionTable,
        integerParamValue.encryptionField,
        integerParamValue.encryptionContext,
        integerParamValue.value?.let { mutableListOf(it.toLong()) })
