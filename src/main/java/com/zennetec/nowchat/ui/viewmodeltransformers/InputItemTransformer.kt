/*
 * Turns an input conversation item into inline view models. It first maps the item's delivery
 * status to a presentation state, then dispatches to one of three subclass hooks.
 * transformToViewModels is final, so subclasses only supply the expanded, collapsed and skipped
 * renderings. The base class reads the prompt label once and passes it to whichever hook runs. It
 * appends a skip button to expanded output unless the item is required, and it prefers the skipped
 * hook over the collapsed one whenever TransformerUtils reports the item as skipped.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Expanded
import java.io.IOException
import com.zennetec.nowchat.utilities.walk

/**
 * Base class for transformers of input items, which are shown expanded while awaiting a response
 * and collapsed once answered, skipped or failed
 */

internal abstract class InputItemTransformer(resources: Resources): ItemTransformer {
    /**
     * Resolved once at construction and used only as the skip button's text, so a later locale
     * change is not reflected in this instance.
     */
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    companion object {
        // Covers every delivery status, and only AWAITING_USER_RESPONSE yields Expanded. An
        // unanswered past item counts as complete, so it renders collapsed and is never reopened
        // for input. For example, a FAILED item becomes Collapsed with SyncStatus.FAILED, which
        // the hooks pass on to their client bubbles.
        internal fun getItemState(conversationItem: ConversationItem): ViewModelPresentationState {
            return when(conversationItem.responseDeliveredStatus) {
                ResponseDeliveredStatus.AWAITING_USER_RESPONSE -> Expanded()
                ResponseDeliveredStatus.PENDING -> {
                    Collapsed(SyncStatus.PENDING)
                }
                ResponseDeliveredStatus.UNANSWERED_PAST_ITEM, ResponseDeliveredStatus.DELIVERED_OR_NA-> Collapsed(SyncStatus.COMPLETE)
                ResponseDeliveredStatus.FAILED -> Collapsed(
                    SyncStatus.FAILED
                )
            }
        }
    }

    protected abstract fun transformSkipped(conversationItem: ConversationItem, prompt: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel>

    @Throws(IOException::class)
    protected abstract fun transformExpanded(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel>

    @Throws(IOException::class)
    protected abstract fun transformCollapsed(conversationItem: ConversationItem, prompt: String?, responseData: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel>

    @Throws(IOException::class)
    final override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        // The prompt is null when any of the three keys is absent; each hook substitutes its own
        // default.
        val prompt = conversationItem.data?.walk<String>("richControl", "uiMetadata", "label")
        return when(val itemState = getItemState(conversationItem)) {
            is Expanded -> {
                val viewModels = mutableListOf<InlineViewModel>()
                viewModels.addAll(transformExpanded(conversationItem, prompt))
                // The skip button is added after the item's own views and carries the item's
                // messageId.
                if (!TransformerUtils.isRequired(conversationItem)) {
                    viewModels.add(SkipQuestionButtonViewModel(InlineViewModel.Id(conversationItem.messageId), skipThisQuestionMessage))
                }
                viewModels
            }
            is Collapsed -> {
                when {
                    // The skipped check comes first, so a skipped item never reaches
                    // transformCollapsed even when responseData is set.
                    TransformerUtils.isSkipped(conversationItem) -> transformSkipped(conversationItem, prompt, itemState.syncStatus)
                    else -> transformCollapsed(conversationItem, prompt, conversationItem.responseData, itemState.syncStatus)
                }
            }
        }
    }
}
