/*
 * Loads an older page of conversation history for the consumer account and records progress in the
 * session's history sync state. The state is set to FETCHING first. The account id is then read,
 * and the platform service is asked for history before the oldest stored item's messageId. On
 * success, the raw conversations are saved, then turned into conversation items. The state becomes
 * COMPLETED or NOT_COMPLETE, and the items are stored. Any failure in the chain sets the state to
 * ERROR.
 */
package com.zennetec.nowchat.network

import android.annotation.SuppressLint
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

internal class ConversationHistory(
  private val platformService: PlatformService,
  private val consumerAccountIdProvider: Provider<String>,
  private val sessionContextDao: SessionContextDao,
  private val historyTransformer: ConversationHistoryTransformer,
  private val chatRepo: ChatRepo,
  private val nowChat: NowChat,
  private val conversationRepository: ConversationRepository) {
  private fun updateHistoryFetchState(newSyncState: SyncState) {
    sessionContextDao.applyUpdate {
      historySyncState = newSyncState
    }
  }

  @SuppressLint("CheckResult")
  fun fetchConversationHistory() {
    NowChatLog.d("$TAG: Syncing older conversations")
    // The FETCHING update runs on the io scheduler when the chain is subscribed, before the
    // account id is read.
    Completable.fromAction {
      updateHistoryFetchState(SyncState.FETCHING)
    }.andThen(
      Single.fromCallable {
        // A null account id becomes an error, so it ends in the error handler and sets ERROR.
        consumerAccountIdProvider.get() ?: throw Exception("No consumer account id")
      }
    )
      .flatMap { accountId ->
        platformService.fetchConversationHistory(
          accountId,
          chatRepo.getOldestConversationItem()?.messageId
        )
      }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
      .doFinally { nowChat.nowChatCallback.stopFirebaseTracing("cs/consumerAccount/{consumerAccountId}/message") }
      .subscribe({ historyResponse ->
        val conversations = historyResponse.conversations

        conversationRepository.saveConversations(conversations)

        val history = historyTransformer.transformHistory(
          conversations,
          null
        )

        // An empty result means no older messages remain. A null conversations list yields an
        // empty list, so it gives COMPLETED. So does a page whose only message is dropped by the
        // transformer.
        val fetchState = if (history.isEmpty()) {
          SyncState.COMPLETED
        } else {
          SyncState.NOT_COMPLETE
        }
        updateHistoryFetchState(fetchState)

        chatRepo.saveConversationItems(history, false)
        nowChat.nowChatCallback.startFirebaseTracing("cs/consumerAccount/{consumerAccountId}/message", emptyMap())
      }, {
        NowChatLog.e("ChatRepo: Error fetching conversations: ${it.message}")
        // This replaces FETCHING, so the state never stays at FETCHING after a failure.
        updateHistoryFetchState(SyncState.ERROR)
      }
    )
  }

  companion object {
    private const val TAG = "ConversationHistory"
  }
}
