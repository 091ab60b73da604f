/*
 * Sends the user's answers to chat controls to the chat backend, and also opens the topic pickers
 * and starts, refreshes or hands off chat sessions. handle, handleSkipQuestion and handleTextInput
 * look up the ConversationItem by messageId on the RxJava io scheduler. In virtual agent or voice
 * chat the answer is serialized with Moshi into the item's responseData and the same item is
 * published. In live agent chat a new item is built, saved to the repo and then published. Errors
 * in these chains are logged and not passed back to the caller.
 */
package com.zennetec.nowchat.ui

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.network.ChatMessagePublisher
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.MediaUploader
import com.zennetec.nowchat.utilities.isNLUControl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds no state of its own apart from the two Moshi adapters; the chat state and the upload flag
 * live in sessionContextDao, which every handler reads or updates.
 */
internal class UIInteractionHandler(
    private val chatRepo: ChatRepo,
    moshi: Moshi,
    private val chatMessagePublisher: ChatMessagePublisher,
    private val sessionContextDao: SessionContextDao,
    private val mediaUploader: MediaUploader,
    private val systemTopicStarter: SystemTopicStarter,
    private val uuidProvider: RandomUUIDProvider,
    private val chatService: ChatService,
    private val fragmentManager: FragmentManager
) {
    companion object {
        private const val TAG = "UIInteractionHandler"
    }

    /**
     * Serializes multi-select answers, which are lists of Option values, in the same element form
     * that adapter uses for single answers.
     */
    private val listAdapter: JsonAdapter<List<*>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, Any::class.java)))
    /**
     * Serializes a single Option answer for picker, boolean, date, time, text, file and topic
     * controls, and for live agent messages.
     */
    private val adapter: JsonAdapter<Option<*>> =
        moshi.adapter(Types.newParameterizedType(Option::class.java, Any::class.java))

    @Suppress("UNCHECKED_CAST")
    private fun <T> handleFileUpload(item: ConversationItem, o: T): T {
        if (item.type == MessageType.FILE_UPLOAD_CONTROL_MESSAGE &&
            o is Option<*>
        ) {
            if (o.value is String) {
                // Look up richControl.uiMetadata.style in the nested item data
                val carousel = item.data?.let { data ->
                    var map: Map<*, *>? = data
                    // Goes down richControl and then uiMetadata; if either level is missing or is
                    // not a map, map becomes null and the style reads as null.
                    for (key in listOf("richControl", "uiMetadata")) {
                        map = map?.get(key) as? Map<*, *>
                    }
                    map?.get("style") as? String
                }
                if (carousel == "carousel") {
                    return o
                }
                val imagePath = o.value
                val fileNameToDisplay = o.displayValue
                val taskId = item.data?.get("taskId") as? String
                val imageUrl = (imagePath as? String) ?: throw Throwable("Error handling image upload - probably invalid input data")
                // A missing taskId throws here, before the upload flag is set. The Throwable
                // reaches the Rx error handler of the calling chain, which only logs it.
                val taskId1 =
                    taskId ?: throw Throwable("Error handling image upload - probably invalid input data")
                sessionContextDao.applyUpdate {
                    isMediaUploadInProgress = true
                }
                // blockingGet() waits for the upload to finish, which holds this worker thread until it
                // does.
                val uploaded = try {
                    mediaUploader.upload(
                        imageUrl,
                        fileNameToDisplay,
                        taskId1,
                        chatService.startSessionInformation?.csrfToken
                    ).blockingGet()
                } finally {
                    // This reset runs whether the upload succeeds or throws.
                    sessionContextDao.applyUpdate {
                        isMediaUploadInProgress = false
                    }
                }

                // The uploaded file is sent as the display name, the returned mediaUrl and the
                // isImage flag, not as the local path chosen by the user.
                return Option(fileNameToDisplay, uploaded.mediaUrl, uploaded.isImage) as T
            }
        }

        return o
    }

    /**
     * Acts only on an Option whose value is a String; any other input is ignored without an error.
     * The new item uses one short UUID in both id positions, the current conversation, task and
     * session ids, and a PENDING status.
     */
    private fun <T> handleLiveAgentInteraction(o: T) {
        NowChatLog.d("UIInteractionHandler: Handling live agent interaction: $o")
        if (o is Option<*>) {
            if (o.value is String) {
                val id = uuidProvider.getShortUUIDString()
                val convId = sessionContextDao.get().currentConversationId
                val taskId = sessionContextDao.get().currentTaskId
                val session = sessionContextDao.get().sessionId
                val conversationItem = ConversationItem(
                    convId,
                    id,
                    taskId,
                    session,
                    null,
                    ResponseType.NORMAL,
                    adapter.toJson(o),
                    id,
                    Date().time,
                    ResponseDeliveredStatus.PENDING,
                    MessageType.INPUT_TEXT_CONTROL_MESSAGE,
                    isLiveAgentItem = true, inputMode = null, messageInfoMessageId = null,
                )
                // The item is saved to the repo before it is published; the item that handle
                // looked up is not changed.
                chatRepo.saveConversationItems(listOf(conversationItem), true)
                chatMessagePublisher.publishResponse(conversationItem)
            }
        }
    }

    /**
     * Publishes an answer only for the newest conversation item. Older items, and items marked
     * UNANSWERED_PAST_ITEM, return without doing anything.
     */
    private fun <T> handleVirtualAgentInteraction(item: ConversationItem, o: T) {
        NowChatLog.d("UIInteractionHandler: Handling virtual agent interaction: $o")
        if (item.responseDeliveredStatus == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM  ||
            item.messageId != chatRepo.getMostRecentConversationItem()?.messageId
        ) {
            return // this is a past item. lets not action on it
        }
        val responseData = when (item.type) {
            MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE,
            MessageType.BOOLEAN_CONTROL_MESSAGE,
            MessageType.CUSTOM_CONTROL_MESSAGE,
            MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
            MessageType.DATE_PICKER_CONTROL_MESSAGE,
            MessageType.TIME_PICKER_CONTROL_MESSAGE,
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
            MessageType.INPUT_TEXT_CONTROL_MESSAGE,
            MessageType.TOPIC_PICKER_MESSAGE -> {
                // For file upload items this call can block on the upload. If o is not an Option,
                // the cast throws a ClassCastException, which the calling chain logs.
                val updatedOption = handleFileUpload(item, o )
                adapter.toJson(updatedOption as Option<*>)
            }

            MessageType.MULTI_SELECT_CONTROL_MESSAGE -> {
                // Multi-select answers must be passed as a List; a single Option here throws a
                // ClassCastException.
                val options = o as List<*>
                listAdapter.toJson(options)
            }
            // Multi-part controls are acknowledged with a fixed response
            MessageType.MULTI_PART_CONTROL_MESSAGE -> {
                "done!"
            }

            else -> throw Exception("Nothing to handleInlineViewModel type " + item.type::class.java.name)
        }
        // responseData is set on the in-memory item only and is not saved through chatRepo here.
        item.responseData = responseData
        // A new responseDataMessageId is made on every call, so answering the same item twice
        // publishes two different ids.
        item.responseDataMessageId = uuidProvider.getShortUUIDString()
        chatMessagePublisher.publishResponse(item)
    }

    /**
     * Runs on the io scheduler and returns the subscription. The item must exist in every chat
     * state, even live agent chat, which does not use it. VOICE takes the virtual agent path. Any
     * other state completes without doing anything.
     */
    fun <T> handle(messageId: String, o: T): Disposable {
        return Completable.create { emitter ->
            val item = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            when (sessionContextDao.get().currentChatState) {
                ChatState.VIRTUAL_AGENT_CHAT -> {
                    handleVirtualAgentInteraction(item, o)
                }
                ChatState.LIVE_AGENT_CHAT -> {
                    handleLiveAgentInteraction(o)
                }
                ChatState.VOICE -> {
                    handleVirtualAgentInteraction(item, o)
                }
                else -> {
                    // nothing to do here
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { e ->
                    NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${e.message}")
                }
            )
    }

    fun <T> handleInlineViewModel(item: InlineViewModel, o: T) {
        // The Disposable returned by handle is dropped here. A null messageId only logs an error.
        item.id.messageId?.let { handle(it, o) } ?: run { NowChatLog.e("UIInteractionHandler: Null messageId when handling interaction") }
    }

    /**
     * An empty topics list opens the plain TopicPickerDialogFragment.
     */
    internal fun handleShowAllTopics(messageId: String, topics: List<TopicPickerCategory>) {
        // Category picker only when the first topic of the first category has promoted == null;
        // a first category with no topics also gets the category picker.
        if (topics.isNotEmpty() && topics.first().topics.firstOrNull()?.promoted == null) {
            CategoryTopicPickerDialogFragment.show(fragmentManager, messageId, topics)
        } else {
            TopicPickerDialogFragment.show(fragmentManager, messageId, topics)
        }
    }

    /**
     * Follows the virtual agent path but never uploads files and does not check the chat state. It
     * also marks optional controls as skipped before publishing.
     */
    fun <T> handleSkipQuestion(messageId: String, o: T): Disposable {
        return Completable.fromAction {
            val item = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            if (item.responseDeliveredStatus == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM  ||
                item.messageId != chatRepo.getMostRecentConversationItem()?.messageId
            ) {
                // Returning here completes the Completable normally, so skipping a past item is
                // not logged as an error.
                return@fromAction// this is a past item. lets not action on it
            }
            val responseData = when (item.type) {
                MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE,
                MessageType.BOOLEAN_CONTROL_MESSAGE,
                MessageType.CUSTOM_CONTROL_MESSAGE,
                MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
                MessageType.DATE_PICKER_CONTROL_MESSAGE,
                MessageType.TIME_PICKER_CONTROL_MESSAGE,
                MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
                MessageType.INPUT_TEXT_CONTROL_MESSAGE,
                MessageType.TOPIC_PICKER_MESSAGE -> {
                    adapter.toJson(o as Option<*>)
                }

                MessageType.MULTI_SELECT_CONTROL_MESSAGE -> {
                    val options = o as List<*>
                    listAdapter.toJson(options)
                }
                // Multi-part controls are acknowledged with a fixed response
                MessageType.MULTI_PART_CONTROL_MESSAGE -> {
                    "done!"
                }

                else -> throw Exception("Nothing to handleInlineViewModel type " + item.type::class.java.name)
            }
            item.responseData = responseData
            // This runs after responseData is computed, so the skip marking changes item.data but
            // not the serialized answer.
            updateConversationItemIfSkipQuestionIsNecessary(item)
            item.responseDataMessageId = uuidProvider.getShortUUIDString()
            chatMessagePublisher.publishResponse(item)
        }.subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { e ->
                    NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${e.message}")
                }
            )
    }

    /**
     * NLU and topic picker items go straight to the virtual agent path as an NLU response,
     * whatever the chat state. Other items must be text inputs, or the chat must be in live agent
     * mode. For example, a BOOLEAN item during live agent chat is passed to handle and sent as a
     * live agent message.
     */
    internal fun handleTextInput(messageId: String, text: String, status: TextInputStatus = TextInputStatus.DEFAULT): Disposable {
        return Completable.fromAction {
            val item = chatRepo.getConversationItem(messageId) ?: throw Exception("Unable to get conversation item for: $messageId")
            if (item.isNLUControl() || item.type == MessageType.TOPIC_PICKER_MESSAGE) {
                item.responseType = ResponseType.NLU
                if (status == TextInputStatus.VOICE) {
                    // VOICE status is stored as "voice"; DEFAULT and any other status is stored as
                    // "standard".
                    item.inputMode = "voice"
                } else {
                    item.inputMode = "standard"
                }
                handleVirtualAgentInteraction(item, Option<String>(text, text))
            } else if (item.type != MessageType.INPUT_TEXT_CONTROL_MESSAGE &&
                sessionContextDao.get().currentChatState != ChatState.LIVE_AGENT_CHAT
            ) {
                throw Exception("Unexpected text input")
            } else {
                // This starts a second, nested subscription. The outer chain completes as soon as
                // it is scheduled, and errors in the inner chain are logged by handle's own error
                // handler.
                handle(messageId, Option<String>(text, text))
            }
        }.subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { e ->
                    NowChatLog.e("UIInteractionHandler: Exception in UIInteractionHandler: ${e.message}")
                }
            )
    }

    @SuppressLint("CheckResult")
    fun newConversation() {
        // The subscription is not kept, and no scheduler is set here. Success and failure are both
        // only logged at debug level.
        systemTopicStarter.startVendorTopicSelection().subscribe({
            NowChatLog.d("UIInteractionHandler: vendor topic started")
        }, {
            NowChatLog.d("UIInteractionHandler: error starting vendor topic: ${it.message}")
        })
    }

    @SuppressLint("CheckResult")
    fun refreshConversation() {
        // andThen runs each step only after the previous one completes: disconnect, then create a
        // new user session, then reconnect. A failure skips the remaining steps and is only
        // logged.
        chatService.disconnectFromAMB()
            .andThen(chatService.establishUserSession())
            .andThen(chatService.connectToAmb())
            .subscribeOn(Schedulers.io())
            .subscribe({
                NowChatLog.d("UIInteractionHandler: chat session successfully refreshed")
            }, {
                NowChatLog.d("UIInteractionHandler: failed to refresh \n${it.message}")
            })
    }

    @SuppressLint("CheckResult")
    fun startLiveAgentChat() {
        // Like newConversation, the subscription is not kept and failures are only logged at debug
        // level.
        systemTopicStarter.startLiveAgentChat().subscribe({
            NowChatLog.d("UIInteractionHandler: live agent started")
        }, {
            NowChatLog.d("UIInteractionHandler: error starting live agent: ${it.message}")
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateConversationItemIfSkipQuestionIsNecessary(item: ConversationItem) {
        if (!TransformerUtils.isRequired(item)) (item.data?.get("richControl") as? MutableMap<String, Any?>)?.let {
            it["cantAnswer"] = true
            it["value"] = null
        }
    }
}
