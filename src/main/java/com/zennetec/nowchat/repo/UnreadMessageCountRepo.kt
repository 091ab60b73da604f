package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.PlatformService
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reads the number of messages the signed-in consumer has not read yet.
 */
class UnreadMessageCountRepo internal constructor(
    private val platformService: Lazy<PlatformService>,
    private val authManager: Lazy<AuthManager>,
    private val nowChat: NowChat
) {

    /**
     * The host's current token is handed to the auth manager first, so the request carries it. A
     * missing count reads as 0.
     */
    fun fetchUnreadMessageCount(): Single<Int> =
        Single.defer {
            authManager.get().processUserToken(nowChat.nowChatCallback.token)
                .andThen(platformService.get().fetchUnreadMessageCount())
                .doOnSubscribe {
                    nowChat.nowChatCallback.startFirebaseTracing("cs/consumerAccount/unreadMessage", emptyMap())
                }
                .doFinally { nowChat.nowChatCallback.stopFirebaseTracing("cs/consumerAccount/unreadMessage") }
                .map { it.result?.count ?: 0 }
        }.subscribeOn(Schedulers.io())
}
