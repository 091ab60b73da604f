/*
 * Paces how chat items appear on screen. Each new list of InlineViewModels is stored whole, but
 * only a tail of it is published at first. A repeating timer then widens that tail by one message
 * every 1500 ms until the whole list shows. Lists are newest first, so a slice from the reveal
 * position to the end holds the oldest items, and lowering that position reveals newer ones.
 * lastId marks the newest item shown so far and itemList holds the full list; doTransformation,
 * advanceQueue and startQueueTimer all read and move them. Each publish may add a typing indicator
 * and refreshes the anchored text input, new-conversation and masking LiveData from the matching
 * conversation item.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import com.zennetec.nowchat.ui.models.UnreadDividerViewModel
import com.zennetec.nowchat.ui.models.WaitingForAgentViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.utilities.isNLUControl
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * chatRepo supplies conversation items by message id, sessionContextDao the current chat state,
 * and viewModelTransformer the avatar path for typing indicators.
 */
internal class ViewModelDelayQueue(
    private val chatRepo: ChatRepo,
    private val viewModelTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao
) {

    /**
     * Id of the newest item revealed so far, which is the reveal boundary; null means no reveal is
     * in progress, and then startQueueTimer schedules nothing.
     */
    private var lastId: InlineViewModel.Id? = null
    /**
     * The pending delay before the next reveal step; startQueueTimer starts no second timer while
     * this one is not disposed.
     */
    private var currentTimer: Disposable? = null
    /**
     * The full latest incoming list, newest first, in which lastId is looked up.
     */
    private var itemList = listOf<InlineViewModel>()
    /**
     * The list the UI observes; delayViewModels returns this same LiveData for every incoming
     * list.
     */
    private val outgoingLiveData = MutableLiveData<List<InlineViewModel>>()
    /**
     * Milliseconds between reveal steps.
     */
    private var delayBetweenMessages = 1500L
    private val compositeDisposable = CompositeDisposable()
    /**
     * These three are written only by updateAnchoredControlVisibility, which runs on the io
     * scheduler, hence postValue.
     */
    private val textInputVisibilityLiveData = MutableLiveData<AnchoredTextInputControl.TextInputStatus>()
    private val newConversationVisibilityLiveData = MutableLiveData<Boolean>()
    private val textMaskingVisibilityLiveData = MutableLiveData<TextInputTransformer.MaskType>()

    /**
     * Finds lastId in itemList, first by full id and then by message id alone, so an item with a
     * different id for the same message still counts; returns null when neither matches. The local
     * copies keep both lookups on the same list and id even if another thread replaces the fields
     * meanwhile.
     */
    private fun getLastIdPosition(): Int? {
        val currentList = itemList
        val currentLastId = lastId

        // Look up by exact id first, then fall back to matching message id
        val position = currentList.indexOfFirst { item ->
            item.id == currentLastId
        }.takeIf { positionById ->
            positionById > -1
        } ?: run {
            currentList.indexOfFirst { item ->
                item.id.messageId == currentLastId?.messageId
            }
        }.takeIf { positionByMessageId ->
            positionByMessageId > -1
        }

        return position
    }

    /**
     * Uses the conversation item behind the reveal boundary while a reveal runs, otherwise the
     * repo's most recent item, so the input controls follow what is on screen.
     */
    private fun getMostRecentConversationItem(): ConversationItem? {
        val lastIdMsgId = lastId?.messageId
        val mostRecentConvoItem = when (lastIdMsgId != null) {
            true -> chatRepo.getConversationItem(lastIdMsgId)
            else -> chatRepo.getMostRecentConversationItem()
        }
        return mostRecentConvoItem
    }

    private fun isCurrentConversationTermination(): Boolean {
        return sessionContextDao.get().currentChatState == ChatState.NO_ACTIVE_CHAT
    }

    /**
     * Posts only when the list differs from the current value by equals, so an identical list
     * causes no extra UI update; the log records either outcome with both sizes.
     */
    private fun postNewLiveDataList(newList: List<InlineViewModel>) {
        val currentValue = outgoingLiveData.value
        if (newList != currentValue) {
            outgoingLiveData.postValue(newList)
        }
        val isDifferent = if (newList != currentValue) "CHANGED" else "UNCHANGED"
        NowChatLog.d("ViewModelDelayQueue: List $isDifferent ${currentValue?.size} to ${newList.size}")
    }

    /**
     * The lookup runs on the io scheduler; when no item is found the Maybe completes empty,
     * updateAnchoredControlVisibility is not called, and the three control LiveData keep their
     * last values.
     */
    private fun refreshState() {
        val refreshDisposable = Maybe.fromCallable {
            getMostRecentConversationItem()
        }.subscribeOn(Schedulers.io())
            .subscribe({ conversationItem ->
                updateAnchoredControlVisibility(conversationItem)
            }, { throwable ->
                NowChatLog.e("ViewModelDelayQueue: Unable to get most recent conversation item, ${throwable.message}")
            })
        compositeDisposable.add(refreshDisposable)
    }

    /**
     * The when takes the first matching case, so voice state wins over all, then a live agent chat
     * or an NLU control. For example, a topic picker item during a live agent chat gives DEFAULT,
     * not SEARCH_INPUT. An input text control gives DEFAULT only while it awaits the user's
     * response, and a null item falls through to GONE unless the chat state alone decides.
     */
    private fun updateAnchoredControlVisibility(item: ConversationItem?) {
        val isCurrentChat = sessionContextDao.get().currentChatState == ChatState.LIVE_AGENT_CHAT
        val isSearch = item?.type == MessageType.TOPIC_PICKER_MESSAGE
        val isInput = item?.run {
            type == MessageType.INPUT_TEXT_CONTROL_MESSAGE && responseDeliveredStatus == ResponseDeliveredStatus.AWAITING_USER_RESPONSE
        } ?: false

        val isNLU = item?.isNLUControl() ?: false
        val status = when {
            sessionContextDao.get().currentChatState == ChatState.VOICE -> AnchoredTextInputControl.TextInputStatus.VOICE
            isCurrentChat || isNLU -> AnchoredTextInputControl.TextInputStatus.DEFAULT
            isSearch -> AnchoredTextInputControl.TextInputStatus.SEARCH_INPUT
            isInput -> AnchoredTextInputControl.TextInputStatus.DEFAULT
            else -> AnchoredTextInputControl.TextInputStatus.GONE
        }

        textInputVisibilityLiveData.postValue(status)
        // The new-conversation flag is posted only when lastId is found in itemList, and it is
        // true when there is no active chat.
        val position = getLastIdPosition()
        if (position != null) {
            newConversationVisibilityLiveData.postValue(isCurrentConversationTermination())
        }

        // The mask type is read from data, then richControl, uiMetadata and maskType; a missing or
        // non-map level, or a name that matches no MaskType exactly, yields NONE.
        val richControl = item?.data?.get("richControl")
        val uiMetaData = richControl as? Map<String, Any>
        val uiMetaDataMed = uiMetaData?.get("uiMetadata")
        val uiMetaDataList = uiMetaDataMed as? Map<String, Any>
        val maskType = uiMetaDataList?.get("maskType") as? String
        val maskTypeEnum = maskType?.let { string ->
            TextInputTransformer.MaskType.values().firstOrNull { it.name == string }
        } ?: TextInputTransformer.MaskType.NONE
        textMaskingVisibilityLiveData.postValue(maskTypeEnum)
    }

   /**
    * Returns a copy of the list, leaving the argument unchanged. It puts a
    * TypingIndicatorViewModel at index 0 when the newest shown item is a non-live-agent message of
    * one of two kinds: an output rich control, or an input rich control that has response data and
    * did not fail delivery. Live agent or ended chats, empty lists, separators, the button items,
    * the waiting-for-agent item and items absent from the repo get no indicator.
    */
   fun addTypingIndicator(outgoingList: List<InlineViewModel>): List<InlineViewModel> {
       val list = outgoingList.toMutableList()
       when (sessionContextDao.get().currentChatState) {
           ChatState.LIVE_AGENT_CHAT, ChatState.NO_ACTIVE_CHAT -> {}
           else -> {
               // The newest shown item, index 0, is checked (the list is newest first; a slice
               // runs from the newest shown item to the oldest).
               outgoingList.firstOrNull()?.let { item ->
                   when (item) {
                       is SeparatorViewModel -> {}
                       is AllTopicsButtonViewModel -> {}
                       is PromotedTopicsViewModel-> {}
                       is WaitingForAgentViewModel -> {}
                       is SkipQuestionButtonViewModel -> {}
                       else -> {
                           val conversationItem = chatRepo.getConversationItem(item.id.messageId)
                           conversationItem?.let { conversation ->
                               if(!conversation.isLiveAgentItem &&
                                ((conversation.type.isOutputRichControl) || (conversation.type.isInputRichControl && conversation.responseData != null && conversation.responseDeliveredStatus != ResponseDeliveredStatus.FAILED))
                            ) {
                                   NowChatLog.d("ViewModelDelayQueue: Adding typing indicator; last id ${item.id.messageId}")
                                   // The indicator reuses the message id and avatar of the item it
                                   // follows.
                                   val typingIndicator = TypingIndicatorViewModel(item.id.messageId, conversation.avatarUrl).apply {
                                       this.avatarPath = viewModelTransformer.getAvatarPath(conversation)
                                   }
                                   list.add(0, typingIndicator)
                               }
                           }
                       }
                   }
               }
           }
       }
       return list
    }

    /**
     * One reveal step, run on the computation scheduler when subscribed.
     */
    fun advanceQueue(): Completable {
        return Completable.fromAction {
            val lastPos = getLastIdPosition()
            // Position 0 means the newest item is already shown, and null means lastId is no
            // longer in itemList. Either way the whole list is published and lastId is cleared,
            // which ends the timer chain because startQueueTimer needs a lastId.
            if (lastPos == null || lastPos == 0) {
                NowChatLog.d("Showing full list")
                lastId = null
                postNewLiveDataList(addTypingIndicator(itemList))
                refreshState()
            }
            else {
                var newLastPos = lastPos - 1
                NowChatLog.d("Advancing starting from new position $newLastPos")
                var newLastItem = itemList.getOrNull(newLastPos)
                // Step over dividers
                if (newLastItem is SeparatorViewModel || newLastItem is UnreadDividerViewModel) {
                    // Only one divider is stepped over, and a divider at position 0 stays as the
                    // new boundary because nothing newer exists.
                    if (newLastPos > 0) {
                        newLastPos -= 1
                        newLastItem = itemList.getOrNull(newLastPos)
                    }
                }
                // Reveal topic and "more" buttons together with the message before them
                val nextItem = itemList.getOrNull(newLastPos-1)
                // For example, with lastPos 5, a separator at 4 and an AllTopicsButton at 2, the
                // step goes to 4, skips to 3, then takes in the button at 2. The slice then starts
                // at 2 and the button's id becomes lastId. At position 0, getOrNull(-1) is null,
                // so no button is taken.
                if (nextItem is AllTopicsButtonViewModel || nextItem is PromotedTopicsViewModel || nextItem is MoreMultipartViewModel || nextItem is SkipQuestionButtonViewModel) {
                        newLastPos -= 1
                        newLastItem = nextItem
                }

                // The new boundary item's id becomes lastId so the next step starts from it, and
                // the next timer is scheduled after publishing.
                newLastItem?.let { item ->
                    NowChatLog.d("ViewModelDelayQueue: Updating list from pos: $newLastPos size ${itemList.size}")
                    postNewLiveDataList(
                        addTypingIndicator(itemList.subList(newLastPos, itemList.size))
                    )
                    lastId = item.id
                    refreshState()
                    startQueueTimer()
                }
            }
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Each new incoming list starts a transformation whose result is posted to outgoingLiveData.
     * switchMap always gets back that same LiveData, so the observer keeps one source while lists
     * arrive.
     */
    fun delayViewModels(incomingLiveData: LiveData<List<InlineViewModel>>): LiveData<List<InlineViewModel>> {
        return Transformations.switchMap(incomingLiveData) { incomingList ->
            doTransformation(incomingList).subscribe({ newList ->
                postNewLiveDataList(newList)
            }, {
                NowChatLog.e("Error transforming ${it.message}")
            })
            outgoingLiveData
        }
    }

    /**
     * Decides which part of a new incoming list to show. An empty list or a live agent chat is
     * shown whole with no reveal. Otherwise the existing boundary is kept: lastId is found in the
     * new list by id, then by message id, and the slice from there to the oldest item is returned.
     * With no lastId the reveal starts from the oldest item alone. For example, a list of 6 with
     * lastId at index 3 returns items 3 to 5, plus any typing indicator.
     */
    fun doTransformation(incomingList: List<InlineViewModel>): Single<List<InlineViewModel>> {
        return Single.fromCallable {
            // Read once so this step works with one value while lastId is reassigned below.
            var localLastId = lastId
            val lastListId = incomingList.lastOrNull()?.id
            NowChatLog.d("doTransformation with lastId of $lastId and incomingList last id of $lastListId")
            refreshState()

            val isLiveAgentChat = sessionContextDao.get().currentChatState == ChatState.LIVE_AGENT_CHAT
            val isEmpty = incomingList.isEmpty()
            when (isEmpty || isLiveAgentChat) {
                true -> {
                    lastId = null
                    itemList = incomingList
                    addTypingIndicator(incomingList)
                }

                else -> {
                    if (localLastId == null) {
                        localLastId = incomingList.lastOrNull()?.id
                    }
                    var startingPos = incomingList.indexOfFirst { item ->
                        item.id == localLastId
                    }
                    if (startingPos == -1) {
                        startingPos = incomingList.indexOfFirst { item ->
                            item.id.messageId == localLastId?.messageId
                        }
                        NowChatLog.d("Item with lastId: $localLastId not found, so looking for one with messageId ${localLastId?.messageId}, found at position $startingPos")
                    } else {
                        NowChatLog.d("Item with lastId: $localLastId found at position $startingPos")
                    }
                    // If the boundary is found by neither lookup, only the oldest item is shown.
                    if (startingPos == -1) {
                        startingPos = incomingList.size - 1
                    }
                    val newIncomingList = incomingList.subList(startingPos, incomingList.size)
                    lastId = localLastId
                    NowChatLog.d("Updating list from size ${itemList.size} with position 0 item ${itemList.getOrNull(0)?.javaClass?.name} to size ${incomingList.size} with position 0 item ${incomingList.getOrNull(0)?.javaClass?.name}, id ${incomingList?.getOrNull(0)?.id}")
                    // itemList is replaced before startQueueTimer runs because that method locates
                    // lastId in it.
                    itemList = incomingList
                    startQueueTimer()
                     addTypingIndicator(newIncomingList)
                }
            }
        }.subscribeOn(Schedulers.computation())
    }

    companion object {
        private const val TAG = "ViewModelDelayQueue"
    }

    /**
     * Each of these getters hands out the MutableLiveData itself, not a read-only LiveData.
     */
    fun getNewConversationVisibilityLiveData(): MutableLiveData<Boolean> {
        return newConversationVisibilityLiveData
    }

    internal fun getTextInputVisibilityLiveData(): MutableLiveData<AnchoredTextInputControl.TextInputStatus> {
        return textInputVisibilityLiveData
    }

    internal fun getTextMaskingVisibilityLiveData(): MutableLiveData<TextInputTransformer.MaskType> {
        return textMaskingVisibilityLiveData
    }

    /**
     * Clears the reveal and cancels any pending step; with lastId null no timer starts again until
     * doTransformation sets a boundary.
     */
    fun reset() {
        lastId = null
        itemList = emptyList()
        currentTimer?.dispose()
        currentTimer = null
        postNewLiveDataList(emptyList())
    }

    /**
     * Schedules one reveal step after delayBetweenMessages ms, but only while a boundary exists,
     * is found in itemList and no earlier timer is still pending. When it fires, advanceQueue runs
     * and then this method is called again, so steps repeat until advanceQueue clears lastId or
     * the timer is disposed.
     */
    fun startQueueTimer() {
        val lastPos = getLastIdPosition()
        NowChatLog.d("Last position $lastPos")
        if (lastId != null && !(currentTimer != null && !currentTimer!!.isDisposed) && lastPos != null) {
            // Declared before assignment so the completion callback can compare currentTimer with
            // this very timer.
            var timer: Disposable? = null
            timer = Completable.timer(delayBetweenMessages, TimeUnit.MILLISECONDS).observeOn(
                Schedulers.computation()
            ).subscribeBy(onError = {
                NowChatLog.e("Error with delay timer! Only okay if canceled by the screen being dismissed - $it")
            }, onComplete = {
                NowChatLog.d("Advancing queue! lastPosition: $lastPos list size: ${itemList.size}")
                advanceQueue().subscribe {
                    // Only this finished timer is cleared: one that advanceQueue started is kept.
                    if (currentTimer === timer) currentTimer = null
                    startQueueTimer()
                }
            })
            currentTimer = timer
        }
    }
}
