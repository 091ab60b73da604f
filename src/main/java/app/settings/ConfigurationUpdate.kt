/*
 * Pairs the configuration in force before a change with the one that replaced it. component1 and
 * component2 let callers destructure it as (old, new), and equality and hashing use both halves,
 * in that order.
 */
package app.settings

class ConfigurationUpdate (val oldConfiguration: RefreshConfiguration, val newConfiguration: RefreshConfiguration) {
    operator fun component1() = oldConfiguration
    operator fun component2() = newConfiguration
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ConfigurationUpdate -> false
        oldConfiguration != other.oldConfiguration -> false
        newConfiguration != other.newConfiguration -> false
        else -> true
    }
    /**
     * Example: swapping old and new changes the hash, since old is multiplied by 31 and new is
     * not.
     */
    override fun hashCode() = 31 * oldConfiguration.hashCode() + newConfiguration.hashCode()
    override fun toString() = "ClientRefreshConfigurationUpdated(oldConfiguration=$oldConfiguration, newConfiguration=$newConfiguration)"
}
