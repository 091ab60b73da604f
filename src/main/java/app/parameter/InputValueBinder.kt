/*
 * A row gets the input together with its value, plus whether editing is allowed.
 */
package app.parameter

/**
 * A parameter row that shows one input with its current value.
 */
interface InputValueBinder {
    fun bind(inputValue: InputValue, enabled: Boolean)
}
