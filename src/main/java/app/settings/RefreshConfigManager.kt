/*
 * Holds the current refresh configuration and publishes a ConfigurationUpdate when new mobile
 * properties produce a different one. It starts from a DefaultConfiguration built from the API
 * version, and the BehaviorSubject replays the latest update to each new subscriber.
 * onPropertiesChanged parses the entity field by field, falling back to defaults, and replaces
 * configuration before emitting.
 */
package app.settings

import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import brarodor.SdkProvider

class RefreshConfigManager(private val apiVersionProvider: SdkProvider) : SettingsSource  {

    private val defaultConfiguration = RefreshConfiguration.DefaultConfiguration(
        isDefaultFeatureEnabled(),
        DefaultSettings.default,
        1)
    private val initialUpdate = ConfigurationUpdate(defaultConfiguration, defaultConfiguration)

    private val updateSubject: Subject<ConfigurationUpdate> = BehaviorSubject.createDefault(initialUpdate)

    override val updates: Observable<ConfigurationUpdate>
        get() = updateSubject

    override var configuration: RefreshConfiguration = defaultConfiguration
        private set

    private fun isDefaultFeatureEnabled() = apiVersionProvider.apiVersion.isEnabled

    private fun parseConfiguration(entity: MobilePropertiesEntity?): RefreshConfiguration {
        val featureWasEnabled: Boolean = entity?.clientRefresh?.enabled ?: isDefaultFeatureEnabled()
        // An unrecognised scope string throws IllegalArgumentException out of onPropertiesChanged,
        // and configuration is left unchanged.
        val scope = entity?.clientRefresh?.refreshScope?.let { with(RefreshScope) { it.parse() } }
            ?: DefaultSettings.default
        val prefetch: Int = entity?.clientRefresh?.prefetchCount ?: 1
        return RefreshConfiguration.PropertiesConfiguration(featureWasEnabled, scope, prefetch)
    }
    override fun onPropertiesChanged(entity: MobilePropertiesEntity?) {
        val oldConfig = configuration
        configuration = parseConfiguration(entity)
        // Data-class equality also compares the subclass. The first properties change therefore
        // emits even when its values equal the defaults.
        if (configuration != oldConfig) {
            updateSubject.onNext(ConfigurationUpdate(oldConfig, configuration))
        }
    }
}
