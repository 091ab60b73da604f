/*
 * Creates an AppAuth AuthorizationService whose configuration uses the given connection builder
 * and takes its browser matcher from CustomTabsSettings.intentLauncher.
 */
package app.di4

import android.content.Context
import app.blackberry.CustomTabsSettings
import net.openid.appauth.AuthorizationService

class AuthServiceModule {

    fun createAuthService(
        context: Context?,
        appConfigManager: CustomTabsSettings,
        connectionBuilder: net.openid.appauth.connectivity.ConnectionBuilder
    ): AuthorizationService? {
        // The configuration is built before the try, so an exception thrown here, or while reading
        // intentLauncher, propagates instead of becoming null.
        val configuration = net.openid.appauth.AppAuthConfiguration.Builder()
            .setConnectionBuilder(connectionBuilder)
            .setBrowserMatcher(appConfigManager.intentLauncher)
            .build()

        // A null context, or any NullPointerException during construction, makes this return null
        // instead of throwing.
        return try {
            AuthorizationService(context!!, configuration)
        } catch (e: NullPointerException) {
            null
        }
    }
}
