package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.BooleanViewModel
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Builds the inline view models for a yes/no question in its collapsed, expanded and skipped
 * states.
 */
internal class BooleanTransformer(
    val resources: Resources,
    val moshi: Moshi
): InputItemTransformer(resources) {

    private val yesString = resources.getString(R.string.yes)
    private val noString = resources.getString(R.string.no)
    private val defaultPrompt = resources.getString(R.string.please_choose_an_option)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    override fun transformCollapsed(
        conversationItem: ConversationItem,
        prompt: String?,
        responseJson: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        val collapsedViewModels = mutableListOf<InlineViewModel>()
        // server side message
        collapsedViewModels.add(ServerMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            prompt ?: defaultPrompt,
            conversationItem.avatarUrl))

        // client side answer
        if (responseJson != null) {
            val optionType = Types.newParameterizedType(Option::class.java, Any::class.java)
            // The adapter reads the stored answer as an Option with any value type, so the Boolean
            // is checked only at the cast below.
            val adapter = moshi.adapter<Option<*>>(optionType)
            val option = adapter.fromJson(responseJson)
            // A null option, a null value or a false value all display as the "no" string; only a
            // true value shows "yes". A non-Boolean value makes the cast throw.
            val displayValue = if (option?.value as Boolean? ?: false) yesString else noString
            // The "client" suffix keeps this Id distinct from the server prompt, which shares the
            // same messageId.
            collapsedViewModels.add(ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "client"),
                displayValue,
                syncStatus,
                null))
        }

        return collapsedViewModels
    }

    override fun transformExpanded(
        conversationItem: ConversationItem,
        prompt: String?
    ): List<InlineViewModel> {
        val expandedViewModels = mutableListOf<InlineViewModel>()

        // will always be a boolean question so Yes/No will always be the options
        val displayValue1 = yesString
        val displayValue2 = noString
        // The expanded view is always a single BooleanViewModel, whatever the item's data holds.
        expandedViewModels.add(
            BooleanViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                conversationItem.avatarUrl,
                prompt ?: defaultPrompt,
                displayValue1,
                displayValue2
            )
        )
        return expandedViewModels
    }

    override fun transformSkipped(
        conversationItem: ConversationItem,
        prompt: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        val collapsedViewModels = mutableListOf<InlineViewModel>()
        // server side message
        collapsedViewModels.add(
            ServerMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            prompt ?: defaultPrompt,
            conversationItem.avatarUrl)
        )

        // client side answer
        if (conversationItem.responseData != null) {
            // Like the collapsed answer, this Id has the "client" suffix, so it differs from the
            // server message's Id.
            collapsedViewModels.add(
                ClientMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId, "client"),
                    skipThisQuestionMessage,
                    syncStatus))
        }

        return collapsedViewModels
    }
}
