/*
 * Builds the server form of a date parameter as a list, carrying over the id and the encryption
 * table, field and context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue

/**
 * A null date becomes an empty list rather than null; e.g. a value of 1000 gives [1000].
 */
internal class DateServerParamValue(dateParamValue: DateParamValue)
    : ServerParamValue<List<Long>>(
        dateParamValue.id,
        ParamFieldModel.ParamType.DATE,
        dateParamValue.encryptionTable,
        dateParamValue.encryptionField,
        dateParamValue.encryptionContext,
        dateParamValue.value?.let { mutableListOf(it) }
            ?: ArrayList())
