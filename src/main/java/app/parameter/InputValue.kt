/*
 * Holds one template input together with its current, changeable and possibly null value.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

data class InputValue(
    val input: Input,
    var value: Any?,
)
