/*
 * Builds the inline view models for time, date and date-time picker questions in each presentation
 * state. Expanded items become a single-option view whose control class is chosen by message type,
 * so the picker shown matches the question. Collapsed items pair the prompt with the answer's
 * display value decoded from the stored response JSON with Moshi. Skipped items pair the prompt
 * with a fixed skip reply. A null prompt falls back to a default time question label in every
 * state.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SingleOptionViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DateTimeTransformer(
    val resources: Resources,
    val moshi: Moshi
): InputItemTransformer(resources) {

    /**
     * Both strings are resolved once, when the transformer is built.
     */
    private val defaultPrompt = resources.getString(R.string.default_time_query_label)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    override fun transformCollapsed(
        conversationItem: ConversationItem,
        prompt: String?,
        responseJson: String?,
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
        if (responseJson != null) {
            // The response is decoded as Option<Any>, because the answer's value type is not fixed
            // here.
            val optionType = Types.newParameterizedType(Option::class.java, Any::class.java)
            val adapter = moshi.adapter<Option<*>>(optionType)
            // For the JSON literal null, fromJson returns null, so the reply is shown with empty
            // text.
            val option = adapter.fromJson(responseJson)
            collapsedViewModels.add(ClientMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId, "client"),
                    option?.displayValue ?: "",
                    syncStatus,
                    null)
            )
        }

        return collapsedViewModels
    }

    override fun transformExpanded(
        conversationItem: ConversationItem,
        prompt: String?
    ): List<InlineViewModel> {
        val expandedViewModels = mutableListOf<InlineViewModel>()
        // Unlike the controller choice below, this has an else fallback, but any other type throws
        // there before the label is used. For example, TIME_PICKER_CONTROL_MESSAGE gives the
        // choose_time label.
        val optionStringId = when (conversationItem.type) {
            MessageType.TIME_PICKER_CONTROL_MESSAGE -> R.string.choose_time
            MessageType.DATE_PICKER_CONTROL_MESSAGE -> R.string.choose_date
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE -> R.string.choose_date_time
            else -> R.string.choose_date_time
        }

        val options = listOf(
            Option(resources.getString(optionStringId), true)
        )

        // The picker class must match the label chosen above: TIME_PICKER_CONTROL_MESSAGE maps to
        // TimePickerControl, and any non-picker type throws instead of producing a view.
        val controller = when (conversationItem.type) {
            MessageType.TIME_PICKER_CONTROL_MESSAGE -> TimePickerControl::class
            MessageType.DATE_PICKER_CONTROL_MESSAGE -> DatePickerControl::class
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE -> DateTimePickerControl::class
            else -> throw Exception("Somehow a non date time picker control message ended up in " +
                                            "ViewModelTransformer::handleDateTime")
        }

        // An anonymous subclass overrides controlClass with the class picked above, so one
        // SingleOptionViewModel shape serves all three pickers.
        expandedViewModels.add(object: SingleOptionViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            Alignment.START,
            prompt ?: defaultPrompt,
            options,
            conversationItem.avatarUrl
        ) {
            override val controlClass =
                controller
        }
        )
        return expandedViewModels
    }

    override fun transformSkipped(
        conversationItem: ConversationItem,
        prompt: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        // Built the same way as the skip case in CustomTransformer, except the prompt falls back
        // to the default time label.
        val collapsedViewModels = mutableListOf<InlineViewModel>()

        // server side message
        collapsedViewModels.add(ServerMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            prompt ?: defaultPrompt,
            conversationItem.avatarUrl))

        // client side answer
        if (conversationItem.responseData != null) {
            // The skipped answer is shown only when responseData exists and uses the client Id
            // for the message.
            collapsedViewModels.add(ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "client"),
                skipThisQuestionMessage,
                syncStatus))
        }

        return collapsedViewModels
    }
}
