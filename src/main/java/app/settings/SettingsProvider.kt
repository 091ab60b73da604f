/*
 * A synchronous read of the current value, with no change notification.
 */
package app.settings

/**
 * The client refresh configuration in force now.
 */
interface SettingsProvider {
    val configuration: RefreshConfiguration
}
