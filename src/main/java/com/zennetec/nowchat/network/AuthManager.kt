package com.zennetec.nowchat.network

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.AuthTokenRepo
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Completable

@NowChatScope
open class AuthManager internal constructor(
    private val authTokenRepo: AuthTokenRepo,
    private val unreadMessageCountPoller: UnreadMessageCountPoller
) {

    fun isLoggedIn(): Boolean = authTokenRepo.isLoggedIn()

    fun logout() {
        // the token is cleared whether or not the unread message count poller is polling
        authTokenRepo.clear()
    }

    fun processUserToken(authToken: AuthToken): Completable =
            if (authToken.value.isEmpty()) {
                // An empty token fails at once without touching the repo; a non-empty token is
                // stored only when the Completable is subscribed.
                Completable.error(AuthManager.NullTokenException())
            } else Completable.fromAction { authTokenRepo.authToken = authToken }


    /**
     * Signals an empty token value
     */
    class NullTokenException : Exception()
    /**
     * Carries the [HttpException] for a token that was not accepted
     */
    class InvalidTokenException(val httpException: HttpException) : Exception()

    class InstancePluginNotInstalledException : Exception()
}
