/*
 * Turns a text-output item into at most one server message, taking the text from the richControl
 * value. The message is marked with the agent subtype when the item came from a live agent, and
 * with the regular subtype otherwise.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.walk

/**
 * Transform text-output data into a ServerMessageViewModel
 */
class OutputTextTransformer: ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // Walks in two steps, first to richControl and then to its value. If either lookup yields
        // null, the list stays empty.
        conversationItem.data?.walk<Map<String, Any>>("richControl")?.walk<String>("value")?.let { text ->
            viewModels.add(ServerMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = text,
                avatarPath = conversationItem.avatarUrl,
                subtype = if(conversationItem.isLiveAgentItem) ServerMessageViewModel.Subtype.AGENT else ServerMessageViewModel.Subtype.REGULAR
            ))
        }

        return viewModels
    }
}
