/*
 * Shows a single skip-question button, created with GrowFrom.Center, whose label comes from the
 * view model. Clicking it first runs the caller's onClick and then reports the skip to the
 * interaction handler. The report carries an option made from the button text. The holder styles
 * the button through the ThemingManager passed to theme().
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSkipQuestionMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel

internal class SkipQuestionButtonControl(
    val uiInteractionHandler: UIInteractionHandler,
    internal val themingManager: ThemingManager,
) : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {
        return SkipQuestionButtonViewHolder(inlineControlContainerBinding)
    }

    internal inner class SkipQuestionButtonViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
    ) : InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_skip_question_message,
            InlineControlViewHolder.GrowFrom.Center,
        ) {
        private val binding: InlineControlSkipQuestionMessageBinding = InlineControlSkipQuestionMessageBinding.bind(holderView)

        /**
         * A null or non-matching model leaves the button unchanged, including any listener set by
         * an earlier bind.
         */
        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit,
        ) {
            (model as? SkipQuestionButtonViewModel)?.apply {
                binding.skipQuestionButton.text = skipQuestionButtonText
                // Built once per bind with the button text as both constructor arguments, so the
                // reported option matches the label shown.
                val skipQuestionResponse = Option(skipQuestionButtonText, skipQuestionButtonText)
                binding.skipQuestionButton.setOnClickListener {
                    // onClick runs before the handler here, which is the reverse of the order used
                    // by the promoted-topic buttons.
                    onClick()
                    uiInteractionHandler.handleSkipQuestion(id.messageId.orEmpty(), skipQuestionResponse)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeButtonSecondary(binding.skipQuestionButton)
        }
    }
}
