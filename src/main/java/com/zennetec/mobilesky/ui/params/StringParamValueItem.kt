/*
 * One adapter row: the selected wrapper position, a field label and its string value.
 */
package com.zennetec.mobilesky.ui.params

import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

data class StringParamValueItem(val paramValueWrapperId: Int, val label: String, val stringParamValue: StringParamValue)
