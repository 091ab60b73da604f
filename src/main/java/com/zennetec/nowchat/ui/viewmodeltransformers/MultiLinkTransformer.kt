/*
 * Renders a multi-link item as a server message holding the uiMetadata header, followed by one
 * MultiLinkViewModel that lists every entry of the richControl value. The header message is always
 * emitted, even when the header is missing, in which case it is empty, or when there is no link
 * list.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.walk

class MultiLinkTransformer: ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {

        val viewModels = mutableListOf<InlineViewModel>()

        val header = conversationItem.data?.walk<String>("richControl", "uiMetadata", "header") ?: ""

        viewModels.add(
            ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = header,
            avatarPath = conversationItem.avatarUrl
        ))


        val links = mutableListOf<MultiLinkItem>()
        // The value is read as a list of string-keyed maps. When it is absent, only the header
        // message is returned.
        val uris = conversationItem.data?.walk<List<Map<String, Any>>>("richControl", "value")

        if (uris != null) {
            for (uri in uris) {
                // Fields are taken in the order context, action, description, label, and each
                // missing or null field becomes an empty string. A list of two maps therefore
                // yields two MultiLinkItems in the same order.
                links.add(MultiLinkItem(uri["context"] as String? ?: "", uri["action"] as String? ?: "",uri["description"] as String? ?: "",uri["label"] as String? ?: ""))
            }
            // The list view repeats the header as its message and uses the same message Id as the
            // server message above it.
            viewModels.add(
                MultiLinkViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    alignment = Alignment.START,
                    avatarUrl = conversationItem.avatarUrl,
                    message = header,
                    multiLinkItems = links
                )
            )
        }

        return viewModels
    }
}
