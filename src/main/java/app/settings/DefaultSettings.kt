/*
 * A Kotlin object, so every caller shares this one fallback value.
 */
package app.settings

/**
 * The refresh scope used when the instance's mobile properties name none: the tab on screen.
 */
object DefaultSettings {
    val default: RefreshScope = RefreshScope.CurrentTabScope
}
