/*
 * A sealed set of refresh session events: two stateless singletons for refresh on and off, and a
 * menu request that carries a screen id and a destination stack, both nullable.
 */
package app.listener

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack

/**
 * Events of the screen refresh session, handed to a [ResultListener]: refresh switched on or off,
 * and a screen asking for its menu.
 */
sealed class SessionListener {

    object Connected : SessionListener()

    object Disconnected : SessionListener()

    class MenuRequest(val screenId: String?, val stack: DestinationStack?) : SessionListener()
}
