/*
 * Read-only view of the navigation state and of the stale screens, both for the current stack and
 * keyed by id across all stacks.
 */
package navigation.screens

import app.core.NavigationState
import navigation2.Screen

/**
 * The stale screens now: of the applet (or stack outside the tabs) the user is on, and of all of
 * them by id.
 */
interface StaleScreenStatusProvider {
    val navigationState: NavigationState

    val staleScreens: Set<Screen>

    val staleScreenMap: Map<String, Set<Screen>>
}
