package app.di4

import android.content.Context
import app.blackberry.CustomTabsSettings
import net.openid.appauth.f_2

class AuthServiceFactory4 {

    fun createAuthService(
        context: Context?,
        appConfigManager: CustomTabsSettings,
        connectionBuilder: fj.a_2
    ): f_2? {
        val configuration = dj.a_2.b_2()
            .c(connectionBuilder)
            .b(appConfigManager.browserMatcher)
            .a()

        // A null context, or any NullPointerException during construction, makes this return null
        // instead of throwing.
        return try {
            f_2(context!!, configuration)
        } catch (e: NullPointerException) {
            null
        }
    }
}
