/*
 * Produces at most one system action message, from the string at actionMessage.message. When the
 * data map or that path is missing, an empty list is returned and the item renders nothing.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel
import com.zennetec.nowchat.utilities.walk

internal class SystemActionMessageTransformer(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()
        conversationItem.data?.walk<String>("actionMessage", "message")?.let { message ->
            ret += SystemActionMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = message)
        }
        return ret
    }
}
