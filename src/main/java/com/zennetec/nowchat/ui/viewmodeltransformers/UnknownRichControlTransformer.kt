/*
 * Turns a conversation item into one server message view model whose text reports an unsupported
 * control by its uiType and value, with an id tagged "unknown" under the item's messageId.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.walk

internal class UnknownRichControlTransformer : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> =
        listOf(ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId, "unknown"),
            message = conversationItem.data?.walk<Any>("richControl", "uiType").let { type ->
                conversationItem.data?.walk<Any>("richControl", "value").let { value ->
                    "Unsupported control of type ${type ?: "(null)"} with value ${value ?: "(null)"}"
                }
            },
            avatarPath = conversationItem.avatarUrl,
        ))
}
