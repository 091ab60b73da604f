package auth

import app.oauth.MockTokenProvider
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.c_2

/**
 * The flag picks MockTokenProvider, built from the same service configuration; otherwise a plain
 * c_2 is returned.
 */
abstract class AuthServiceFactory {
    companion object {
        @JvmStatic
        fun create(
                serviceConfig: AuthorizationServiceConfiguration,
                mockOauthProvider: Boolean
        ): c_2 = if (mockOauthProvider) MockTokenProvider(serviceConfig)
            else c_2(serviceConfig)
    }
}
