package com.zennetec.mobilesky.utils

import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import javax.inject.Provider
import app.main.NoOpCallbacks
import io.reactivex.rxjava3.disposables.Disposable
import secure.storage.PreferenceProvider
import app.support.PrefsStore

/**
 * Manages local preferences and server properties for chart accessibility.
 * This class ensures that the app respects the server's chart accessibility requirements
 * while allowing for user-defined overrides when necessary.
 */
class ChartAccessibilityPrefs(
    preferenceProvider: PreferenceProvider,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesPreferences>,
): PrefsStore(preferenceProvider), NoOpCallbacks {

    /**
     * Starts as false until server properties or a local override post a value.
     */
    val accessibilityLiveData = MutableLiveData(false)
    private var chartSubscription : Disposable? = null

    /**
     * The subscription is made at construction; onSessionReset subscribes again and saveCredentials
     * disposes it.
     */
    init {
        subscribeToServerProperties()
        ServiceNow.getInstance().addListener(this)
    }

    /**
     * Handles changes in server properties related to chart accessibility.
     *
     * This method is triggered when the server updates its properties.
     * It checks if the chart accessibility requirement has changed and updates local settings accordingly.
     *
     * @param changes The PropertyChanges object containing the updated properties
     */
    private fun onServerPropertiesChanged(changes: ServerPropertiesPreferences.PropertyChanges?) {
        // Get the list of changed properties, or an empty list if no changes
        val keys = changes?.keys ?: listOf()

        // Check if chart accessibility settings have been updated
        if (keys.contains(ServerPropertiesPreferences.PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED)) {

            // Read before the override check so a server change is posted only when the user has
            // no local override.
            val serverRequired = isServerAccessibilityRequired()

            if (!isAccessibilityOverrideAvailable()) {
                // If no accessibility override is available, clear any local preference
                clearLocalPreference()
            } else if (!hasLocalOverride()) {
                // If there's no local override, update the live data with the server's requirement
                accessibilityLiveData.postValue(serverRequired)
            }
        }
        // Reconciles the live data with the computed state after any property change, even an
        // unrelated key. postValue is asynchronous, so value may still hold an earlier posted
        // result.
        if (accessibilityLiveData.value != isChartAccessibilityEnabled()) {
            accessibilityLiveData.postValue(isChartAccessibilityEnabled())
        }
    }

    /**
     * Subscribes to server property changes.
     */
    private fun subscribeToServerProperties() {
        // A null repository or change stream leaves chartSubscription null and no updates arrive.
        chartSubscription = serverPropertiesRepoProvider.get()?.changes?.subscribe {
            onServerPropertiesChanged(it)
        }
    }

    /**
     * Checks if the server requires chart accessibility.
     *
     * @return true if the server requires chart accessibility, false otherwise
     */
    fun isServerAccessibilityRequired(): Boolean {
        return serverPropertiesRepoProvider.get()?.chartAccessibilityRequired ?: false
    }

    /**
     * Checks if chart accessibility settings are available.
     *
     * @return true if chart accessibility settings are available, false otherwise
     */
    fun isAccessibilityOverrideAvailable(): Boolean {
        return serverPropertiesRepoProvider.get()?.hasChartAccessibilitySetting() ?: false
    }

    /**
     * Determines if chart accessibility is enabled for the current session.
     *
     * This method considers the availability of accessibility settings, local preferences,
     * and server requirements to determine the final accessibility state.
     *
     * @return true if chart accessibility is enabled, false otherwise
     */
    fun isChartAccessibilityEnabled(): Boolean {
        // If accessibility settings are not available, always return false
        if (!isAccessibilityOverrideAvailable()) return false

        // If there's a local override, use that value, defaulting to the server requirement
        // If no local override exists, use the server's accessibility requirement
        return if (hasLocalOverride()) {
            // The default value is only used if the key vanishes between the contains check and
            // the read.
            prefs.getBoolean(CHART_ACCESSIBILITY_KEY, isServerAccessibilityRequired())
        } else {
            isServerAccessibilityRequired()
        }
    }

    /**
     * Checks if a local override for chart accessibility exists.
     * @return true if a local override exists, false otherwise
     */
    fun hasLocalOverride(): Boolean = prefs.contains(CHART_ACCESSIBILITY_KEY)

    /**
     * Clears the local chart accessibility preference.
     * This effectively removes any user-defined override, reverting to server settings.
     */
    fun clearLocalPreference() {
        removeKey(CHART_ACCESSIBILITY_KEY)
        // Posts the computed state, which now falls back to the server requirement.
        accessibilityLiveData.postValue(isChartAccessibilityEnabled())
    }

    /**
     * Sets the local chart accessibility preference.
     * This allows the user to override the server-defined preference.
     *
     * @param value The new preference value to set
     */
    fun setLocalPreference(value: Boolean?) {
        // A null value is stored as false, but null itself is posted to the live data.
        putBoolean(CHART_ACCESSIBILITY_KEY, value ?: false)
        accessibilityLiveData.postValue(value)
    }

    companion object {
        /** Name of the preferences file specific to chart accessibility settings */
        private const val PREFS_NAME = "ServiceNowChartAccessibilityPrefs"
        /** Key used to store the chart accessibility preference */
        private const val CHART_ACCESSIBILITY_KEY = "chart_accessibility_enabled"
    }

    /**
     * NoOpCallbacks overrides; only onSessionReset and saveCredentials do work
     */
    override fun refresh() { /* NO OP */ }
    /**
     * onSessionReset subscribes again without disposing any existing subscription.
     */
    override fun onSessionReset() { subscribeToServerProperties() }
    override fun saveCredentials(username: String?, rememberSession: Boolean, url: String?, userType: String?, authType: String?) {
        chartSubscription?.dispose()
    }
    override fun getPrefsName(): String {return PREFS_NAME}
    override fun onResult(success: Boolean) { /* NO OP */ }
}
