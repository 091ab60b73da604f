/*
 * Renders a multipart item by unwrapping its embedded item and delegating to whatever transformer
 * is registered for the embedded item's type. While the item awaits a response, it also adds a
 * navigation button. The transformer map is obtained from the Provider on each call, not held from
 * construction. Collapsed and expanded renderings both start with the embedded item's views. A
 * skipped item shows only a skip message, and only when response data exists.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed
import java.io.IOException
import javax.inject.Provider
import com.zennetec.nowchat.utilities.walk

/**
 * Transform multipart message
 */
internal class MultiPartTransformer(private val transformers: Provider<Map<MessageType, ItemTransformer>>, private val resources: Resources): InputItemTransformer(resources) {

    @Throws(IOException::class)
    fun getEmbedded(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        val embedded = ConversationItem.fromEmbeddedItem(conversationItem)
        if (embedded != null) {
            viewModels.addAll(transformers.get()[embedded.type]?.transformToViewModels(embedded)?: emptyList())
        }

        return viewModels
    }

    /**
     * Needed here because the identical field in the base class is private.
     */
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    override fun transformCollapsed(conversationItem: ConversationItem, prompt: String?, responseData: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        viewModels.addAll(getEmbedded(conversationItem))

        return viewModels
    }

    @Throws(IOException::class)
    override fun transformExpanded(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        viewModels.addAll(getEmbedded(conversationItem))

        // In getItemState, only this status maps to Expanded, so through the base dispatch this
        // branch is always taken.
        if (conversationItem.responseDeliveredStatus == ResponseDeliveredStatus.AWAITING_USER_RESPONSE) {
            // Falls back to a default button label resource when uiMetadata has no
            // navigationBtnLabel.
            val navigationBtnLabel =
                conversationItem.data?.walk<String>("richControl", "uiMetadata", "navigationBtnLabel")
                    ?: resources.getString(R.string.default_multipart_button_label)

            // The "more" suffix keeps the button's Id distinct from a plain Id built from the same
            // messageId.
            viewModels.add(
                MoreMultipartViewModel(
                    id = InlineViewModel.Id(
                        conversationItem.messageId,
                        "more"
                    ),
                    navigationBtnLabel
                )
            )
        }

        return viewModels
    }

    override fun transformSkipped(conversationItem: ConversationItem, prompt: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // With no response data, a skipped multipart item renders nothing at all.
        if (conversationItem.responseData != null) {
            viewModels.add(ClientMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = skipThisQuestionMessage,
                syncStatus = syncStatus
            ))
        }

        return viewModels
    }
}
