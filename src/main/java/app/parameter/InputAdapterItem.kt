/*
 * Pairs a parameter input adapter with the section inputs currently bound to it.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

data class InputAdapterItem(
    val parameterInputAdapter: ParameterInputAdapter,
    val boundInputs: List<Input>?)
