/*
 * Shows a single button for a MoreMultipartViewModel. Tapping the button runs the holder's onClick
 * and then passes the model back to the control's UIInteractionHandler, with true as the second
 * argument. The holder is an inner class, so it reaches that handler through the enclosing control
 * instead of taking it as a parameter. It is built with GrowFrom.Center, and theme styles only the
 * button.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMoreMultipartBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel

internal class MoreMultipartInlineControl(val uiInteractionHandler: UIInteractionHandler) : InlineControl {
    internal inner class MoreMultipartViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding
    ) : InlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_more_multipart,
        InlineControlViewHolder.GrowFrom.Center
    ) {

        private val binding: InlineControlMoreMultipartBinding = InlineControlMoreMultipartBinding.bind(holderView)
        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // A model of any other type leaves the button's text and listener as they were.
            if (model is MoreMultipartViewModel) {
                binding.button.text = model.text
                // Each bind replaces the listener, so a tap only ever hands the most recently
                // bound model to the handler.
                binding.button.setOnClickListener {
                    onClick.invoke()
                    uiInteractionHandler.handleInlineViewModel(model, true)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeButtonTextView(binding.button)
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): MoreMultipartViewHolder {
        return MoreMultipartViewHolder(inlineControlContainerBinding)
    }
}
