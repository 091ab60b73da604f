/*
 * Converts an error item into a single server message marked with the ERROR subtype, so an error
 * renders as a bubble even when the data map is empty.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.walk

internal class SystemErrorTransformer(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()
        // The text is chosen in this order: the handler's instruction, then the error's own
        // message, then the localized generic system error. For example, with only error.message
        // set, that message is shown.
        val errorMessage = conversationItem.data?.walk<String>("richControl", "uiMetadata", "error", "handler", "instruction")
            ?: conversationItem.data?.walk<String>("richControl", "uiMetadata", "error", "message")
            ?: resources.getString(R.string.system_error)
        ret += ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = errorMessage,
            avatarPath = conversationItem.avatarUrl,
            subtype = ServerMessageViewModel.Subtype.ERROR)
        return ret
    }
}
