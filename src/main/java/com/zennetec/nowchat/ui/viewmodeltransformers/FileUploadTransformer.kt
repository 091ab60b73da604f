/*
 * Builds the inline view models for a file-upload question in three states: expanded, collapsed
 * and skipped. Each state starts with a server bubble that carries the given prompt, or the
 * localized default when the prompt is null, tagged "server". When expanded, the bubble becomes a
 * single-option picker drawn by FileUploadControl, with options that depend on the item type in
 * the item's data. When collapsed, the user's answer is decoded from JSON with Moshi and added.
 * When skipped, a skip note may be added.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl
import com.zennetec.nowchat.ui.controls.inline.ImageInputOptions
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.ImageResponseClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.ui.models.SingleOptionViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.zennetec.nowchat.utilities.walk

/**
 * Resources supplies every user-facing string, and moshi decodes the collapsed response into an
 * Option.
 */
internal class FileUploadTransformer(
    val resources: Resources,
    val moshi: Moshi
) : InputItemTransformer(resources) {

    /**
     * Both strings are resolved once, at construction, so later calls reuse those values.
     */
    private val defaultPrompt = resources.getString(R.string.please_upload_item)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    override fun transformCollapsed(
        conversationItem: ConversationItem,
        prompt: String?,
        jsonResponseData: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): List<InlineViewModel> {

        // The list always holds the prompt bubble, followed by at most one answer bubble; with
        // null response data, only the prompt is returned.
        val viewModels = mutableListOf<InlineViewModel>()
        viewModels.add(ServerMessageViewModel(InlineViewModel.Id(conversationItem.messageId, "server"), prompt ?: defaultPrompt, conversationItem.avatarUrl))

        jsonResponseData?.let {
            // The adapter targets Option<Any?> so that value can hold any JSON type; value is then
            // cast to String for the file location, and displayValue becomes the label.
            val optionAdapter = moshi.adapter<Option<Any?>>(Types.newParameterizedType(Option::class.java, Any::class.java))
            // The response is parsed separately for each field that is read.
            val fileLocation = optionAdapter.fromJson(jsonResponseData)?.value as String?
            val fileLabel = optionAdapter.fromJson(jsonResponseData)?.displayValue
            // When selected is true, an image bubble shows the file location; when it is false, a
            // link model is built from the file_uploaded text, the location and the label, falling
            // back to the attachment string when the label is null. A null location becomes an
            // empty string in both cases.
            if (optionAdapter.fromJson(jsonResponseData)?.selected as Boolean) {
                viewModels.add(
                    ImageResponseClientMessageViewModel(
                        InlineViewModel.Id(conversationItem.messageId, "client"),
                        fileLocation ?: "",
                        resources.getString(R.string.image_content_description),
                        syncStatus
                    )
                )
            } else {
                viewModels.add(LinkViewModel(
                    InlineViewModel.Id(conversationItem.messageId, "client"),
                    Alignment.START,
                    conversationItem.avatarUrl,
                    resources.getString(R.string.file_uploaded),
                    fileLocation ?: "",
                    fileLabel ?: resources.getString(R.string.attachment)
                ))
            }
        }

        return viewModels
    }

    override fun transformExpanded(conversationItem: ConversationItem, prompt: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // A missing or non-String itemType counts as "image"; any value other than "image" or
        // "file" leaves the option list empty.
        val itemType = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "itemType") as? String) ?: "image"
        val options = mutableListOf<Option<Any>>()
        when(itemType) {
            "image" -> {
                options.addAll(
                    listOf(
                        Option(resources.getString(R.string.choose_image), ImageInputOptions.IMAGE_FROM_STORAGE),
                        Option(resources.getString(R.string.take_a_picture), ImageInputOptions.IMAGE_FROM_CAMERA)
                    )
                )
            }
            "file" -> {
                // "file" offers the two image sources plus picking a file from storage, giving
                // three options against two for "image".
                options.addAll(
                    listOf(
                        Option(resources.getString(R.string.choose_image), ImageInputOptions.IMAGE_FROM_STORAGE),
                        Option(resources.getString(R.string.take_a_picture), ImageInputOptions.IMAGE_FROM_CAMERA),
                        Option(resources.getString(R.string.upload_file), ImageInputOptions.FILE_FROM_STORAGE)
                    )
                )
            }
        }
        val fileUploadViewModel = object : SingleOptionViewModel(
            InlineViewModel.Id(conversationItem.messageId, "server"),
            Alignment.START,
            prompt ?: defaultPrompt,
            options,
            conversationItem.avatarUrl
        ) {
            // The anonymous subclass exists only to set controlClass to FileUploadControl.
            override val controlClass = FileUploadControl::class
        }
        viewModels.add(fileUploadViewModel)

        return viewModels
    }

    override fun transformSkipped(conversationItem: ConversationItem, prompt: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        viewModels.add(
            ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "server"),
                prompt ?: defaultPrompt,
                conversationItem.avatarUrl
            )
        )

        // The skip note is added only when responseData is non-null; its id carries no tag, unlike
        // the "server" and "client" ids used elsewhere.
        if(conversationItem.responseData != null){
            viewModels.add(
                ClientMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId),
                    skipThisQuestionMessage,
                    syncStatus
                )
            )
        }

        return viewModels
    }
}
