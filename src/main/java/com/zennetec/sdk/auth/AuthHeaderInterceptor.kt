/*
 * OkHttp interceptor that rebuilds each outgoing request with added headers. These are a
 * cookie-first flag chosen from the Reauth-Token header, a CSRF header supplied by the helper, and
 * an interactive-session flag when the instance was built with one.
 */
package com.zennetec.sdk.auth

import app.account.AuthTokenInterceptor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
        private val authenticationManager: SsoAuthManager,
        private val csrfUserTokenHelper: AuthTokenInterceptor,
        private val interactiveSession: Boolean) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val sses = chain.request().header("Reauth-Token")
        if (sses.isNullOrEmpty()) {
            // Without a re-auth token, cookie auth goes first whenever the manager is ready
            requestBuilder.header(
                "X-AuthorizeByCookieFirst",
                authenticationManager.isReady.toString()
            )
        } else {
            // Any non-empty Reauth-Token forces "false", whatever the manager's readiness.
            requestBuilder.header("X-AuthorizeByCookieFirst", "false")
        }
        csrfUserTokenHelper.addCsrfHeader(requestBuilder)

        // The flag is only ever added as "true"; non-interactive sessions send no such header at
        // all.
        if (interactiveSession) {
            requestBuilder.header("X-Interactive-Session", "true")
        }
        return chain.proceed(requestBuilder.build())
    }

    companion object
}
