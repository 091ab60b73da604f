/*
 * Turns any conversation item into exactly one separator view model, keyed by the item's message
 * id plus a fixed other id; nothing else in the item is read.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel

internal class SeparatorTransformer(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()
        ret += SeparatorViewModel(
            messageId = conversationItem.messageId,
            otherId = "separator_other_id")
        return ret
    }
}
