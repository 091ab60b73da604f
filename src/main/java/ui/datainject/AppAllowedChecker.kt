/*
 * Decides whether this app's package may run. An absent or empty allowed list permits it, and
 * otherwise the package must be listed. Custom properties that declare allowed apps override that
 * result and supply the redirect URL.
 */
package ui.datainject

import android.content.Context
import com.zennetec.custom_properties.CustomProperties

class AppAllowedChecker {

    companion object Factory {
        fun createState(
            allowedMobileApps: List<String>?,
            customProps: CustomProperties?,
            context: Context,
        ): AppIsAllowedState {
            var isAllowed = allowedMobileApps.isNullOrEmpty() || allowedMobileApps.contains(context.packageName)
            var redirectUrl: String? = null
            if (customProps?.hasAllowedMobileApps() == true) {
                isAllowed = customProps.isPackageAllowed(context.packageName)
                redirectUrl = customProps.blockedAppRedirect
            }
            return AppIsAllowedState(isAllowed, redirectUrl)
        }
    }
}
