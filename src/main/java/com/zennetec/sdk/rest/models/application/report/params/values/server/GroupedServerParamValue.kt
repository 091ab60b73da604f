/*
 * Passes a grouped parameter's value list to the server form, along with its id and encryption
 * table, field and context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * The value list is handed over without wrapping, and the type is TEXT rather than a grouped type.
 */
internal class GroupedServerParamValue(groupedParamValue: GroupedParamValue)
    : ServerParamValue<List<ParamValue<*>>>(
        groupedParamValue.id,
        ParamFieldModel.ParamType.TEXT,
        groupedParamValue.encryptionTable,
        groupedParamValue.encryptionField,
        groupedParamValue.encryptionContext,
        groupedParamValue.value)
