/*
 * Builds the inline chat bubbles for a text-input question in its collapsed, expanded and skipped
 * states. Each state starts with a server prompt bubble unless the item is a live-agent item,
 * using the given prompt or the localized default. Collapsed adds the user's answer, parsed from
 * optionJson, as a client bubble masked per the item's maskType, while skipped adds a fixed skip
 * message when responseData exists. Server bubbles use the bare messageId and client bubbles add a
 * "client" part, so both can sit under one message.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.zennetec.nowchat.utilities.walk

internal class TextInputTransformer(
  val resources: Resources,
  val moshi: Moshi
) : InputItemTransformer(resources) {

  private val defaultPrompt = resources.getString(R.string.please_enter_your_response)
  private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

  /**
   * Parse failures from the Moshi adapter propagate to the caller. A null optionJson skips parsing
   * and yields only the prompt bubble, or an empty list for a live-agent item.
   */
  @Throws(IOException::class)
  override fun transformCollapsed(
    conversationItem: ConversationItem,
    prompt: String?,
    optionJson: String?,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
  ): MutableList<InlineViewModel> {
    val inlineViewModels: MutableList<InlineViewModel> = mutableListOf()

    if (!conversationItem.isLiveAgentItem) {
      inlineViewModels += ServerMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        message = prompt ?: defaultPrompt,
        avatarPath = conversationItem.avatarUrl
      )
    }

    if (optionJson != null) {
      val adapter = moshi.adapter<Option<Any>>(
        Types.newParameterizedType(
          Option::class.java,
          Any::class.java
        )
      )

      // A JSON null parses to null, which leaves an empty client message rather than no bubble.
      val option = adapter.fromJson(optionJson)
      // An unknown, missing or non-string maskType falls back to NONE.
      val maskType = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "maskType") as? String)
        ?.let { maskType ->
          MaskType.values().firstOrNull { it.name == maskType }
        }
        ?: MaskType.NONE

      inlineViewModels += ClientMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId, "client"),
        accessibilityString = null,
        message = option?.displayValue.orEmpty(),
        maskType = maskType,
        syncStatus = syncStatus
      )
    }

    return inlineViewModels
  }

  override fun transformExpanded(
    conversationItem: ConversationItem,
    prompt: String?
  ): MutableList<InlineViewModel> {
    val inlineViewModels = mutableListOf<InlineViewModel>()
    val finalPrompt = prompt ?: defaultPrompt

    if (!conversationItem.isLiveAgentItem) {
      inlineViewModels += ServerMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        message = finalPrompt,
        avatarPath = conversationItem.avatarUrl
      )
    }

    return inlineViewModels
  }

  override fun transformSkipped(
    conversationItem: ConversationItem,
    prompt: String?,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
  ): MutableList<InlineViewModel> {
    val inlineViewModels = mutableListOf<InlineViewModel>()

    if (!conversationItem.isLiveAgentItem) {
      inlineViewModels += ServerMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        message = prompt ?: defaultPrompt,
        avatarPath = conversationItem.avatarUrl
      )
    }

    // The skip bubble appears only when responseData is present; without it just the prompt is
    // shown.
    if (conversationItem.responseData != null) {
      inlineViewModels += ClientMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId, "client"),
        message = skipThisQuestionMessage,
        syncStatus = syncStatus
      )
    }

    return inlineViewModels
  }

  /**
   * Constant names are matched case-sensitively against the maskType metadata string, so "SECURE"
   * selects SECURE while "secure" gives NONE; renaming a constant changes which values match.
   */
  enum class MaskType {
    NONE,
    SECURE
  }
}
