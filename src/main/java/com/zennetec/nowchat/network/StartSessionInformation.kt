/*
 * Holds the values a chat session starts with: identifiers, the required SessionSettings, optional
 * messages, queue, branding and action settings, a token read from the JSON key "csrftoken", and
 * read-status sync values. The secondary constructor passes every argument through to the primary
 * one, with messages set to null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * For Moshi, settings is the only non-null property without a default, so JSON that lacks it
 * cannot be read. When absent, singleton falls back to 0, messages to null and
 * syncReadStatusFrequency to 30000.
 */
@JsonClass(generateAdapter = true)
data class StartSessionInformation(
    val sessionId: String?,
    val consumerId: String?,
    val consumerAccountId: String?,
    val conversationId: String?,
    val channelId: String?,
    val taskId: String?,
    val settings: SessionSettings,
    val messages: Messages? = null,
    val supportQueue: SupportQueue?,
    val liveAgentOnlyMode: Boolean?,
    // brandingSettings can be null because SessionSettings may be used instead if
    // BrandingSettingsContainer is not included
    val brandingSettings: BrandingSettingsContainer?,
    val contextualActionControl: ContextualActionControl?,
    val singleton: Int = 0,
    @Json(name = "csrftoken")
    val csrfToken: String?,
    val lastReadMessageId: String?,
    val syncReadStatusFrequency: Long = 30000L
) {
  // Constructor without messages; messages is left null.
  constructor(
      sessionId: String?,
      consumerId: String?,
      consumerAccountId: String?,
      conversationId: String?,
      channelId: String?,
      taskId: String?,
      settings: SessionSettings,
      supportQueue: SupportQueue?,
      liveAgentOnlyMode: Boolean?,
      brandingSettings: BrandingSettingsContainer?,
      contextualActionControl: ContextualActionControl?,
      singleton: Int = 0,
      csrfToken: String?,
      lastReadMessageId: String?,
      syncReadStatusFrequency: Long
  ) : this(
      sessionId,
      consumerId,
      consumerAccountId,
      conversationId,
      channelId,
      taskId,
      settings,
      null,
      supportQueue,
      liveAgentOnlyMode,
      brandingSettings,
      contextualActionControl,
      singleton,
      csrfToken,
      lastReadMessageId,
      syncReadStatusFrequency
  )
}
