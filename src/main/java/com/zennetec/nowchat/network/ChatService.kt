/*
 * Manages a chat session's network lifecycle: it reuses or fetches start-session data and stores
 * it, connects the AMB client and listens on the session channel, and tears that connection down.
 * connectToAmb reads the stored session context and, unless it is already CONNECTED, runs connect,
 * channel listening, channel subscription and support-queue subscription in that order, marking
 * the context CONNECTED only after every step succeeds. disconnectFromAMB runs the teardown steps
 * with each error swallowed, so later steps still run. Setting startSessionInformation
 * re-initializes the chat repo, and the channel id is read fresh from the provider on each call.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.PlatformRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.getStackTrackString
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

@NowChatScope
internal class ChatService constructor(
    private val platformRepo: Lazy<PlatformRepo>,
    private val ambClient: Lazy<AMBClient>,
    private val incomingMessageDispatcher: IncomingMessageDispatcher,
    private val sessionInformation: SessionInformationDao,
    private val brandingSettings: BrandingSettingsDao,
    private val sessionContextDao: SessionContextDao,
    val channelIdProvider: javax.inject.Provider<String?>,
    private val systemTopicStarter: SystemTopicStarter,
    private val contactSupportManager: ContactSupportManager,
    private val disableBrandingSettings: Boolean,
    private val chatRepo: ChatRepo,
    private val messageSyncService: MessageSyncService
) {

    /**
     * Holds the subscription created by listenToAMBChannel; disconnectFromAMB disposes it.
     */
    private var ambChatChannelDisposable: Disposable? = null

    var startSessionInformation: StartSessionInformation? = null
        set(value) {
            field = value
            // A null value passes nulls for the session id, conversations and conversation id.
            chatRepo.initializeChatRepo(value?.sessionId, value?.messages?.conversations, value?.conversationId)
        }

    private fun listenToAMBChannel() {
        val channelId = channelIdProvider.get()
        NowChatLog.i("NowChat: Starting listening to amb channel $channelId")
        // A null or blank id throws, which fails the connectToAmb chain before subscription and
        // before the state is set to CONNECTED.
        if (!channelId.isNullOrBlank()) {
            // Only messages the dispatcher accepts reach dispatchMessage. A stream error is only
            // logged, and the subscription ends.
            ambChatChannelDisposable = ambClient.get().getChannelObservable(channelId).filter {
                incomingMessageDispatcher.canHandleMessage(it.message)
            }.subscribe({
                NowChatLog.d("AMB_CHAT: $it")
                incomingMessageDispatcher.dispatchMessage(it.message)
            }, { NowChatLog.e("AMB_ERROR: $it") })
        } else {
            throw Throwable()
        }
    }

    private fun subscribeToAMB() {
        val channelId = channelIdProvider.get()
        if (channelId.isNullOrBlank())
            throw Throwable("No channelId found")
        NowChatLog.i("NowChat: Subscribing to $channelId")
        // This is separate from the observable in listenToAMBChannel, which only listens; this
        // call registers the channel with the client.
        ambClient.get().subscribe(channelId)
    }

    private fun handleStartSessionInformation(information: StartSessionInformation): Completable {
        return Completable.fromAction { sessionInformation.insert(information) }
    }

    // NOTE: if the connectToAmb function throws, the contact support will not automatically be connected to
    fun connectToAmb(): Completable {
        return Single.fromCallable {
            sessionContextDao.get()
        }.flatMapCompletable { sessionContext ->
            if (sessionContext.ambState == AMBConnectionState.CONNECTED) {
                NowChatLog.i("NowChat: Already connected to AMB, not reconnecting")
                return@flatMapCompletable Completable.complete()
            } else {
                NowChatLog.i("NowChat: Connecting to amb")
                // each following step is wrapped as a completable and run after the previous one
                return@flatMapCompletable ambClient.get().connect()
                    .andThen(Completable.fromCallable(::listenToAMBChannel))
                    .andThen(Completable.fromCallable(::subscribeToAMB))
                    .andThen(Completable.fromCallable(contactSupportManager::subscribeToSupportQueueChannel))
                    .andThen(Completable.fromCallable {
                        // This runs last, so a failure in any earlier step leaves the state
                        // unchanged and the next call retries the whole sequence.
                        sessionContextDao.applyUpdate {
                            ambState = AMBConnectionState.CONNECTED
                        }
                    })
            }
        }
    }

    fun disconnectFromAMB(): Completable {
        return Completable.defer {
            val channelId = channelIdProvider.get()
            // A null id skips unsubscribing. A blank but non-null id is still passed to
            // unsubscribe.
            if (channelId != null) {
                NowChatLog.i("NowChat: Disconnecting from amb channel $channelId")
                ambClient.get().unsubscribe(channelId)
            } else {
                NowChatLog.i("NowChat: Null channel id")
                Completable.complete()
            }
        }.onErrorComplete()
            .andThen(contactSupportManager.disconnect().onErrorComplete())
            .andThen(Completable.fromCallable { ambChatChannelDisposable?.dispose() }.onErrorComplete())
            .andThen(ambClient.get().disconnect().onErrorComplete())
            .doOnSubscribe {
                NowChatLog.d("NowChat: Successfully disconnected from AMB")
            }
            .doOnError {
                NowChatLog.e("NowChat: Error disconnecting\n${it.getStackTrackString()}")
            }
    }

    /**
     * Cached start-session data is stored again unless createNewSession is true. Otherwise a fresh
     * session is fetched, cached and then stored.
     */
    fun establishUserSession(createNewSession: Boolean = false): Completable {
        val sessionInformation = startSessionInformation
        if (sessionInformation != null && !createNewSession) {
            return handleStartSessionInformation(sessionInformation)
        }
        return platformRepo.get().fetchStartSession().flatMapCompletable {
            // Assigning through the property runs its setter, so the chat repo is re-initialized
            // before the new data is stored.
            startSessionInformation = it

            NowChatLog.d(String.format("NowChat: New startSessionInformation received with channelId %s", it.channelId))
            handleStartSessionInformation(it)
        }
    }

    fun getBrandingSettings(): Completable {
        return Completable.defer {
            // Deferred, so the disabled flag and the stored settings are checked at subscription
            // time. Either one skips the network fetch.
            if (disableBrandingSettings || brandingSettings.get() != null) {
                Completable.complete()
            } else {
                platformRepo.get().getBrandingSettings().doOnSuccess(brandingSettings::insert).ignoreElement()
            }
        }
    }

    fun getChatSupportQueue(conversationId: String, supportQueueId: String): Single<SupportQueueResult> {
        return platformRepo.get().getSupportQueue(conversationId, supportQueueId)
    }

    val startSessionRequest: StartSessionRequest
        get() = platformRepo.get().getStartSessionRequest()

    fun hasSession() = Single.fromCallable {
        sessionInformation.get() != null
    }

    /**
     * This reads the DAO synchronously, not inside a Single. It is true for every state other than
     * NOT_CONNECTED.
     */
    fun shouldConnectToAmb() = sessionContextDao.get().ambState != AMBConnectionState.NOT_CONNECTED

    /**
     * A new conversation has received nothing yet, so there is no serial number to sync from and
     * nothing was missed.
     */
    fun syncMessages(): Completable = Completable.defer {
        if (sessionContextDao.get().lastSerialNumber == null) {
            Completable.complete()
        } else {
            messageSyncService.syncMessages().retryIfAuthTokenExpired()
        }
    }
}
