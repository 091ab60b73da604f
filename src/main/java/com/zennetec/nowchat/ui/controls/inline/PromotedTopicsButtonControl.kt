/*
 * Builds a set of buttons for a promoted-topics message. Each bind clears the container, adds one
 * secondary-styled button per topic in ascending priority order, and then appends a final button
 * that asks for all topics. Topic buttons report the chosen option through the shared
 * UIInteractionHandler and then run the caller's onClick. The all-topics button instead passes the
 * message's categories to a separate handler. The holder keeps the ThemingManager it receives in
 * theme() and uses it while adding buttons, so theme() must run before bind().
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlPromotedTopicsMessageBinding
import com.zennetec.nowchat.databinding.RowPromotedTopicItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel

internal open class PromotedTopicsButtonControl(
    val uiInteractionHandler: UIInteractionHandler,
) : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {
        return PromotedTopicsViewHolder(inlineControlContainerBinding)
    }

    internal inner class PromotedTopicsViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_promoted_topics_message) {
        /**
         * Set only by theme(); reading it earlier, as addPromotedItems and addAllTopicItem do,
         * throws UninitializedPropertyAccessException.
         */
        internal lateinit var themingManager: ThemingManager
        private val binding: InlineControlPromotedTopicsMessageBinding = InlineControlPromotedTopicsMessageBinding.bind(holderView)

        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit,
        ) {
            val promotedTopicViewModel = model as PromotedTopicsViewModel
            // Holders are reused, so the rows from a previous bind are dropped here; without this
            // the buttons would pile up on every rebind.
            binding.promotedTopicsContainer.removeAllViews()
            // Sorts ascending with a missing priority counted as 0.0, and the sort is stable: for
            // priorities 2.0, null and 1.0 the buttons appear as null, 1.0, 2.0, and ties keep
            // their list order.
            val promotedTopicsListSorted =
                promotedTopicViewModel.promotedTopics.sortedWith(
                    compareBy { it: Option<String> ->
                        it.priority ?: 0.0
                    },
                )
            for (promotedTopic in promotedTopicsListSorted) {
                addPromotedItems(promotedTopic, promotedTopicViewModel.id, onClick)
            }
            // Added after the loop, so the all-topics button is always last.
            addAllTopicItem(promotedTopicViewModel)
        }

        private fun addPromotedItems(
            promotedTopic: Option<String>,
            id: InlineViewModel.Id,
            onClick: () -> Unit,
        ) {
            // Inflated without attaching so the parent's layout params apply; the row is added
            // explicitly at the end of the method.
            val rowBinding =
                RowPromotedTopicItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.promotedTopicsContainer,
                    false,
                )
            rowBinding.promotedTopicSelection.text = promotedTopic.displayValue
            rowBinding.promotedTopicSelection.setOnClickListener {
                // A missing message id is sent as an empty string; the handler gets the option
                // first, and onClick runs after it.
                uiInteractionHandler.handle(id.messageId.orEmpty(), promotedTopic)
                onClick()
            }
            themingManager.themeButtonSecondary(rowBinding.promotedTopicSelection)
            binding.promotedTopicsContainer.addView(rowBinding.promotedTopicItem)
        }

        private fun addAllTopicItem(promotedTopicViewModel: PromotedTopicsViewModel) {
            val rowBinding =
                RowPromotedTopicItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.promotedTopicsContainer,
                    false,
                )
            rowBinding.promotedTopicSelection.text = promotedTopicViewModel.allTopicsButtonText
            // Unlike the topic buttons, this click does not call onClick.
            rowBinding.promotedTopicSelection.setOnClickListener {
                uiInteractionHandler.handleShowAllTopics(
                    promotedTopicViewModel.id.messageId.orEmpty(),
                    promotedTopicViewModel.categories,
                )
            }
            themingManager.themeButtonTextView(rowBinding.promotedTopicSelection)
            binding.promotedTopicsContainer.addView(rowBinding.promotedTopicItem)
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.themeBackground(binding.promotedTopicsContainer, ThemingManager.Companion.ViewBackgroundTheme.STANDARD)
        }
    }
}
