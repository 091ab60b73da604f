/*
 * Models navigable screens as a sealed hierarchy and builds them from navigation entries or
 * destinations. createFromState hands a non-null entry's destination and id to createScreen, which
 * picks the subtype from the destination type. Destination types that no branch matches throw
 * ScreenRefreshError.Expired instead of yielding null.
 */
package navigation2

import app.notify.ScreenRefreshError
import com.zennetec.mobilesky.ui.dynamic_menu.core.NavigationEntry
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreenType

sealed class Screen private constructor(open val id: String) {

    data class AlpScreen(override val id: String) : Screen(id)

    sealed class DocumentBasedScreen private constructor(id: String) : Screen(id) {
        /**
         * For each document-based screen, its documentId is also passed up as the screen id, so
         * both hold the same value.
         */
        data class DocumentScreen(val documentId: String) : DocumentBasedScreen(documentId)
        data class RedirectionScreen(val documentId: String) : DocumentBasedScreen(documentId)
        data class StaticScreen(val documentId: String) : DocumentBasedScreen(documentId)
    }

    companion object {
        /**
         * A null entry gives null without throwing; a non-null entry uses its id as the screen
         * id.
         */
        fun createFromState(state: NavigationEntry?): Screen? =
            state?.let {
                createScreen(it.destination, it.id)
            }

        fun createScreen(destinationScreen: DestinationScreen, screenId: String): Screen =
            when (destinationScreen.destinationScreenType) {
                // ALP screens take the destination's own screenId and ignore the screenId
                // argument, unlike the three document-based branches.
                DestinationScreenType.ALP -> AlpScreen(destinationScreen.screenId)
                DestinationScreenType.REDIRECTION -> DocumentBasedScreen.RedirectionScreen(screenId)
                DestinationScreenType.DOCUMENT -> DocumentBasedScreen.DocumentScreen(screenId)
                DestinationScreenType.STATIC_SCREEN -> DocumentBasedScreen.StaticScreen(screenId)
                else -> null
            } ?: throw ScreenRefreshError.Expired
    }
}
