/*
 * Turns an image output item into a single start-aligned ImageOutputViewModel, using the String at
 * richControl's value as the image URL, with a localized content description.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.utilities.walk

internal class ImageOutputTransformer(
        val resources: Resources
) : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // If richControl is not a map or its value is not a String, no view model is made and the
        // returned list is empty.
        val richControl = conversationItem.data?.walk<Any>("richControl") as? Map<String, Any>
        val imageUrl = richControl?.get("value") as? String
        imageUrl?.let {
            viewModels.add(ImageOutputViewModel(InlineViewModel.Id(conversationItem.messageId), Alignment.START,
                conversationItem.avatarUrl, imageUrl, resources.getString(R.string.image_content_description)))
        }
        return viewModels
    }
}
