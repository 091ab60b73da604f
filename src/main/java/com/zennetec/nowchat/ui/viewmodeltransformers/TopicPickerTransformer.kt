/*
 * Builds the inline view models for a topic-picker question. Collapsed shows only the chosen topic
 * as one client bubble, with no server prompt. Expanded reads the categories under
 * richControl.uiMetadata and keeps each option that has both a label and a value. It gathers the
 * promoted ones without duplicates, then shows a promoted-topics view when any exist and a plain
 * all-topics button otherwise. Skipped follows the text-input flow: a prompt bubble unless the
 * item is a live-agent item, then a skip message when responseData is present.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.zennetec.nowchat.utilities.walk

internal class TopicPickerTransformer(
  val resources: Resources,
  val moshi: Moshi
) : InputItemTransformer(resources) {

  private val defaultPrompt = resources.getString(R.string.please_enter_your_response)
  private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

  /**
   * Built on first use and reused by every later transformCollapsed call.
   */
  val adapter by lazy<JsonAdapter<Option<String>>> {
    moshi.adapter(
      Types.newParameterizedType(
        Option::class.java,
        String::class.java
      )
    )
  }

  @Throws(IOException::class)
  override fun transformCollapsed(
    conversationItem: ConversationItem,
    prompt: String?,
    optionJson: String?,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
  ): MutableList<InlineViewModel> {
    val inlineViewModels = emptyList<InlineViewModel>().toMutableList()

    // Null or blank JSON produces an empty list, so no bubble is shown.
    if (optionJson != null && !optionJson.isNullOrBlank()) {

      val option = adapter.fromJson(optionJson)

      val displayValue = option?.displayValue.orEmpty()

      // Unlike the skipped path, the id has no "client" part, the status is fixed at COMPLETE
      // rather than taken from syncStatus, and the accessibility text equals the shown text.
      inlineViewModels += ClientMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        syncStatus = ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE,
        message = displayValue,
        accessibilityString = displayValue
      )
    }
    return inlineViewModels
  }

  override fun transformExpanded(
    conversationItem: ConversationItem,
    prompt: String?
  ): MutableList<InlineViewModel> {
    val inlineViewModels = emptyList<InlineViewModel>().toMutableList()

    // A missing or non-list categories value yields no categories; a category without an options
    // list gets empty topics.
    val categories = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "categories") as? List<*>)
      ?.mapNotNull { category ->
        @Suppress("UNCHECKED_CAST")
        val castCategory = category as Map<String, Any?>

        // A null label does not drop the category; only options are filtered.
        val categoryLabel = castCategory["label"] as? String

        TopicPickerCategory(
          label = categoryLabel,
          topics = (castCategory["options"] as? List<*>)?.mapNotNull { option ->
            @Suppress("UNCHECKED_CAST")
            val castOption = option as Map<String, Any?>

            val label = castOption["label"] as? String
            val value = castOption["value"] as? String
            // A missing priority becomes 0.0.
            val priority = (castOption["priority"] ?: 0.0) as Double
            // Null and false both count as not promoted below.
            val promotedTopics = castOption["promoted"] as Boolean?

            if (label != null && value != null) {
              // For example, label "Billing" with value "b1" becomes an option, while an entry
              // missing either one is dropped.
              Option(
                displayValue = label,
                value = value,
                priority = priority,
                promoted = promotedTopics
              )
            } else {
              null
            }
          }.orEmpty()
        )
      }.orEmpty()

    // Promoted options are kept in first-seen order across categories; contains relies on Option's
    // equals, so a topic repeated in two categories appears once.
    val mutablePromotedTopics = emptyList<Option<String>>().toMutableList()

    categories.forEach { category ->
      category.topics?.forEach { option ->

        if (option.promoted == true && mutablePromotedTopics.contains(option).not()) {
          mutablePromotedTopics += option
        }
      }
    }

    // With no promoted options the user gets only the all-topics button, which still carries every
    // category.
    if (mutablePromotedTopics.isEmpty()) {

      // Button text comes from richControl.value when it is a string, otherwise from the localized
      // default.
      inlineViewModels += AllTopicsButtonViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        allTopicsButtonText = (conversationItem.data?.walk<Any>("richControl", "value") as? String)
          ?: resources.getString(R.string.topic_picker_see_all_topics),
        topics = categories
      )
    } else {

      inlineViewModels += PromotedTopicsViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        allTopicsButtonText = (conversationItem.data?.walk<Any>("richControl", "value") as? String)
          ?: resources.getString(R.string.topic_picker_see_all_topics),
        categories = categories,
        promotedTopics = mutablePromotedTopics
      )
    }
    return inlineViewModels
  }

  override fun transformSkipped(
    conversationItem: ConversationItem,
    prompt: String?,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
  ): MutableList<InlineViewModel> {
    val inlineViewModels = emptyList<InlineViewModel>().toMutableList()

    if (!conversationItem.isLiveAgentItem) {
      inlineViewModels += ServerMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId),
        message = prompt ?: defaultPrompt,
        avatarPath = conversationItem.avatarUrl
      )
    }

    if (conversationItem.responseData != null) {
      inlineViewModels += ClientMessageViewModel(
        id = InlineViewModel.Id(conversationItem.messageId, "client"),
        message = skipThisQuestionMessage,
        syncStatus = syncStatus
      )
    }

    return inlineViewModels
  }
}
