/*
 * Builds OkHttpClients whose interceptors add default headers, attach and refresh the CSRF user
 * token and Authorization header, track whether auth is still valid, and copy response cookies
 * into the Android WebView cookie store. A request is an instance request when its host equals the
 * host of the configured base URL; only those get the end-user headers and auth handling. The auth
 * interceptor reads and updates the CSRF token and token state in AuthTokenRepo and reports lost
 * auth through the NowChat callback. Every get() builds a fresh client.
 */
package com.zennetec.nowchat.di

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.AuthTokenRepo
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Provider

class OkHttpClientProvider constructor(
        private val authorizationHeader: Provider<String?>,
        private val nowChat: dagger.Lazy<NowChat>,
        private val authTokenRepo: AuthTokenRepo,
        private val baseUrlProvider: Provider<String>,
        cookieManager: CookieManager,
        socketFactory: dagger.Lazy<SocketFactory?>,
        connectionSpecs: List<ConnectionSpec>?
) : Provider<OkHttpClient> {
    val socketFactory = socketFactory
    /**
     * OkHttp sends and stores cookies through this java.net CookieManager, while cookieInterceptor
     * separately mirrors Set-Cookie values into the WebView store.
     */
    private val cookieJar = JavaNetCookieJar(cookieManager)
    /**
     * Accept is set with header(), replacing any existing value. The instance-only flags and
     * custom headers use addHeader(), which appends, and custom headers with a null value are
     * skipped.
     */
    private val defaultHeadersInterceptor = Interceptor { chain ->
        val reqBuilder = chain.request().newBuilder().apply {
            header("Accept", "application/json")
            if (isInstanceUrl(chain.request().url)) {
                addHeader("X-End-User", "true")
                addHeader("X-User-Activity", "true")
                addHeader("X-AuthorizeByCookieFirst", "true")
            }
            nowChat.get().nowChatCallback?.provideCustomHttpHeaders()?.forEach { header -> header.value?.let { addHeader(header.key, it) } }
        }
        chain.proceed(reqBuilder.build())
    }
    private val connectionSpecs = connectionSpecs

    /**
     * Requests for which the server reports an expired session with a status other than a plain 401,
     * e.g. cs/consumerAccount ... sync answering 403.
     */
    private val customAuthErrorResponses: List<(Request, Response) -> Boolean> = listOf(
        { request: Request, response: Response ->
            request.url.encodedPath.contains("cs/consumerAccount")
                    && request.url.encodedPath.endsWith("sync")
                    && response.code == 403
        },
        { request: Request, response: Response ->
            request.url.encodedPath.contains("cs_message")
                    && (response.code == 403 || response.code == 401 || response.code == 400)
        }
    )

    /**
     * Uses header(), so a retry replaces the earlier X-UserToken value rather than adding a second
     * one. Nothing is set when no token is stored.
     */
    private fun addCsrfUserToken(reqBuilder: Request.Builder): Request.Builder {
        authTokenRepo.csrfUserToken?.let { usrTokenHeader ->
            reqBuilder.header("X-UserToken", usrTokenHeader)
        }
        return reqBuilder
    }

    private fun isCustomAuthError(req: Request, res: Response): Boolean {
        customAuthErrorResponses.forEach {
            if (it(req, res)) return true
        }
        return false
    }

    /**
     * Requests to other hosts pass through untouched. For instance requests, the result decides
     * the shared token state: a 401 or custom auth error after any retry marks the token INVALID
     * and calls authBecameInvalid, a success marks it VALID, and any other failure leaves the
     * state unchanged.
     */
    val authInterceptor = Interceptor { chain ->
        val reqBuilder = chain.request().newBuilder()
        if (!isInstanceUrl(chain.request().url)) {
            chain.proceed(reqBuilder.build())
        } else {
            addCsrfUserToken(reqBuilder)
            authorizationHeader.get()?.let { nonNullHeader ->
                reqBuilder.header("Authorization", nonNullHeader)
            }
            var res = chain.proceed(reqBuilder.build())
            when {
                !res.isSuccessful -> when (res.code) {
                    401 -> {
                        // Compare the CSRF token returned by the server with the one sent in the request
                        val usrTokenRes = res.header("X-UserToken-Response")
                        val userTokenReq = res.header("X-UserToken-Request")
                        // If the server sent a new CSRF token, store it and send the request again
                        if (usrTokenRes != null && usrTokenRes != userTokenReq) {
                            authTokenRepo.csrfUserToken = usrTokenRes
                            addCsrfUserToken(reqBuilder)
                            // The first response is closed before the request is sent again, and
                            // there is only one retry whatever the second response is.
                            res.close()
                            res = chain.proceed(reqBuilder.build())
                        }
                    }
                    else -> {}
                }
            }
            when {
                // The request passed in is rebuilt after any token update, so its URL is the same
                // one that was sent.
                !res.isSuccessful && (res.code == 401 || isCustomAuthError(reqBuilder.build(), res)) -> {
                    // Authentication failed: mark the token invalid and notify the callback
                    NowChatLog.d("Network: 401, calling auth invalidated callback")
                    authTokenRepo.tokenState = AuthTokenRepo.TokenState.INVALID
                    nowChat.get().nowChatCallback.authBecameInvalid()
                }
                res.isSuccessful -> {
                    authTokenRepo.tokenState = AuthTokenRepo.TokenState.VALID
                }
            }
            res
        }
    }

    private val cookieInterceptor = Interceptor { chain ->
        val res = chain.proceed(chain.request())
        // copy the cookies set by the response into Android's cookie manager
        val setCookieValues = res.headers("Set-Cookie")
        // Cookies are stored under the URL of the request that finally reached the network, which
        // can differ from the original after redirects.
        setCookieValues?.forEach { android.webkit.CookieManager.getInstance().setCookie(res.networkResponse?.request?.url.toString(), it) }
        res
    }

    private fun isInstanceUrl(url: HttpUrl): Boolean =
            url.host == baseUrlProvider.get().toHttpUrlOrNull()?.host ?: false

    /**
     * Interceptors run in the order added: default headers, then auth, then the cookie copy. Each
     * access returns a new builder with 60 s read and 10 s write timeouts. socketFactory and
     * connectionSpecs are applied only when non-null; otherwise OkHttp's defaults stay.
     */
    val builder: OkHttpClient.Builder
        get() {
            return OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .addInterceptor(defaultHeadersInterceptor)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(cookieInterceptor).also { builder ->
                        socketFactory.get()?.let {
                            builder.socketFactory(it)
                        }
                        connectionSpecs?.let {
                            builder.connectionSpecs(it)
                        }
                    }
        }

    /**
     * Each call builds a separate client from a new builder.
     */
    override fun get(): OkHttpClient {
        return builder.build()
    }
}
