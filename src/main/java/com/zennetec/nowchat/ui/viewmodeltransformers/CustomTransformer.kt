/*
 * Turns a conversation item carrying a custom rich control into the inline view models for the
 * chat list, with one override for each presentation state. When expanded, a control named after
 * the geolocation control type gets a geolocation view, and any other name gets a server message
 * reporting the unsupported control. Collapsed items show a single empty placeholder, and skipped
 * items show the prompt plus, if a response exists, a skip reply.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.CustomControlType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.EmptyViewModel
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.walk

internal class CustomTransformer(
    val resources: Resources
): InputItemTransformer(resources) {

    /**
     * Resolved once at construction, so every skipped reply reuses the same localized text.
     */
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)
    override fun transformCollapsed(
        conversationItem: ConversationItem,
        prompt: String?,
        responseJson: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        // The prompt, response JSON and sync status are ignored; the result is always one
        // EmptyViewModel keyed by the message id.
        val collapsedViewModels = mutableListOf<InlineViewModel>()
        collapsedViewModels.add(EmptyViewModel(conversationItem.messageId))
        return collapsedViewModels
    }

    override fun transformExpanded(
        conversationItem: ConversationItem,
        prompt: String?
    ): List<InlineViewModel> {
        val expandedViewModels = mutableListOf<InlineViewModel>()
        // Null data short-circuits to null, and String?.equals then returns false, so such items
        // take the unsupported branch.
        val controlInfoName = conversationItem.data?.walk<String>("richControl", "name")
        // check to make sure we are receiving Geolocation control

        if (controlInfoName.equals(CustomControlType.GEOLOCATION_CONTROL.name)) {
            expandedViewModels.add(
                GeolocationCustomViewModel(
                    InlineViewModel.Id(conversationItem.messageId),
                    conversationItem.avatarUrl,
                    resources.getString(R.string.prompting_geolocation)
                )
            )
        } else {
            // This branch returns its own one-element list early; for example, with no name and no
            // uiType the text reads "Unsupported control of type (null) with name null".
            val controlInfoType: String = conversationItem.data?.walk<String>("richControl", "uiType") ?: "(null)"
            return listOf(
                ServerMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId, "unknown"),
                    "Unsupported control of type $controlInfoType with name $controlInfoName",
                    conversationItem.avatarUrl
                )
            )
        }
        return expandedViewModels
    }

    override fun transformSkipped(
        conversationItem: ConversationItem,
        prompt: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {
        // A null prompt falls back to the geolocation prompting text.
        val collapsedViewModels = mutableListOf<InlineViewModel>()

        // server side message
        collapsedViewModels.add(ServerMessageViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            prompt ?: resources.getString(R.string.prompting_geolocation),
            conversationItem.avatarUrl))

        // client side answer
        if (conversationItem.responseData != null) {
            // The "client" part gives the reply an Id different from the server message's Id,
            // which uses the message id alone.
            collapsedViewModels.add(ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "client"),
                skipThisQuestionMessage,
                syncStatus))
        }

        return collapsedViewModels
    }
}
