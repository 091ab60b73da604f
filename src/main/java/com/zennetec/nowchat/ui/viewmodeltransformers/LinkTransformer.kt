/*
 * Renders a link item as one left-aligned LinkViewModel built from the richControl action and its
 * uiMetadata text, or as nothing when no action is present.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.utilities.walk

class LinkTransformer: ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {

        val viewModels = mutableListOf<InlineViewModel>()
        // Without an action URI, no view model is built and an empty list is returned.
        val uri = conversationItem.data?.walk<String>("richControl", "value", "action")

        if (uri != null) {
            // A missing header becomes an empty message. A missing label falls back to the URI
            // itself, so a link without a label shows its raw address as its text.
            val header =
                conversationItem.data?.walk<String>("richControl", "uiMetadata", "header")
                    ?: ""
            val label =
                conversationItem.data?.walk<String>("richControl", "uiMetadata", "label")
                    ?: uri
            viewModels.add(
                LinkViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    alignment = Alignment.START,
                    avatarPath = conversationItem.avatarUrl,
                    message = header,
                    link = uri,
                    label = label
                )
            )
        }

        return viewModels
    }
}
