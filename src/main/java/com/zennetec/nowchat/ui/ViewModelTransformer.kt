package com.zennetec.nowchat.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UnreadMessageHelper
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.network.virtualAgentProfile
import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationState
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LoadingIndicatorViewModel
import com.zennetec.nowchat.ui.models.UnreadDividerViewModel
import com.zennetec.nowchat.ui.models.WaitingForAgentViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.InputItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.UnknownRichControlTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.RxUtils
import com.zennetec.nowchat.utilities.isNLUControl
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/**
 * Turns each ConversationState into the flat list of inline view models the chat log renders: an
 * optional opening item, one or more models per conversation item, unread dividers, then an
 * optional closing item.
 */
internal class ViewModelTransformer(
    val sessionInformationDao: SessionInformationDao,
    val sessionContextDao: SessionContextDao,
    resources: Resources,
    private val transformers: Map<MessageType, ItemTransformer>,
    private val unreadMessageHelper: UnreadMessageHelper,
    private val actionMessageHandler: ActionMessageHandler,
) {

    private val allTopicsButtonTitle = resources.getString(R.string.topic_picker_see_all_topics)
    private val waitingForAgentText = resources.getString(R.string.waiting_for_live_agent)

    /**
     * Overwritten on the io thread whenever session info carries a virtual agent avatar, and read
     * on the computation thread in getAvatarPath.
     */
    private var virtualAgentAvatarPath = "images/default_virtual_agent_avatar.png"

    // this will get unsubscribed in onCleared()
    private val sessionInfoDisposable = sessionInformationDao.getFlowable()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(
            { sessionInfo ->
                sessionInfo?.virtualAgentProfile?.avatar?.also {
                    // A null profile or avatar leaves the previous path in place, so a path that
                    // was once received is never reset to the default.
                    virtualAgentAvatarPath = it
                }
            }, RxUtils.Companion::handleError
        )

    /**
     * Must be called by the owner, or the session info subscription outlives this transformer.
     */
    fun onCleared() {
        sessionInfoDisposable.dispose()
    }

    fun transform(conversationStateLiveData: LiveData<ConversationState>):
        LiveData<List<InlineViewModel>> = MediatorLiveData<List<InlineViewModel>>().apply {
        // Each emission starts its own Single, and nothing cancels earlier ones, so if an older
        // transform finishes after a newer one it can overwrite the newer list.
        addSource(conversationStateLiveData) { conversationState ->
            Single.fromCallable {
                viewModelTransformer(conversationState)
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        NowChatLog.d("Emitting list of size ${it.size}, last id ${it.lastOrNull()?.id}")
                        // Setting value is only done here, after observeOn the main thread, which
                        // MediatorLiveData requires.
                        this.value = it
                    }, RxUtils.Companion::handleError
                )
        }
    }

    /**
     *  Calls each of the methods to create the view models and eventually returns
     *  a list of view models needed to render the chat log.
     */
    private fun viewModelTransformer(conversationState: ConversationState): List<InlineViewModel> {
        val transformedPresentations = mutableListOf<InlineViewModel>()
        // Copied so later steps work on a snapshot that does not change while transforming.
        val conversationItems = conversationState.allConversationItems.toMutableList()

        transformedPresentations += transformBeginning(
            conversationItems,
            conversationState.historySyncState,
            conversationState.allConversations
        )

        transformedPresentations += transformConversationItems(conversationItems)

        // The order of the three steps sets the display order: header, items, then the footer. The
        // list is handed on newest first, as the chat's reversed layout (position 0 at the bottom)
        // and the delay queue read it.
        transformedPresentations += transformEnd(conversationItems, conversationState.currentChatState)
        return transformedPresentations.reversed()
    }

    private fun transformBeginning(
        conversationItems: List<ConversationItem>,
        historySyncState: SyncState,
        allConversations: List<Conversation>
    ): List<InlineViewModel> {
        val transformedPresentations = mutableListOf<InlineViewModel>()
        val item = conversationItems.firstOrNull()
        // With no items nothing is shown at the start, not even a loading indicator.
        if (item != null) {
            when (historySyncState) {
                SyncState.NOT_COMPLETE,
                SyncState.FETCHING -> {
                    transformedPresentations.add(
                        LoadingIndicatorViewModel()
                    )
                }
                SyncState.COMPLETED -> {
                    // Once history is complete, the first item's topic is shown as a client bubble
                    // at the top, dated like that item.
                    val topicName = getTopicName(allConversations, item)
                    if (topicName != null) {
                        transformedPresentations.add(
                            createSelectedTopicViewModel(
                                "initial_topic_selected_id",
                                topicName,
                                item.date
                            )
                        )
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
        return transformedPresentations
    }

    /**
     *  Maps over the conversationItems and obtains the best suited transformer to turn the conversation items to view models.
     */
    private fun transformConversationItems(conversationItems: List<ConversationItem>):
        List<InlineViewModel> {
        val transformedPresentations = mutableListOf<InlineViewModel>()

        conversationItems.forEachIndexed { i, conversationItem ->
            val transformer =
                if (conversationItem.isNLUControl() &&
                    InputItemTransformer.getItemState(conversationItem) is ViewModelPresentationState.Collapsed &&
                    conversationItem.responseType == ResponseType.NLU
                ) {
                    transformers[MessageType.INPUT_TEXT_CONTROL_MESSAGE]
                } else {
                    transformers[conversationItem.type]
                } ?: UnknownRichControlTransformer()

            val viewModel = transformer.transformToViewModels(conversationItem)
            // Client messages keep their own avatar; every other model gets the item's or the
            // default avatar.
            addAvatarPath(conversationItem, viewModel)
            addDate(conversationItem, viewModel)
            transformedPresentations.addAll(viewModel)

            // The divider goes after the boundary item's own models.
            if (unreadMessageHelper.isUnreadMessageBoundary(i, conversationItems)) {
                transformedPresentations.add(createUnreadMessageDividerViewModel(conversationItem))
            }
            val conversationBoundary = isConversationBoundary(i, conversationItems)
            // A second divider may follow the same item when the next item starts a new
            // conversation that the helper marks as unread.
            if (conversationBoundary && unreadMessageHelper.isUnreadNewConversationBoundary(i, conversationItems)) {
                transformedPresentations.add(createUnreadMessageDividerViewModel(conversationItem))
            }
        }
        return transformedPresentations
    }

    private fun addAvatarPath(
        conversationItem: ConversationItem,
        viewModels: List<InlineViewModel>
    ) {
        val avatarUrl = getAvatarPath(conversationItem)
        viewModels
            .filter { it !is ClientMessageViewModel }
            .forEach { it.avatarPath = avatarUrl }
    }

    private fun addDate(
        conversationItem: ConversationItem,
        viewModels: List<InlineViewModel>
    ) {
        viewModels.forEach { it.date = conversationItem.date }
    }

    private fun transformEnd(
        conversationItems: MutableList<ConversationItem>,
        currentChatState: ChatState
    ): List<InlineViewModel> {
        val transformedPresentations = mutableListOf<InlineViewModel>()

        val item = conversationItems.lastOrNull()
        when (currentChatState) {
            ChatState.WAITING_FOR_LIVE_AGENT -> {
                // An empty sub message falls back to the localized waiting text, and so does a
                // missing one.
                val waitingMsg = actionMessageHandler.actionMessageSubMessage?.takeIf { it.isNotEmpty() }?.toString()
                    ?: waitingForAgentText
                // Waiting for live agent
                transformedPresentations.add(
                    WaitingForAgentViewModel(
                        item?.messageId, waitingMsg
                    )
                )
            }
            else -> {
                // do nothing
            }
        }
        return transformedPresentations
    }

    /**
     * Obtains the avatar path for the conversationItem. If not provided
     * the default path is substituted.
     */
    fun getAvatarPath(conversationItem: ConversationItem): String {
        val avatarUrl = conversationItem.avatarUrl
        return avatarUrl ?: virtualAgentAvatarPath
    }

    private fun createSelectedTopicViewModel(messageId: String, text: String, messageDate: Long?): InlineViewModel {
        return ClientMessageViewModel(
            InlineViewModel.Id(messageId, text),
            text, ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE, null
        ).apply {
            this.date = messageDate
        }
    }

    private fun isConversationBoundary(currentIndex: Int, conversationItems: List<ConversationItem>): Boolean {
        // The last item has no next item, so it is never a boundary; an empty list also returns
        // false.
        if (currentIndex >= conversationItems.size - 1) {
            return false
        }

        return conversationItems[currentIndex].conversationId != conversationItems[currentIndex + 1].conversationId
    }

    private fun createUnreadMessageDividerViewModel(conversationItem: ConversationItem?): UnreadDividerViewModel =
        UnreadDividerViewModel(conversationItem?.messageId, "divider_other_id_unread")

    private fun getTopicName(allConversations: List<Conversation>, item: ConversationItem?):
        String? {
        val conversation = allConversations.firstOrNull { conversation ->
            conversation.conversationId == item?.conversationId
        }
        // The live agent support topic is never shown as a selected topic.
        return conversation?.topicName?.takeUnless { it == "_live_agent_support_" }
    }
}
