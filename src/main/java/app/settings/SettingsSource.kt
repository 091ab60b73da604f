package app.settings

/**
 * The client refresh configuration: read, observed and updated from mobile properties.
 */
interface SettingsSource : SettingsFlowProvider, SettingsUpdater
