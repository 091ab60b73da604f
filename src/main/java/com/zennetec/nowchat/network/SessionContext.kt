/*
 * Holds mutable session state, from connection, sync and translation status to the current chat,
 * task and conversation ids and serial numbers, as one JSON-serializable value.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; only systemTopicConversationId and ambState lack defaults, so a new
 * context starts with no active chat and history sync not complete.
 */
@JsonClass(generateAdapter = true)
data class SessionContext(
    var systemTopicConversationId: String?,
    var ambState: AMBConnectionState,
    var networkConnectionState: NetworkConnectionState? = null,
    var dynamicTranslationState: DynamicTranslationState = DynamicTranslationState.INACTIVE,
    var dynamicTranslationMessage: String? = null,
    var conversationSyncState: SyncState = SyncState.COMPLETED,
    var historySyncState: SyncState = SyncState.NOT_COMPLETE,
    var isMediaUploadInProgress: Boolean = false,
    var currentChatState: ChatState = ChatState.NO_ACTIVE_CHAT,
    var currentTaskId: String? = null,
    var currentConversationId: String? = null,
    var lastSerialNumber: Int? = null,
    var lastReadSerialNumber: Int? = null,
    var sessionId: String? = null,
    var liveAgentAvatar: String? = null,
    var topButtons: TopButtons? = null,
    // Read-only value, 0 unless given.
    val singleton: Int = 0,
)
