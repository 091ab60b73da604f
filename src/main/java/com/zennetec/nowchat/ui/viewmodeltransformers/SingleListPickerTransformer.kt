/*
 * Builds the inline view models for a single-choice question from a conversation item's data map.
 * The expanded form shows optional HTML or card output followed by a selectable option list. The
 * collapsed form shows the prompt with the chosen answer as a client reply, and the skipped form
 * shows the prompt with a skip notice. When richControl.uiMetadata.style is "carousel", the
 * collapsed and expanded forms hand off to image-based variants instead. Every view model uses the
 * item's message id, and otherId tells apart those built from the same item.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import com.zennetec.nowchat.ui.models.PictureCarouselViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SingleOptionViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed.SyncStatus
import com.zennetec.nowchat.utilities.mapInPlace
import com.zennetec.nowchat.utilities.toOptionList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zennetec.nowchat.utilities.walk

internal class SingleListPickerTransformer(
    val resources: Resources,
    val moshi: Moshi,
    private val urlUtils: UrlUtils) : InputItemTransformer(resources) {

    /**
     * Localized strings are resolved once, when the transformer is built, and reused for every
     * item.
     */
    private val defaultPrompt = resources.getString(R.string.please_choose_an_option)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    override fun transformCollapsed(conversationItem: ConversationItem, prompt: String?, responseJson: String?, syncStatus: SyncStatus): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()

        // Only the exact string "carousel" selects the image path; a missing data map, a missing
        // key or any other style falls through to the text path.
        if (conversationItem.data?.walk<String>("richControl", "uiMetadata", "style") == "carousel") {
            ret += transformCollapsedCarousel(conversationItem, prompt, responseJson, syncStatus)
            return ret
        }

        ret += ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = prompt ?: defaultPrompt,
            avatarPath = conversationItem.avatarUrl)
        // With no stored response only the prompt is shown, so an unanswered item yields a
        // one-element list.
        responseJson?.let {
            // Parse response, embedded json encoded as string,
            // to get UI display value
            val option = moshi.adapter<Option<*>>(Types.newParameterizedType(Option::class.java, Any::class.java)).fromJson(it)
            // If the JSON decodes to null or has no displayValue, the reply bubble still appears,
            // with empty text.
            val responseMessage = option?.displayValue ?: ""

            ret += ClientMessageViewModel(
                id = InlineViewModel.Id(
                    messageId = conversationItem.messageId,
                    otherId = "client"),
                message = responseMessage,
                syncStatus = syncStatus,
                null)
        }
        return ret
    }

    fun transformCollapsedCarousel(conversationItem: ConversationItem, prompt: String?, responseJson: String?, syncStatus: SyncStatus): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()
        // The carousel prompt falls back to an image-specific string rather than the generic
        // option prompt.
        ret += ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = prompt ?: resources.getString(R.string.please_choose_an_image),
            avatarPath = conversationItem.avatarUrl)
        responseJson?.let {
            // Parse response, embedded json encoded as string,
            // to get UI display value
            val option = moshi.adapter<Option<*>>(Types.newParameterizedType(Option::class.java, Any::class.java)).fromJson(it)
            // The stored answer carries only the option value, so the image is recovered from the
            // first option in the item's own list whose value is equal. If none matches, or that
            // option has no attachment, the non-local return yields just the prompt.
            val displayOption = conversationItem.data?.toOptionList()?.firstOrNull { it.value == option?.value} ?: return ret
            val displayImageUrl = displayOption.attachment ?: return ret
            ret += ImageResponseClientMessageViewModel(
                id = InlineViewModel.Id(
                    messageId = conversationItem.messageId,
                    otherId = "client"),
                imageUrl = displayImageUrl,
                accessibilityString = displayOption.displayValue + " " + resources.getString(R.string.image_content_description),
                syncStatus = syncStatus)
        }
        return ret
    }

    override fun transformExpanded(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()

        if (conversationItem.data?.walk<String>("richControl", "uiMetadata", "style") == "carousel") {
            ret += transformExpandedCarousel(conversationItem, prompt)
            return ret
        }

        // The HTML output and the option list come from the same item, so the otherIds
        // "htmloutput" and "listoutput" keep their ids distinct.
        val htmlId = InlineViewModel.Id(
            messageId = conversationItem.messageId,
            otherId = "htmloutput")
        // An androidTemplate takes priority; cardTemplate is read only when the androidTemplate
        // lookup yields null.
        val template = conversationItem.data?.walk<String>("richControl", "uiMetadata", "scriptedData", "androidTemplate")
            ?: conversationItem.data?.walk<String>("richControl", "uiMetadata", "scriptedData", "cardTemplate")
        template?.let {
            // A render style selects the card layout instead of plain html output
            val renderStyle = conversationItem.data?.walk<String>("richControl", "uiMetadata", "scriptedData", "renderStyle")
            // Any non-null renderStyle picks the card model; its value is not otherwise inspected.
            if (renderStyle == null) {
                ret += OutputHtmlViewModel(
                    id = htmlId,
                    content = template,
                    avatarUrl = conversationItem.avatarUrl)
            } else {
                ret += OutputHtmlCardViewModel(
                    id = htmlId,
                    content = template,
                    avatarUrl = conversationItem.avatarUrl)
            }
        }

        // The option list is appended after any template output, so the HTML renders above the
        // choices. If the data has no option list, no picker is added and the result may be empty.
        val singleOptionPrompt = prompt ?: defaultPrompt
        val options = conversationItem.data?.toOptionList()
        options?.let {
            ret += SingleOptionViewModel(
                id = InlineViewModel.Id(
                    messageId = conversationItem.messageId,
                    otherId = "listoutput"),
                alignment = Alignment.START,
                singleOptionPrompt,
                options = options,
                avatarPath = conversationItem.avatarUrl)
        }
        return ret
    }

    fun transformExpandedCarousel(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()

        val singleOptionPrompt = prompt ?: resources.getString(R.string.please_choose_an_image)
        val options = conversationItem.data?.toOptionList()
        options?.let {
            // Each attachment is replaced, within the same list, by the result of
            // absolutePathifyUrlString before the list is handed to the carousel; options without
            // an attachment are left unchanged.
            options.mapInPlace { option ->
                option.attachment?.let { option.attachment = urlUtils.absolutePathifyUrlString(it) }
                option
            }
            // The carousel id carries only the message id, unlike the "listoutput" id of the list
            // picker.
            ret += PictureCarouselViewModel(
                id = InlineViewModel.Id(
                    messageId = conversationItem.messageId
                ),
                message = singleOptionPrompt,
                options = options,
                avatarUrl = conversationItem.avatarUrl
            )
        }

        return ret
    }

    override fun transformSkipped(conversationItem: ConversationItem, prompt: String?, syncStatus: SyncStatus): List<InlineViewModel> {
        val ret = mutableListOf<InlineViewModel>()
        ret += ServerMessageViewModel(
            id = InlineViewModel.Id(conversationItem.messageId),
            message = prompt ?: defaultPrompt,
            avatarPath = conversationItem.avatarUrl)
        // The skip notice appears only when responseData is present; otherwise just the prompt is
        // returned.
        conversationItem.responseData?.let {
            // This id carries the "client" view type, like the answered reply in transformCollapsed.
            ret += ClientMessageViewModel(
                id = InlineViewModel.Id(
                    messageId = conversationItem.messageId,
                    otherId = "client"),
                message = skipThisQuestionMessage,
                syncStatus = syncStatus)
        }
        return ret
    }
}
