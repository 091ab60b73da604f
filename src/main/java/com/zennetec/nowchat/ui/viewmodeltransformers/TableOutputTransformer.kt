/*
 * Maps a table item's richControl.uiMetadata map to one table view model, using its label as the
 * title, headers as the column names and data as the rows.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import com.zennetec.nowchat.utilities.walk

internal class TableOutputTransformer(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()

        // Without a richControl map or a uiMetadata map, the item yields an empty list.
        val template = conversationItem.data?.walk<Map<String, Any?>>("richControl") ?: return ret
        val metadata = template.walk<Map<String, Any?>>("uiMetadata") ?: return ret

        // The label must be a String because of the hard casts, while headers and rows use as?, so
        // a missing or differently typed value becomes null. The label is also joined with a
        // localized description to form the accessibility text.
        val tableOutputViewModel = TableOutputViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            alignment = Alignment.START,
            accessibilityString = metadata["label"] as String + " " + resources.getString(R.string.table_content_description),
            avatarPath = conversationItem.avatarUrl,
            title = metadata["label"] as String,
            columnNames = metadata["headers"] as? List<String>,
            rows = metadata["data"] as? List<List<String>>)
        ret += tableOutputViewModel

        return ret
    }
}
