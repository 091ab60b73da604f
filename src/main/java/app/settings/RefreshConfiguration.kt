/*
 * Describes the client refresh settings: whether the feature is on, which tabs a refresh covers,
 * and a prefetch count. The two data subclasses carry the same fields but record where the values
 * came from. Because data-class equality also checks the class, a Default and a Properties
 * configuration with equal values are not equal.
 */
package app.settings

sealed class RefreshConfiguration (
    open val isFeatureEnabled: Boolean,
    open val refreshScope: RefreshScope,
    open val prefetchCount: Int
)
{

    data class DefaultConfiguration(
        override val isFeatureEnabled: Boolean,
        override val refreshScope: RefreshScope,
        override val prefetchCount: Int)
         : RefreshConfiguration(isFeatureEnabled, refreshScope, prefetchCount) {
        /**
         * The prefix tells defaults apart from parsed values in logs, such as those printed by
         * ConfigurationUpdate.
         */
        override fun toString() = "Default(featureEnabled=$isFeatureEnabled, refreshScope=$refreshScope, prefetchCount=$prefetchCount)"
    }
    data class PropertiesConfiguration(
        override val isFeatureEnabled: Boolean,
        override val refreshScope: RefreshScope,
        override val prefetchCount: Int)
        : RefreshConfiguration(isFeatureEnabled, refreshScope, prefetchCount) {
        override fun toString() = "Properties(featureEnabled=$isFeatureEnabled, refreshScope=$refreshScope, prefetchCount=$prefetchCount)"
    }
}
