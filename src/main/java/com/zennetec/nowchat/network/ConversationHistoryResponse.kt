/*
 * Holds the conversations returned by a history fetch. The list may be null, and Moshi reads it
 * through a generated adapter.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConversationHistoryResponse(
  public val conversations: List<Conversation>?,
)
