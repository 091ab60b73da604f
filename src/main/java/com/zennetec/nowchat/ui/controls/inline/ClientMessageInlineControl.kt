/*
 * Renders a message the user sent, styled by its sync state, masked when the input was secure, and
 * shown as markdown with clickable links. The theming manager arrives through theme, which also
 * applies the base user bubble style and themes the sync-error indicator. bind reads the stored
 * manager afterwards and skips the pending or confirmed styling while it is still null. A failed
 * send shows a status view, and a tap on it refreshes the conversation.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlClientMesssageBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MarkdownUtils
import com.zennetec.nowchat.utilities.handleUrlClicks

internal class ClientMessageInlineControl(
    private val linkLauncher: LinkLauncher,
    private val uiInteractionHandler: UIInteractionHandler,
    private val markdownUtils: MarkdownUtils
) : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): ClientMessageViewHolder {
        return ClientMessageViewHolder(inlineControlContainerBinding)
    }

    internal inner class ClientMessageViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_client_messsage,
            GrowFrom.End
        ) {
        private val binding = InlineControlClientMesssageBinding.bind(holderView)
        /**
         * This stays null until theme runs; bind uses safe calls, so a holder that has not been
         * themed still shows its text.
         */
        private var themingManager: ThemingManager? = null

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            model as? ClientMessageViewModel ?: return
            // The view is made invisible rather than gone, so it keeps its space in the layout;
            // only the FAILED state shows it.
            binding.syncStatus.isInvisible = model.syncStatus != ViewModelPresentationState.Collapsed.SyncStatus.FAILED
            // Pending and complete messages get distinct bubble text styles. Any other state
            // leaves whatever style the view already had.
            when (model.syncStatus) {
                ViewModelPresentationState.Collapsed.SyncStatus.PENDING ->
                    themingManager?.themePendingChatBubbleText(
                        binding.textView,
                        ThemingManager.Companion.ChatBubbleTheme.USER_THEME
                    )
                ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE ->
                    themingManager?.themeConfirmedChatBubbleText(
                        binding.textView,
                        ThemingManager.Companion.ChatBubbleTheme.USER_THEME
                    )
                else -> { /* do nothing */ }
            }

            // Both branches set a method because holders are recycled, so a secure message must
            // not leave password masking on the next plain one.
            if (model.maskType == TextInputTransformer.MaskType.SECURE) {
                binding.textView.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.textView.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            markdownUtils.showMarkdown(binding.textView, model.message)
            // Each link tap runs onClick first and then opens the URL using the holder's context.
            binding.textView.handleUrlClicks { url ->
                onClick()
                linkLauncher.launch(itemView.context, url)
            }
            // This is reachable only in the FAILED state, because invisible views get no taps. A
            // tap runs onClick first and then asks for the conversation to be refreshed.
            binding.syncStatus?.setOnClickListener {
                onClick()
                uiInteractionHandler.refreshConversation()
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            themingManager.themeChatBubbleTextView(binding.textView, ThemingManager.Companion.ChatBubbleTheme.USER_THEME)
            themingManager.themeResponseSyncError(binding.syncStatus)
        }
    }
}
