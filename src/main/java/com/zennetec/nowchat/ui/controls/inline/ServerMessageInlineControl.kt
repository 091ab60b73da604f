/*
 * Shows a server-sent chat message as Markdown in a bubble whose theme depends on the message
 * subtype. configure hands each new holder the control's LinkLauncher and MarkdownUtils. bind
 * themes the text view, renders the message, and makes URLs in it clickable, opening them with the
 * LinkLauncher and then running onClick. The ThemingManager is only stored by theme() and is read
 * during bind, so theme() must be called first.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlServerMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.handleUrlClicks

internal class ServerMessageInlineControl(
    private val linkLauncher: LinkLauncher,
    private val markdownUtils: MarkdownUtils,
) : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): ServerMessageViewHolder {
        return ServerMessageViewHolder(inlineControlContainerBinding, linkLauncher, markdownUtils)
    }

    internal open class ServerMessageViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        val linkLauncher: LinkLauncher,
        val markdownUtils: MarkdownUtils,
    ) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_server_message) {
        private val binding: InlineControlServerMessageBinding = InlineControlServerMessageBinding.bind(holderView)
        /**
         * Assigned in theme(); applyTheme reads it, so a bind before theme() throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var themingManager: ThemingManager

        /**
         * Only a ServerMessageViewModel is handled; a null or any other model skips everything and
         * leaves whatever the view showed before.
         */
        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit,
        ) {
            (model as? ServerMessageViewModel)?.apply {
                applyTheme(this)
                markdownUtils.showMarkdown(this@ServerMessageViewHolder.binding.textView, message)
                // A tapped URL is opened first, and onClick runs afterwards.
                binding.textView.handleUrlClicks { url: String ->
                    linkLauncher.launch(this@ServerMessageViewHolder.itemView.context, url)
                    onClick()
                }
            }
        }

        private fun applyTheme(model: ServerMessageViewModel) {
            // Because the when is used as a value and has no else branch, the compiler requires
            // every Subtype to be listed, so adding a subtype needs a new branch here.
            val theme =
                when (model.subtype) {
                    ServerMessageViewModel.Subtype.AGENT -> ThemingManager.Companion.ChatBubbleTheme.AGENT_THEME
                    ServerMessageViewModel.Subtype.ERROR -> ThemingManager.Companion.ChatBubbleTheme.ERROR_THEME
                    ServerMessageViewModel.Subtype.REGULAR -> ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
                }
            themingManager.themeChatBubbleTextView(binding.textView, theme)
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
