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
import dg.a_2
import rg.b_2
import rg.v_2
import sg.c_2

@NowChatScope
internal class ChatService constructor(
    private val platformRepo: a_2<PlatformRepo>,
    private val ambClient: a_2<AMBClient>,
    private val incomingMessageDispatcher: IncomingMessageDispatcher,
    private val sessionInformation: SessionInformationDao,
    private val brandingSettings: BrandingSettingsDao,
    private val sessionContextDao: SessionContextDao,
    val channelIdProvider: sh.a_2<String?>,
    private val systemTopicStarter: SystemTopicStarter,
    private val contactSupportManager: ContactSupportManager,
    private val disableBrandingSettings: Boolean,
    private val chatRepo: ChatRepo,
    private val messageSyncService: MessageSyncService
) {

    private var ambChatChannelDisposable: c_2? = null

    var startSessionInformation: StartSessionInformation? = null
        set(value) {
            field = value
            // Every assignment, including null, re-initializes the chat repo with the new session
            // id, conversations and conversation id.
            chatRepo.initializeChatRepo(value?.sessionId, value?.messages?.conversations, value?.conversationId)
        }

    private fun listenToAMBChannel() {
        val channelId = channelIdProvider.get()
        NowChatLog.i("NowChat: Starting listening to amb channel $channelId")
        if (!channelId.isNullOrBlank()) {
            ambChatChannelDisposable = ambClient.get().getChannelObservable(channelId).m {
                incomingMessageDispatcher.canHandleMessage(it.message)
            }.J({
                NowChatLog.d("AMB_CHAT: $it")
                incomingMessageDispatcher.dispatchMessage(it.message)
            }, { NowChatLog.e("AMB_ERROR: $it") })
        } else {
            // A null or blank channel id fails this step, so the later subscribe steps and the
            // CONNECTED update are not reached.
            throw Throwable()
        }
    }

    private fun subscribeToAMB() {
        val channelId = channelIdProvider.get()
        // Blank counts as missing here, while disconnectFromAMB only checks for null.
        if (channelId.isNullOrBlank())
            throw Throwable("No channelId found")
        NowChatLog.i("NowChat: Subscribing to $channelId")
        ambClient.get().subscribe(channelId)
    }

    private fun handleStartSessionInformation(information: StartSessionInformation): b_2 {
        return b_2.A { sessionInformation.insert(information) }
    }

    // NOTE: if the connectToAmb function throws, the contact support will not automatically be connected to
    fun connectToAmb(): b_2 {
        return v_2.w {
            sessionContextDao.get()
        }.s { sessionContext ->
            if (sessionContext.ambState == AMBConnectionState.CONNECTED) {
                NowChatLog.i("NowChat: Already connected to AMB, not reconnecting")
                return@s b_2.l()
            } else {
                NowChatLog.i("NowChat: Connecting to amb")
                // each following step is wrapped as a completable and run after the previous one
                return@s ambClient.get().connect()
                    .g(kh.b_2.a(::listenToAMBChannel))
                    .g(kh.b_2.a(::subscribeToAMB))
                    .g(kh.b_2.a(contactSupportManager::subscribeToSupportQueueChannel))
                    .g(kh.b_2.a {
                        // The state is marked CONNECTED only after connect, listen and both
                        // subscriptions succeed, so a failure leaves the state untouched and a
                        // later call retries the whole chain.
                        sessionContextDao.applyUpdate {
                            ambState = AMBConnectionState.CONNECTED
                        }
                    })
            }
        }
    }

    fun disconnectFromAMB(): b_2 {
        // Each disconnect step has its errors swallowed, so one failing step does not stop the
        // rest and the returned completable always completes.
        return b_2.p {
            val channelId = channelIdProvider.get()
            if (channelId != null) {
                NowChatLog.i("NowChat: Disconnecting from amb channel $channelId")
                ambClient.get().unsubscribe(channelId)
            } else {
                NowChatLog.i("NowChat: Null channel id")
                // This value is discarded, so a null channel id only logs and skips the
                // unsubscribe.
                b_2.l()
            }
        }.K()
            .g(contactSupportManager.disconnect().K())
            .g(b_2.B { ambChatChannelDisposable?.d() }.K())
            .g(ambClient.get().disconnect().K())
            .x {
                NowChatLog.d("NowChat: Successfully disconnected from AMB")
            }
            .v {
                NowChatLog.e("NowChat: Error disconnecting\n${it.getStackTrackString()}")
            }
    }

    fun establishUserSession(createNewSession: Boolean = false): b_2 {
        val sessionInformation = startSessionInformation
        // A cached session is reused unless a new one is requested; either path stores the
        // information through sessionInformation.insert.
        if (sessionInformation != null && !createNewSession) {
            return handleStartSessionInformation(sessionInformation)
        }
        return platformRepo.get().fetchStartSession().s {
            // Assigning through the property setter also re-initializes the chat repo before the
            // information is stored.
            startSessionInformation = it

            NowChatLog.d(String.format("NowChat: New startSessionInformation received with channelId %s", it.channelId))
            handleStartSessionInformation(it)
        }
    }

    fun getBrandingSettings(): b_2 {
        return b_2.p {
            // Fetches only when branding is enabled and nothing is stored yet, so one stored copy
            // is never refreshed.
            if (disableBrandingSettings || brandingSettings.get() != null) {
                b_2.l()
            } else {
                platformRepo.get().getBrandingSettings().n(brandingSettings::insert).x()
            }
        }
    }

    fun getChatSupportQueue(conversationId: String, supportQueueId: String): v_2<SupportQueueResult> {
        return platformRepo.get().getSupportQueue(conversationId, supportQueueId)
    }

    val startSessionRequest: StartSessionRequest
        get() = platformRepo.get().getStartSessionRequest()

    fun hasSession() = v_2.w {
        sessionInformation.get() != null
    }

    /**
     * Any state other than NOT_CONNECTED, including CONNECTED, returns true.
     */
    fun shouldConnectToAmb() = sessionContextDao.get().ambState != AMBConnectionState.NOT_CONNECTED

    fun syncMessages() = messageSyncService.syncMessages().retryIfAuthTokenExpired()
}
