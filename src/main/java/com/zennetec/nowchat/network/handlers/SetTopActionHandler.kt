/*
 * Handles set-top-actions messages by pulling a nested uiMetadata map out of the message payload
 * and re-serializing it to JSON. It then parses that JSON with Moshi into the nested UiMetadata,
 * InputControl and InputControlUiMetadata classes. The options of the first input control are
 * searched for two known values, and the results are stored together as TopButtons in the session
 * context. Nothing is stored when the payload lacks the nested map.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.TopButtonConfig
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.toJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

class SetTopActionHandler(
    private val sessionContextDao: SessionContextDao,
    val moshi: Moshi
) : IncomingMessageHandler {
    companion object {
        private const val TAG = "SystemErrorHandler"
    }

    override fun canHandle(type: MessageType): Boolean {
        return type === MessageType.SET_TOP_ACTIONS_MESSAGE
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // Walk data -> richControl -> uiMetadata, stopping if a level is missing or not a map,
        // then re-serialize that map so it can be parsed into typed classes.
        val data: Map<String, Any>? = message.data
            ?.get("data")
            ?.let { it as? Map<String, Any> }
            ?.get("richControl")
            ?.let { it as? Map<String, Any> }
            ?.get("uiMetadata")
            ?.let { it as? Map<String, Any> }

        // If any level was absent, data is null and the session context is left untouched. If
        // inputControls is missing or null, the UiMetadata adapter throws, and nothing here
        // catches that.
        data?.toJson() ?.let { serializedData ->
            val uiMetadata = moshi.adapter(UiMetadata::class.java).fromJson(serializedData)
            // Only the first input control is read; an empty inputControls list yields no
            // options.
            val topOptions = uiMetadata?.inputControls?.firstOrNull()?.uiMetadata?.options
            // find returns the first option with a matching value, or null when none matches or
            // options is null.
            val contactSupportTopButton = topOptions?.find { (it.value == "brb") }
            val newConversationTopButton = topOptions?.find { (it.value == "cancelTopic") }
            // Both buttons are replaced on every parsed message, so a message with only a
            // "cancelTopic" option clears any stored contact-support button.
            sessionContextDao.applyUpdate {
                topButtons = TopButtons(
                    contactSupportTopButton,
                    newConversationTopButton
                )
            }
        }
    }

    /**
     * inputControls is non-null here, so the JSON must supply it, even if only as an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class UiMetadata(
        val inputControls: List<InputControl>
    )

    @JsonClass(generateAdapter = true)
    data class InputControl(
        val uiType: String?,
        val uiMetadata: InputControlUiMetadata?
    )

    @JsonClass(generateAdapter = true)
    data class InputControlUiMetadata(
        val options: List<TopButtonConfig>?
    )
}
