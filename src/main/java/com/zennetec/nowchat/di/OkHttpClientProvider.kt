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
import ki.O
import ki.t
import javax.inject.Provider

class OkHttpClientProvider constructor(
        private val authorizationHeader: Provider<String?>,
        private val nowChat: dagger.Lazy<NowChat>,
        private val authTokenRepo: AuthTokenRepo,
        private val baseUrlProvider: Provider<String>,
        cookieManager: CookieManager,
        socketFactory: dagger.Lazy<SocketFactory?>,
        connectionSpecs: List<l_2>?
) : Provider<a0_2> {
    val socketFactory = socketFactory
    private val cookieJar = x_2(cookieManager)
    /**
     * Accept is set on every request, but the X-End-User, X-User-Activity and cookie-first headers
     * only go to the instance host; custom headers from the callback go to all hosts and are added
     * last.
     */
    private val defaultHeadersInterceptor = w_2 { chain ->
        val reqBuilder = chain.s().h().apply {
            e("Accept", "application/json")
            if (isInstanceUrl(chain.s().j())) {
                a("X-End-User", "true")
                a("X-User-Activity", "true")
                a("X-AuthorizeByCookieFirst", "true")
            }
            nowChat.get().nowChatCallback?.provideCustomHttpHeaders()?.forEach { a(it.key, it.value) }
        }
        chain.b(reqBuilder.b())
    }
    private val connectionSpecs = connectionSpecs

    /**
     * Requests for which the server reports an expired session with a status other than a plain 401,
     * e.g. cs/consumerAccount ... sync answering 403.
     */
    private val customAuthErrorResponses: List<(c0_2, e0_2) -> Boolean> = listOf(
        { request: c0_2, response: e0_2 ->
            request.j().d().O("cs/consumerAccount")
                    && request.j().d().t("sync")
                    && response.n() == 403
        },
        { request: c0_2, response: e0_2 ->
            request.j().d().O("cs_message")
                    && (response.n() == 403 || response.n() == 401 || response.n() == 400)
        }
    )

    /**
     * Adds the X-UserToken header only when a CSRF token is stored; otherwise the builder is
     * returned unchanged.
     */
    private fun addCsrfUserToken(reqBuilder: c0_2.a_2): c0_2.a_2 {
        authTokenRepo.csrfUserToken?.let { usrTokenHeader ->
            reqBuilder.a("X-UserToken", usrTokenHeader)
        }
        return reqBuilder
    }

    private fun isCustomAuthError(req: c0_2, res: e0_2): Boolean {
        customAuthErrorResponses.forEach {
            if (it(req, res)) return true
        }
        return false
    }

    val authInterceptor = w_2 { chain ->
        val reqBuilder = chain.s().h()
        // Requests to other hosts get no CSRF token or Authorization header and do not change the
        // token state.
        if (!isInstanceUrl(chain.s().j())) {
            chain.b(reqBuilder.b())
        } else {
            addCsrfUserToken(reqBuilder)
            authorizationHeader.get()?.let { nonNullHeader ->
                reqBuilder.e("Authorization", nonNullHeader)
            }
            var res = chain.b(reqBuilder.b())
            when {
                !res.v() -> when (res.n()) {
                    401 -> {
                        // Compare the CSRF token returned by the server with the one sent in the request
                        val usrTokenRes = res.r("X-UserToken-Response")
                        val userTokenReq = res.r("X-UserToken-Request")
                        // If the server sent a new CSRF token, store it and send the request again
                        if (usrTokenRes != null && usrTokenRes != userTokenReq) {
                            authTokenRepo.csrfUserToken = usrTokenRes
                            addCsrfUserToken(reqBuilder)
                            res = chain.b(reqBuilder.b())
                        }
                    }
                    else -> {}
                }
            }
            when {
                // This checks the final response, so a 401 that succeeds after the retry does not
                // invalidate the token.
                !res.v() && (res.n() == 401 || isCustomAuthError(reqBuilder.b(), res)) -> {
                    // Authentication failed: mark the token invalid and notify the callback
                    NowChatLog.d("Network: 401, calling auth invalidated callback")
                    authTokenRepo.tokenState = AuthTokenRepo.TokenState.INVALID
                    nowChat.get().nowChatCallback.authBecameInvalid()
                }
                // Any successful instance response marks the token valid again, even after an
                // earlier failure.
                res.v() -> {
                    authTokenRepo.tokenState = AuthTokenRepo.TokenState.VALID
                }
            }
            res
        }
    }

    private val cookieInterceptor = w_2 { chain ->
        val res = chain.b(chain.s())
        // copy the cookies set by the response into Android's cookie manager
        val setCookieValues = res.s("Set-Cookie")
        // Each Set-Cookie header is also stored in the WebKit cookie store under the request URL,
        // so WebViews share the session cookies.
        setCookieValues?.forEach { android.webkit.CookieManager.getInstance().setCookie(res.y()?.G()?.j().toString(), it) }
        res
    }

    /**
     * Matches on host only, so scheme, port and path are ignored. A base URL that fails to parse
     * matches no request.
     */
    private fun isInstanceUrl(url: v_2): Boolean =
            url.i() == v_2.l.f(baseUrlProvider.get())?.i() ?: false

    val builder: a0_2.a_2
        get() {
            // Read timeout is 60 s and connect timeout is 10 s. Interceptors run in the order they
            // are added: default headers first, then auth, then cookies.
            return a0_2.a_2()
                    .L(60, TimeUnit.SECONDS)
                    .N(10, TimeUnit.SECONDS)
                    .f(cookieJar)
                    .a(defaultHeadersInterceptor)
                    .a(authInterceptor)
                    .a(cookieInterceptor).also { builder ->
                        socketFactory.get()?.let {
                            builder.M(it)
                        }
                        connectionSpecs?.let {
                            builder.e(it)
                        }
                    }
        }

    /**
     * Every call builds a new client with its own connection pool.
     */
    override fun get(): a0_2 {
        return builder.c()
    }
}
