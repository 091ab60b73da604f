/*
 * Shows one link as an inline control. configure wraps a container binding in a LinkViewHolder,
 * and every holder it builds shares the control's LinkLauncher. bind fills in a description and an
 * underlined label from a LinkViewModel. When the label is tapped, bind runs the caller's onClick
 * first and then opens the model's link. theme styles the same views with the bot background, link
 * text and bot bubble text.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSingleLinkBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher

internal class LinkInlineControl(private val linkLauncher: LinkLauncher) : InlineControl {
    internal inner class LinkViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        private val linkLauncher: LinkLauncher
    ) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_single_link) {

        /**
         * The binding is made once from holderView, so bind and theme work on the same view
         * instances.
         */
        private val binding: InlineControlSingleLinkBinding = InlineControlSingleLinkBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // A null model or one of another type leaves the views unchanged, so text from an
            // earlier bind stays visible.
            if (model is LinkViewModel) {
                val spannableLabel = SpannableString(model.label).also {
                    // The underline covers the whole label: for the label "Open" the span runs
                    // from 0 to 4. The flags argument is 0.
                    it.setSpan(UnderlineSpan(), 0, model.label.length, 0)
                }
                binding.descriptionTextView.text = model.message
                binding.linkTextView.text = spannableLabel
                // Each bind replaces the listener, so a recycled holder only opens the link of the
                // model it was last bound to.
                binding.linkTextView.setOnClickListener {
                    onClick.invoke()
                    // The launch uses the root view's context, not a context stored ahead of time.
                    linkLauncher.launch(binding.root.context, model.link)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeBackground(binding.container, BOT_BACKGROUND)
            themingManager.themeLinkTextView(binding.linkTextView)
            themingManager.themeChatBubbleTextView(binding.descriptionTextView, BOT_THEME)
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): LinkViewHolder {
        return LinkViewHolder(inlineControlContainerBinding, linkLauncher)
    }
}
