/*
 * Builds the chat row that holds a single all-topics button. configure wraps the shared container
 * binding in a view holder that inflates the topic selection layout and grows from the centre.
 * bind turns a click on the button into a request to show the model's topics.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTopicSelectionMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class AllTopicsButtonControl(
    val uiInteractionHandler: UIInteractionHandler,
    internal val themingManager: ThemingManager
) : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {

        return AllTopicsButtonViewHolder(inlineControlContainerBinding)
    }

    internal inner class AllTopicsButtonViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_topic_selection_message,
            GrowFrom.Center
        ) {
        val binding = InlineControlTopicSelectionMessageBinding.bind(holderView)

        /**
         * Themes the button once, when the holder is created; theme applies the same styling again
         * whenever it is called later.
         */
        init {
            themingManager.themeButtonTextView(binding.allTopicsButton)
        }

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // A null model or any other model type returns without touching the view, so a
            // recycled holder keeps its previous text and click listener.
            model as? AllTopicsButtonViewModel ?: return
            binding.allTopicsButton.setText(model.allTopicsButtonText)
            // onClick runs before the handler is called, and a message without an id is passed on
            // as an empty string.
            binding.allTopicsButton.setOnClickListener {
                onClick()
                uiInteractionHandler.handleShowAllTopics(
                    model.id.messageId ?: "",
                    model.topics
                )
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeButtonTextView(binding.allTopicsButton)
        }
    }
}
