/*
 * Shows a yes/no question from the bot with two buttons and reports the chosen answer as an
 * option. The view holder receives its theming manager only through theme, which stores it and
 * themes the container background. bind then uses the stored manager to style the text and both
 * buttons, so theme must run before bind.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlBooleanMessageBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.BooleanViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option

internal class BooleanControl(
    val uiInteractionHandler: UIInteractionHandler
) : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {
        return BooleanControlViewHolder(inlineControlContainerBinding)
    }

    internal inner class BooleanControlViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_boolean_message) {
        /**
         * This is set only by theme, so reading it in bind before theme has run throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var themingManager: ThemingManager
        val binding = InlineControlBooleanMessageBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // This is a hard cast, so a null or non-boolean model throws here instead of being
            // skipped the way the all-topics control skips it.
            model as BooleanViewModel

            themingManager.themeChatBubbleTextView(binding.textView, ThemingManager.Companion.ChatBubbleTheme.BOT_THEME)
            binding.textView.text = model.message

            binding.noButton.text = model.no
            binding.yesButton.text = model.yes

            themingManager.themeButtonSecondary(binding.noButton)
            themingManager.themeButtonSecondary(binding.yesButton)

            // No maps to an option carrying the no label and false, and yes to the yes label and
            // true. In both cases the handler is told before onClick runs.
            binding.noButton.setOnClickListener {
                uiInteractionHandler.handleInlineViewModel(model, Option(model.no, false, false))
                onClick()
            }

            binding.yesButton.setOnClickListener {
                uiInteractionHandler.handleInlineViewModel(model, Option(model.yes, true, false))
                onClick()
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.themeBackground(binding.booleanContainer, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
        }
    }
}
