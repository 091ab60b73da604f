/*
 * Holds a deep link's custom-scheme URI with two match flags.
 */
package app.deeplink

import android.net.Uri

data class MobileDeepLink(
    val isFirebaseLink: Boolean,
    val isCustomSchemeMatch: Boolean,
    val customSchemeLink: Uri
)
