/*
 * Keeps analytics settings in preferences, one entry per key enum constant and named by that
 * constant. The inherited saveAsync calls saveProperty for each constant. saveProperty picks the
 * matching value from an AnalyticsProperties object and passes it to saveValue, and the getters
 * read the stored entries back as false or null when absent.
 */
package com.zennetec.sdk.properties

import secure.storage.PreferenceProvider

class AnalyticsPropertiesPreferences(preferenceProvider: PreferenceProvider) : PropertyPreferences<AnalyticsProperties, AnalyticsPropertiesPreferences.AnalyticsPropertyKey>(
    preferenceProvider,
    AnalyticsPropertiesPreferences.AnalyticsPropertyKey::class.java
) {
    fun isAnalyticsEnabled() = prefs.getBoolean(AnalyticsPropertyKey.ANALYTICS_IS_ENABLED.name, false)

    fun getEndpointUrl(): String? = prefs.getString(AnalyticsPropertyKey.ANALYTICS_ENDPOINT_URL.name, null)

    fun getApiKey(): String? = prefs.getString(AnalyticsPropertyKey.ANALYTICS_API_KEY.name, null)

    fun getApiAuth() = prefs.getString(AnalyticsPropertyKey.ANALYTICS_API_AUTH.name, null)

    fun getInstanceId(): String? = prefs.getString(AnalyticsPropertyKey.ANALYTICS_INSTANCE_ID.name, null)

    fun isVideoRecordingEnabled(): Boolean = prefs.getBoolean(AnalyticsPropertyKey.VIDEO_RECORDING_ENABLED.name, false)

    override fun getPrefsName(): String = "AnalyticsPropertiesPreferences"

    /**
     * A null flag becomes false, so it is stored rather than removing the key. A null string takes
     * saveValue's null branch and removes the key.
     */
    override fun saveProperty(property: AnalyticsPropertyKey, properties: AnalyticsProperties): Boolean {
        var value: Any? = null
        when (property) {
            AnalyticsPropertyKey.ANALYTICS_IS_ENABLED -> value = properties.isAnalyticsEnabled ?: false
            AnalyticsPropertyKey.ANALYTICS_ENDPOINT_URL -> value = properties.endpointUrl
            AnalyticsPropertyKey.ANALYTICS_API_KEY -> value = properties.apiKey
            AnalyticsPropertyKey.ANALYTICS_API_AUTH -> value = properties.apiAuth
            AnalyticsPropertyKey.ANALYTICS_INSTANCE_ID -> value = properties.instanceId
            AnalyticsPropertyKey.VIDEO_RECORDING_ENABLED -> {
                // Only the first ANDROID entry counts: for example, [IOS true, ANDROID null]
                // stores false, and so does a list with no ANDROID entry.
                value = properties.videoSettings
                    ?.firstOrNull { it?.platform == VideoSettings.Platform.ANDROID }
                    ?.videoRecordingEnabled ?: false
            }
        }
        return saveValue(property.name, value)
    }

    /**
     * Constant names are the preference keys, so renaming a constant leaves its old stored value
     * behind under the old name.
     */
    enum class AnalyticsPropertyKey {
        ANALYTICS_IS_ENABLED,
        ANALYTICS_ENDPOINT_URL,
        ANALYTICS_API_KEY,
        ANALYTICS_API_AUTH,
        ANALYTICS_INSTANCE_ID,
        VIDEO_RECORDING_ENABLED
    }

    override fun clearAll() {
        prefs.edit().clear().apply()
    }

    companion object
}
