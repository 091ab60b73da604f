/*
 * AuthState subclass that returns fixed values: each refresh request is built against the given
 * service configuration with a placeholder client id, scope and refresh token, and the access
 * token is a constant string.
 */
package app.oauth

import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.AuthState

class MockTokenProvider(private val serviceConfig: AuthorizationServiceConfiguration) : AuthState() {
    override fun createTokenRefreshRequest(): TokenRequest {
        val tokenRequest = TokenRequest.Builder(
                serviceConfig,
                "mockClientId"
            )
            .setGrantType("refresh_token")
            .setScope("scope")
            .setRefreshToken("refreshToken")
            .build()
        return tokenRequest
    }

    override fun getAccessToken(): String {
        return "mockAccessToken"
    }
}
