/*
 * Sends a boolean parameter in single-value form: the id, the BOOLEAN type and the bare isTrue
 * value, with no list and no encryption table, field or context.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue

internal class LegacyBooleanServerParamValue(booleanParamValue: BooleanParamValue)
    : ServerParamValue<Boolean?>(
        booleanParamValue.id,
        ParamFieldModel.ParamType.BOOLEAN,
        booleanParamValue.isTrue)
