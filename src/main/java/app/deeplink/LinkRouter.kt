/*
 * Turns a link-handling result into a DestinationScreen, then either pushes it onto a given
 * DestinationStack or opens it in a SingleTabActivity. Both public methods build the screen
 * through createDestination. When it returns null, neither method navigates anywhere.
 */
package app.deeplink

import android.content.Context
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ManagedLinkHandler.LinkHandlingResult

class LinkRouter {

    /**
     * The branch order matters: an already-handled link gives null first, then a mobile deep link
     * resolves from its custom-scheme URI, and anything else falls back to the original URL. A
     * result flagged as a mobile deep link whose mobileDeepLink is null also gives null.
     */
    private fun createDestination(linkHandlingResult: LinkHandlingResult, originalUrl: String): DestinationScreen? {
        return when {
            linkHandlingResult.isHandled -> null
            linkHandlingResult.isMobileDeepLink -> linkHandlingResult.mobileDeepLink?.let {
                DeepLinkDestinations.fromUri(it.customSchemeLink)
            }
            else -> DeepLinkDestinations.fromUrl(originalUrl)
        }
    }

    fun routeToListener(linkHandlingResult: LinkHandlingResult, destinationStack: DestinationStack?, originalUrl: String) {
        val destinationScreen = createDestination(linkHandlingResult, originalUrl)
        if (destinationScreen != null) {
            // With a null stack the destination is dropped and nothing is shown.
            destinationStack?.push(destinationScreen)
        }
    }

    fun routeToActivity(linkHandlingResult: LinkHandlingResult, context: Context, originalUrl: String) {
        val destinationScreen = createDestination(linkHandlingResult, originalUrl)
        if (destinationScreen != null) {
            SingleTabActivity.launch(context, destinationScreen)
        }
    }
}
