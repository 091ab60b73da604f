/*
 * Turns a user's ConversationItem into an outgoing ChatMessage, posts it to the current channel
 * and tracks delivery on the item. publishResponse picks the live-agent builder, which wraps the
 * item's text and IDs in a LiveAgentMessage. Otherwise it picks the virtual-agent builder, which
 * converts item.data with toResponse, rewrites its richControl section in addResponseValue and
 * wraps the result with toChatMessage. The post then moves the item's responseDeliveredStatus from
 * PENDING to FAILED or DELIVERED_OR_NA, saving the item to chatRepo at each step.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.DeviceType
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.TAG
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider
import java.lang.reflect.ParameterizedType
import io.reactivex.rxjava3.schedulers.Schedulers
import com.zennetec.nowchat.network.ChatMessagePublisherKt.toChatMessage
import com.zennetec.nowchat.network.ChatMessagePublisherKt.toResponse
import com.zennetec.nowchat.utilities.walk

internal class ChatMessagePublisher(
    private val platformService: PlatformService,
    private val moshi: Moshi,
    private val chatRepo: ChatRepo,
    private val channelId: Provider<String?>,
    private val sessionIdProvider: Provider<String?>,
) {
    /**
     * Moshi types for Option<Any> and List<Option<Any>>, built once and used to parse an item's
     * responseData.
     */
    private val genericOptionType: ParameterizedType =
        Types.newParameterizedType(Option::class.java, Any::class.java)
    private val listGenericOptionType: ParameterizedType =
        Types.newParameterizedType(List::class.java, genericOptionType)

    /**
     * Returns null, so nothing is posted, when the conversation, session or task ID is missing.
     * The text falls back to an empty string when responseData is absent or its Option has no
     * value.
     */
    private fun buildLiveAgentChatMessage(item: ConversationItem): ChatMessage? {
        val responderAdapter: JsonAdapter<Option<String?>> =
            moshi.adapter(Types.newParameterizedType(Option::class.java, String::class.java))
        val text = item.responseData?.let { responderAdapter.fromJson(it)?.value } ?: ""
        val conversationId = item.conversationId ?: return null
        val messageId = item.messageId
        val sessionId = sessionIdProvider.get() ?: return null
        val taskId = item.taskId ?: return null
        return ChatMessage(
            LiveAgentMessage(
                messageId,
                taskId,
                sessionId,
                conversationId,
                text,
                item.date,
            ),
        )
    }

    private fun buildVirtualAgentChatMessage(item: ConversationItem): ChatMessage? {
        NowChatLog.d("$TAG buildVirtualAgentChatMessage: sessionId=${sessionIdProvider.get()}")
        // Items whose data is not a map yield null and are not posted.
        return (item.data as? MutableMap<String, Any?>)?.let {
            val response = toResponse(it, sessionIdProvider.get(), item.responseDataMessageId ?: "")
            val updatedResponse = addResponseValue(response, item)
            toChatMessage(updatedResponse)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun addResponseValue(
        response: MutableMap<String, Any?>,
        item: ConversationItem,
    ): MutableMap<String, Any?> {
        // Every virtual-agent response is tagged with the Android device type, or an empty string
        // if that has no value.
        response["deviceType"] = DeviceType.ANDROID.stringValue ?: ""

        response.walk<MutableMap<String, Any?>>("richControl")?.let { richControl ->
            NowChatLog.d("AMBPublisher: Adding inputMode : ${item.inputMode} to the richControl")
            richControl["inputMode"] = item.inputMode
        }

        // Cleared first so that any path below that sets nothing leaves value null.
        response.walk<MutableMap<String, Any?>>("richControl")?.set("value", null)

        // A "load more" request advances the page index when it is a Double, e.g. 2.0 becomes 3,
        // and returns before responseData is looked at.
        if (item.type == MessageType.MULTI_PART_CONTROL_MESSAGE) {
            response.walk<MutableMap<String, Any?>>("richControl", "uiMetadata")?.let { uiMetaData ->
                val index = uiMetaData["index"] as? Double
                index?.let {
                    uiMetaData["index"] = it.toInt() + 1
                }
            }
            response.walk<MutableMap<String, Any?>>("richControl")?.set("value", "load more")
            return response
        }

        // Without responseData the item is sent with richControl.value still null.
        val response_data = item.responseData ?: return response

        // response_data holds a JSON Option (or a list of Options for multi-select);
        // only the option value(s) are sent back.
        val parsedResponseData =
            when (item.type) {
                MessageType.MULTI_SELECT_CONTROL_MESSAGE ->
                    moshi
                        .adapter<List<Option<*>>>(listGenericOptionType)
                        .fromJson(response_data)
                        ?.map { it.value }
                else -> moshi.adapter<Option<*>>(genericOptionType).fromJson(response_data)?.value
            }

        // Whole numbers are sent as Long, e.g. 3.0 becomes 3; toLong truncates a fraction, so 2.5
        // becomes 2.
        val value = if (parsedResponseData is Double) parsedResponseData.toLong() else parsedResponseData

        val targetKey =
            if (item.responseType == ResponseType.NLU) {
                // For NLU responses the value is cleared and the selection goes into searchText.
                response.walk<MutableMap<String, Any?>>("richControl")?.set("value", null)

                "searchText"
            } else {
                "value"
            }

        // A skipped item always sends null under targetKey, even if a value was parsed; otherwise
        // a null value leaves the key untouched.
        if (TransformerUtils.isSkipped(item)) {
            response.walk<MutableMap<String, Any?>>("richControl")?.set(targetKey, null)
        } else if (value != null) {
            response.walk<MutableMap<String, Any?>>("richControl")?.set(targetKey, value)
        }

        return response
    }

    fun publishResponse(conversationItem: ConversationItem) {
        val message =
            if (conversationItem.isLiveAgentItem) {
                buildLiveAgentChatMessage(conversationItem)
            } else {
                NowChatLog.d("$TAG buildVirtualAgentChatMessage with conversation item $conversationItem")
                buildVirtualAgentChatMessage(conversationItem)
            }

        // A null message, like a null channel ID below, means nothing is posted and the delivery
        // status stays as it was.
        if (message == null) return

        channelId.get()?.let {
            val completable =
                platformService
                    .postMessage(it, message)
                    .subscribeOn(Schedulers.io())
                    .retryIfAuthTokenExpired()

            // PENDING is saved when the subscription starts, before the post runs on the io
            // scheduler. The first lambda handles errors and marks FAILED, and the second marks
            // DELIVERED_OR_NA on completion.
            completable
                .doOnSubscribe {
                    conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.PENDING
                    chatRepo.updateConversationItem(conversationItem)
                }.subscribeBy(
                {
                    conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.FAILED
                    chatRepo.updateConversationItem(conversationItem)
                },
                {
                    conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA
                    chatRepo.updateConversationItem(conversationItem)
                },
            )
        }
    }
}
