/*
 * Turns an unfurling-card item into at most one HTML card view model. It takes
 * richControl.androidValue when that is a string and richControl.value otherwise; if neither is a
 * string, the list is empty.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.utilities.walk

internal class UnfurlingCardTransformer : ItemTransformer {

  override fun transformToViewModels(
    conversationItem: ConversationItem
  ): List<InlineViewModel> {
    val inlineViewModels = emptyList<InlineViewModel>().toMutableList()

    val originalMessageId = conversationItem.data?.walk<Any>("richControl", "originalMessageId") as? String

    // We need to grab the android html
    val htmlContent = (conversationItem.data?.walk<Any>("richControl", "androidValue") as? String)
      ?: (conversationItem.data?.walk<Any>("richControl", "value") as? String)

    if (htmlContent != null) {
      // The card is keyed on originalMessageId with a fixed otherId rather than on the item's own
      // messageId, and that id may be null.
      inlineViewModels += OutputHtmlCardViewModel(
        id = InlineViewModel.Id(
          messageId = originalMessageId,
          otherId = "unfurlingcardoutput"
        ),
        content = htmlContent,
        avatarUrl = conversationItem.avatarUrl,
        originalMessageId = originalMessageId
      )
    }

    return inlineViewModels
  }
}
