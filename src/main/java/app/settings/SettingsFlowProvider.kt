/*
 * Adds a change stream to the current configuration that SettingsProvider already exposes.
 */
package app.settings

import io.reactivex.rxjava3.core.Observable

/**
 * The client refresh configuration and its changes, each as the old and the new configuration.
 */
interface SettingsFlowProvider : SettingsProvider {
    val updates: Observable<ConfigurationUpdate>
}
