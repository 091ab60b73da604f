package auth

import app.oauth.MockTokenProvider
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthState

/**
 * The flag picks MockTokenProvider, built from the same service configuration; otherwise a plain
 * AuthState is returned.
 */
abstract class AuthServiceFactory {
    companion object {
        @JvmStatic
        fun create(
                serviceConfig: AuthorizationServiceConfiguration,
                mockOauthProvider: Boolean
        ): AuthState = if (mockOauthProvider) MockTokenProvider(serviceConfig)
            else AuthState(serviceConfig)
    }
}
