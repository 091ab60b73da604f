/*
 * Server form of a text parameter that also passes the source's encryption table, field, context
 * and display value to the base class.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/**
 * [StringParamValue] in server representation
 *
 */
class StringServerParamValue : ServerParamValue<List<String>> {
    /**
     * A null source value gives a null value; otherwise the value is a one-element list.
     */
    constructor(stringParamValue: StringParamValue) : super(
        stringParamValue.id,
        ParamFieldModel.ParamType.TEXT,
        stringParamValue.encryptionTable,
        stringParamValue.encryptionField,
        stringParamValue.encryptionContext,
        stringParamValue.value?.let { listOf(it) },
        stringParamValue.displayValue
    )
}
