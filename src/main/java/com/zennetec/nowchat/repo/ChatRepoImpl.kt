/*
 * Keeps a local store of chat items and session context, and exposes it to the UI as LiveData and
 * Rx streams. initializeChatRepo runs on the io scheduler: with no conversations it wipes stored
 * items and resets the session context, and otherwise it seeds stored history once.
 * saveConversationItems gives each item a localSequence from two in-memory counters before
 * inserting it. The conversation-state stream merges session-context changes with item-list
 * changes, and each side reads the other side's current value from its DAO.
 */
package com.zennetec.nowchat.repo

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ConversationHistoryTransformer
import com.zennetec.nowchat.network.ConversationRepository
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.TopButtons
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Provider
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The unchecked-cast suppression covers reading the richControl entry as Map<String, Any> in
 * saveConversationItems.
 */
@Suppress("UNCHECKED_CAST")
@NowChatScope
internal class ChatRepoImpl(
		private val dao: ConversationItemDao,
		private val sessionContextDao: SessionContextDao,
		private val conversationDao: ConversationDao,
		private val sessionInformationDao: SessionInformationDao,
		private val baseUrlProvider: Provider<String>,
		private val conversationRepository: ConversationRepository,
		private val historyTransformer: ConversationHistoryTransformer
) : ChatRepo {
	/**
	 * Counts up by 10 for each history item; both counters start at 0 for every instance.
	 */
	private var oldestSequence = 0
	/**
	 * Counts down by 10 for each live (non-history) item.
	 */
	private var newestSequence = 0
	// distinctUntilChanged(): distinct until changed
	private val mostRecentConversationItemLiveData = (
			dao.getMostRecentFlowable()
					.distinctUntilChanged()
	).toLiveData()

	// distinctUntilChanged(): distinct until the message id changes
	private val mostRecentMessageWithNewIdLiveData = (
			dao.getMostRecentFlowable()
					.distinctUntilChanged { conversationItem1, conversationItem2 -> conversationItem1.messageId == conversationItem2.messageId }
	).toLiveData()

	// map(): map
	private val sessionContextObservable = sessionContextDao.getSessionContextFlowable()
			.map { it.currentChatState to it.historySyncState }
			.distinctUntilChanged()
			.map { ConversationState(dao.getAll(), conversationRepository.getAll(), it.first, it.second) }

	private val conversationItemsObservable = dao.getAllFlowable()
			.distinctUntilChanged()
			.map {
				// Read once per emission, so every new item list carries the chat and sync state
				// stored at that moment.
				val sessionContext = sessionContextDao.get()
				ConversationState(
						it,
						conversationRepository.getAll(),
						sessionContext.currentChatState,
						sessionContext.historySyncState
				)
			}

	private val currentChatStateLiveData = (
			sessionContextDao.getCurrentChatStateFlowable()
					.distinctUntilChanged()
	).toLiveData()

	private val menuItemsLiveData = (
			sessionInformationDao.getFlowable()
					.distinctUntilChanged()
	).toLiveData()

	private val currentTopButtonsLiveData = (
			sessionContextDao.getTopButtonFlowable()
					.distinctUntilChanged()
	).toLiveData()

	// The Java ChatRepo interface declares getters, so the LiveData fields above are returned by these.
	override fun getMostRecentConversationItemLiveData(): LiveData<ConversationItem> = mostRecentConversationItemLiveData
	override fun getMostRecentMessageWithNewIdLiveData(): LiveData<ConversationItem> = mostRecentMessageWithNewIdLiveData
	override fun getCurrentChatStateLiveData(): LiveData<ChatState> = currentChatStateLiveData
	override fun getMenuItemsLiveData(): LiveData<StartSessionInformation?> = menuItemsLiveData
	override fun getCurrentTopButtonsLiveData(): LiveData<TopButtons> = currentTopButtonsLiveData

	/**
	 * Linear scan that returns the first item whose messageInfoMessageId equals messageId, or null
	 * if none matches.
	 */
	private fun getConversationFromResponseData(
			conversation: List<ConversationItem>,
			messageId: String?
	): ConversationItem? {
		for (conversationItem in conversation) {
			if (conversationItem.messageInfoMessageId == messageId)
				return conversationItem
		}

		return null
	}

	// fromCallable(): from callable, map(): map, subscribeOn(): subscribe on the io scheduler
	override fun getLiveAgentAvatar(): Maybe<String>
		= Maybe.fromCallable { sessionContextDao.get().liveAgentAvatar }
				.map { baseUrlProvider.get() + it }
				.subscribeOn(Schedulers.io())

	// mergeWith(): merge with
	override fun getConversationStateLiveData(): LiveData<ConversationState>
		= (
				sessionContextObservable.mergeWith(conversationItemsObservable)
						.distinctUntilChanged()
		).toLiveData()

	override fun getMostRecentConversationItem(): ConversationItem?
		= dao.getMostRecent()

	override fun getOldestConversationItem(): ConversationItem?
		= dao.getOldest()

	// A(): completable from action
	private fun initializeChatRepoCompletable(sessionId: String?, conversations: List<Conversation>?, initialConversationId: String?) = Completable.fromAction {

		// A null or empty list clears all items, stores the session id, marks history sync
		// COMPLETED and chat state VIRTUAL_AGENT_CHAT, then stops.
		if (conversations.isNullOrEmpty()) {
			deleteEverything()
			sessionContextDao.applyUpdate {
				this.sessionId = sessionId
				historySyncState = SyncState.COMPLETED
				currentChatState = ChatState.VIRTUAL_AGENT_CHAT
			}
			return@fromAction
		}

		// If any item is already stored, nothing is seeded and the session id stays as it was.
		if (dao.getMostRecent() != null) return@fromAction
		sessionContextDao.applyUpdate { this.sessionId = sessionId }
		// Conversations are saved first, then turned into items and saved as history, and only
		// then is their state updated from both.
		conversationRepository.saveConversations(conversations)
		val conversationItems = historyTransformer.transformHistory(conversations, initialConversationId)
		saveConversationItems(conversationItems, true)
		conversationRepository.updateConversationState(conversations, conversationItems)
	}


	/**
	 * Each item still awaiting a user response is updated on its own and marked
	 * UNANSWERED_PAST_ITEM.
	 */
	override fun abandonUnrespondedInputControls() {
		dao.getAwaitingUserResponse().forEach {
			dao.update(it) {
				it.responseDeliveredStatus = ResponseDeliveredStatus.UNANSWERED_PAST_ITEM
			}
		}
	}

	override fun deleteAfterMessageId(messageId: String) {
		dao.deleteAfter(messageId)
	}

	override fun deleteEverything() {
		dao.deleteAll()
	}

	override fun getAfterMessageId(messageId: String, limit: Int): List<ConversationItem> {
		val item = loadById(messageId)
		// An unknown id gives an empty list; a found item must have a non-null sequence, or !!
		// throws.
		return item?.let { dao.getAfterSequence(item.sequence!!, item.localSequence, limit) }
				?: listOf()
	}

	override fun getAll(limit: Int): List<ConversationItem> {
		return dao.getAll(limit)
	}

	override fun getBeforeMessageId(messageId: String, limit: Int): List<ConversationItem> {
		val item = loadById(messageId)
		return item?.let { dao.getBeforeSequence(item.sequence!!, item.localSequence, limit) }
				?: listOf()
	}

	/**
	 * A null id returns null without querying the DAO.
	 */
	override fun getConversationItem(messageId: String?): ConversationItem? {
		return messageId?.let { dao.loadById(it) }
	}

	// subscribeOn(): subscribe on the io scheduler, subscribeBy(): subscribe with error and completion handlers
	@SuppressLint("CheckResult")
	override fun initializeChatRepo(sessionId: String?, conversations: List<Conversation>?, initialConversationId: String?) {
		// Failures are only logged and the returned Disposable is dropped, so callers learn of
		// neither success nor failure.
		initializeChatRepoCompletable(sessionId, conversations, initialConversationId)
				.subscribeOn(Schedulers.io())
				.subscribeBy(
				{ NowChatLog.e("Error initializing chat repo") },
				{ NowChatLog.d("ChatRepo, Successfully Initialized chat repo") }
		)
	}

	override fun loadById(messageId: String): ConversationItem? {
		return dao.loadById(messageId)
	}

	override fun saveConversationItems(conversationItem: List<ConversationItem>, isHistory: Boolean) {
		if (isHistory) {
			for (item in conversationItem) {
				// Example: items A, B, C get 0, 10 and 20, and oldestSequence ends at 30.
				item.localSequence = oldestSequence
				oldestSequence += 10
				var originalMessageId: String? = null
				item.data?.let { messageData ->
					("richControl" to "originalMessageId").let {
						// Reads data["richControl"]["originalMessageId"]; any missing or wrongly
						// typed level gives null.
						originalMessageId = (((messageData[it.first] as? Map<String, Any>)?.get(it.second) as? String))
					}
				}

				originalMessageId?.let { messageId ->
					val linkedItem = getConversationFromResponseData(conversationItem, messageId)
					// A reply to A (localSequence 0) is moved to 5 and so lands between A and the
					// next item; the counter has already advanced by 10 regardless.
					linkedItem?.let { item.localSequence = it.localSequence + 5 }
				}
			}
		} else {
			// Reversed, so for X, Y, Z: Z gets 0, Y gets -10, X gets -20, and newestSequence ends
			// at -30.
			for (item in conversationItem.reversed()) {
				item.localSequence = newestSequence
				newestSequence -= 10
			}
		}

		dao.insertList(conversationItem)
	}

	override fun updateConversationItem(conversationItem: ConversationItem) =
			dao.update(conversationItem)
}
