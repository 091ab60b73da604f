/*
 * Pairs each UI-rule trigger with the string value passed to the rules script.
 */
package document.rules

/**
 * When the UI rules run, as the rules script's runUIRules takes it (its trigger argument). The
 * script's names for the triggers are a guess.
 */
enum class RuleTrigger(val value: String) {
    OnLoad("onLoad"),
    OnChange("onChange")
}
