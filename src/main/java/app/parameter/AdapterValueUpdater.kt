/*
 * Lets a row push an edited value back to its adapter; ParameterInputAdapter implements this
 * interface.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * Receives the value a parameter row's user entered for its input.
 */
interface AdapterValueUpdater {
    fun updateValue(input: Input, value: Any?)
}
