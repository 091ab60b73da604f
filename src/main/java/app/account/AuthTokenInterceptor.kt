package app.account

import android.text.TextUtils
import com.zennetec.sdk.auth.SsoAuthManager
import jj.c0_2
import jj.e0_2

class AuthTokenInterceptor(val authenticationManager: SsoAuthManager) {

    fun addCsrfHeader(requestBuilder: c0_2.a_2): c0_2.a_2 {
        // Null or empty ids add no header, so the request goes out without X-UserToken.
        authenticationManager.ssoId?.takeIf { it.isNotEmpty() }
                ?.let { requestBuilder.e("X-UserToken", it) }
        return requestBuilder
    }

    fun updateCsrfToken(response: e0_2): Boolean {
        // Only a failed 401 response is checked for a new token; anything else returns false.
        return (!response.v() && response.n() == 401)
                .takeIf { it }
                ?.let {
                    val tokenResponse = response.r("X-UserToken-Response")
                    val tokenRequest = response.r("X-UserToken-Request")

                    // A token equal to the one just sent would only repeat the same rejection, so
                    // only a new, non-empty value is stored and reported.
                    if (!TextUtils.isEmpty(tokenResponse) && tokenResponse != tokenRequest) {
                        ml.a_2.i("Updating csrf token")
                        authenticationManager.ssoId = tokenResponse
                        return true
                    }
                    return false
                } ?: false
    }

    companion object
}
