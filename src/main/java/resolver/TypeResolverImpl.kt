/*
 * Maps a refresh signal to refresh events, keyed by the same ids as the stale screen map. The
 * configured scope decides which stale screens take part. Each screen then becomes an event
 * carrying the signal's message when its id matches the current navigation id, and a forced
 * refresh without a message otherwise.
 */
package resolver

import app.listener2.RefreshEvent
import app.refresh.RefreshSignal
import app.settings.RefreshScope
import app.settings.SettingsFlowProvider
import navigation.screens.StaleScreenManager
import navigation2.Screen

/**
 * Which screens a refresh signal refreshes, by the configured refresh scope: none, the stale
 * screens of the applet the user is on, or those of every applet. Screens of the applet the user
 * is on show the signal's message; the others refresh without one.
 */
class TypeResolverImpl(
    private val clientRefreshConfigurationObserver: SettingsFlowProvider,
    private val staleScreenManager: StaleScreenManager
) : TypeResolver {

    override fun resolve(signal: RefreshSignal): Map<String, Set<RefreshEvent>> {
        // Read once, so every entry in one call is compared against the same current id.
        val currentId = staleScreenManager.navigationState.id
        val screens: Map<String, Set<Screen>> = when (clientRefreshConfigurationObserver.configuration.refreshScope) {
            RefreshScope.NoneScope -> emptyMap()
            RefreshScope.CurrentTabScope -> mapOf(currentId to staleScreenManager.staleScreens.toSet())
            // toSet copies each set, so later changes to the manager's sets do not alter the
            // result.
            RefreshScope.AllTabsScope -> staleScreenManager.staleScreenMap.mapValues { it.value.toSet() }
        }
        // Example: with current id A, the all-tabs scope, and stale screens in A and B, A's
        // screens get prefetch events with the message and B's get forced refreshes; the
        // current-tab scope yields only prefetch events.
        return screens.mapValues { (id, set) ->
            set.map { screen ->
                if (id == currentId) RefreshEvent.PrefetchRefresh(screen.id, signal.updateMessage)
                else RefreshEvent.ForceRefresh(screen.id)
            }.toSet()
        }
    }
}
