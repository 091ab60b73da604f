/*
 * Renders a multi-select question. While it awaits input, it becomes a single MultiOptionViewModel
 * of choices. Once collapsed, it becomes the prompt as a server message followed by one client
 * message for each selected option, decoded from the response JSON. A skipped question shows the
 * prompt and then a skip message. Whenever the label is null, the prompt falls back to a default
 * prompt resource.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiOptionViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed
import com.zennetec.nowchat.utilities.toOptionList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * Transform multi-select control with options into prompt and responses
 */
internal class MultiSelectTransformer(val resources: Resources, val moshi: Moshi): InputItemTransformer(resources) {

    private val defaultPrompt = resources.getString(R.string.please_select_your_choices)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    override fun transformCollapsed(conversationItem: ConversationItem, prompt: String?, responseData: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // Shadows the parameter so the rest of the method sees a non-null prompt.
        val prompt = prompt ?: defaultPrompt

        viewModels.add(ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = prompt,
            avatarPath = conversationItem.avatarUrl
        ))

        if (responseData != null) {
            // The nested parameterized type lets Moshi decode each element as Option<String>. The
            // adapter is rebuilt on every call, and malformed JSON surfaces as an IOException,
            // which matches the declared throws.
            val optionListAdapter = moshi.adapter<List<Option<String>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, String::class.java)))

            // A JSON null decodes to null and an empty array adds nothing, leaving only the
            // prompt. For example, an array of two options yields three view models: the prompt,
            // then each option's displayValue in array order.
            optionListAdapter.fromJson(responseData)?.let { selectedOptions ->
                for (option in selectedOptions) {
                    // Every answer bubble shares the item's plain messageId as its Id.
                    viewModels.add(ClientMessageViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        message = option.displayValue,
                        syncStatus = syncStatus,
                        null
                    ))
                }
            }
        }

        return viewModels
    }

    override fun transformExpanded(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        val actualPrompt = prompt ?: defaultPrompt

        // Nothing is produced when data is absent or toOptionList returns null, so the expanded
        // item can come out as an empty list.
        conversationItem.data?.let { data ->
            data.toOptionList()?.let { options ->
                viewModels.add(
                    MultiOptionViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        alignment = Alignment.START,
                        message = actualPrompt,
                        options = options,
                        avatarUrl = conversationItem.avatarUrl
                    )
                )
            }
        }

        return viewModels
    }

    override fun transformSkipped(conversationItem: ConversationItem, prompt: String?, syncStatus: Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        viewModels.add(ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = prompt ?: defaultPrompt,
            avatarPath = conversationItem.avatarUrl
        ))
        // The "client" suffix gives the skip message an Id that differs from the prompt's Id for
        // the same message. The answers in transformCollapsed use the plain Id instead.
        if (conversationItem.responseData != null) {
            viewModels.add(
                ClientMessageViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId, "client"),
                    message = skipThisQuestionMessage,
                    syncStatus = syncStatus
                )
            )
        }

        return viewModels
    }
}
