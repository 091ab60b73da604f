/*
 * Keeps a token in the SsoAuthManager's ssoId and exchanges it over HTTP headers. addCsrfHeader
 * attaches the token to outgoing requests. updateCsrfToken takes a replacement token from a 401
 * response.
 */
package app.account

import android.text.TextUtils
import com.zennetec.sdk.auth.SsoAuthManager
import okhttp3.Request
import okhttp3.Response

class AuthTokenInterceptor(val authenticationManager: SsoAuthManager) {

    fun addCsrfHeader(requestBuilder: Request.Builder): Request.Builder {
        // A null or empty ssoId leaves the builder without the header.
        authenticationManager.ssoId?.takeIf { it.isNotEmpty() }
                ?.let { requestBuilder.header("X-UserToken", it) }
        return requestBuilder
    }

    fun updateCsrfToken(response: Response): Boolean {
        return (!response.isSuccessful && response.code == 401)
                .takeIf { it }
                ?.let {
                    val tokenResponse = response.header("X-UserToken-Response")
                    val tokenRequest = response.header("X-UserToken-Request")

                    // Only a non-empty returned token that differs from the one the request sent
                    // is saved; true reports that the token changed.
                    if (!TextUtils.isEmpty(tokenResponse) && tokenResponse != tokenRequest) {
                        timber.log.Timber.i("Updating csrf token")
                        authenticationManager.ssoId = tokenResponse
                        return true
                    }
                    return false
                } ?: false
    }

    companion object
}
