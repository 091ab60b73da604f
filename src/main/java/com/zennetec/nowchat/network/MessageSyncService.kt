/*
 * Fetches messages newer than the stored serial number from the platform, saves them as
 * conversation items and stores the server's last-read serial number. All DAO reads happen inside
 * Single.defer, so they run at subscription time, and a missing value becomes an error signal
 * instead of a throw at the call site. Whether session information holds a lastReadMessageId
 * decides two things: GET or POST, and whether the unread-count poller is triggered afterwards.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class MessageSyncService(
    private val sessionInformationDao: SessionInformationDao,
    private val sessionContextDao: SessionContextDao,
    private val platformService: PlatformService,
    private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer,
    private val chatRepo: ChatRepo,
    private val nowChat: NowChat,
    private val unreadMessageCountPoller: UnreadMessageCountPoller
) {

    /**
     * Subscribers see only completion or the first error, because ignoreElement drops the response
     * once the doOnSuccess side effects have run.
     */
    fun syncMessages(): Completable {
        // A throw inside defer is delivered as onError. For example, a null sessionId fails the
        // sync before the platform is called.
        return Single.defer {
            val consumerAccountId = sessionInformationDao.get()?.consumerAccountId
                ?: throw Throwable("Unable to retrieve consumerAccountId")
            val sessionId = sessionInformationDao.get()?.sessionId
                ?: throw Throwable("Unable to retrieve sessionId")
            val lastSerialNumber = sessionContextDao.get().lastSerialNumber
                ?: throw Throwable("Unable to retrieve lastSerialNumber")
            // This value may be null and is read only for the log line below.
            val lastReadSerialNumber = sessionContextDao.get().lastReadSerialNumber

            NowChatLog.d("lastSerialNumber is: $lastSerialNumber and lastReadSerialNumber is: $lastReadSerialNumber")

            when {
                // With no lastReadMessageId the GET call is used, otherwise the POST call. Both
                // receive the same three arguments.
                sessionInformationDao.get()?.lastReadMessageId == null ->
                    platformService.syncMessagesGET(consumerAccountId, sessionId, lastSerialNumber)
                else ->
                    platformService.syncMessagesPOST(consumerAccountId, sessionId, lastSerialNumber)
            }
        }.doOnSuccess { response ->
            NowChatLog.d("Successfully synced messages")
            // An absent message list becomes an empty list. The current conversationId, which may
            // be null, is passed to the transformer. The false flag goes to saveConversationItems
            // as is.
            chatRepo.saveConversationItems(
                messageDataToConversationItemTransformer.convertMessages(
                    response.messages.orEmpty(),
                    sessionInformationDao.get()?.conversationId
                ),
                false
            )

            NowChatLog.d("Last read serial number is ${response.lastReadSerialNumber} and previous lastReadMessageId is ${sessionInformationDao.get()?.lastReadMessageId}")

            // Overwrites the stored read marker with whatever the response reports.
            sessionContextDao.applyUpdate {
                NowChatLog.d("setting lastReadSerialNumber to ${response.lastReadSerialNumber}")
                lastReadSerialNumber = response.lastReadSerialNumber
            }

            // This is checked after the save and update, so the poller runs only when a last-read
            // message id exists at that point.
            if (sessionInformationDao.get()?.lastReadMessageId != null) {
                unreadMessageCountPoller.pollImmediate()
            }
        }.ignoreElement()
    }
}
