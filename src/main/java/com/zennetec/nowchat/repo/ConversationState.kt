/*
 * Immutable snapshot of the conversation items, conversations, current chat state and history sync
 * state, read and written through its own Moshi adapter.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SyncState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConversationState(
    val allConversationItems: List<ConversationItem>,
    val allConversations: List<Conversation>,
    val currentChatState: ChatState,
    val historySyncState: SyncState,
)
