/*
 * Maps each kind of UI-rule target to the string passed as the script's target argument.
 */
package document.rules

/**
 * What the UI rules run on, as the rules script's runUIRules takes it (its target argument). The
 * script's names for the targets are a guess.
 */
enum class TargetType(val value: String) {
    Document("document"),
    ParameterScreen("parameterScreen"),
    Items("items")
}
