/*
 * The parameter is nullable, so each implementer has to handle a load that produced no properties
 * entity.
 */
package app.settings

import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity

/**
 * Takes the instance's mobile properties each time they are loaded (user client or server
 * properties), so the client refresh configuration follows them.
 */
interface SettingsUpdater {
    fun onPropertiesChanged(entity: MobilePropertiesEntity?)
}
