/*
 * Shows a system action message as a single line of text in the chat list. configure builds a
 * holder over the given container binding; the holder takes the message text from a
 * SystemActionMessageViewModel and styles it with the theming manager's waiting-for-agent text
 * style.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel

internal class SystemActionMessageControl : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): SystemActionMessageViewHolder {
        return SystemActionMessageViewHolder(inlineControlContainerBinding)
    }

    internal inner class SystemActionMessageViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_system_action_message,
            InlineControlViewHolder.GrowFrom.End) {

        private val systemMessageTextView = holderView.findViewById<TextView>(R.id.system_message_text_view)

        internal var themingManager: ThemingManager? = null

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Because of the safe cast, a null model or a model of another type sets the text to
            // null. That leaves the view empty rather than throwing.
            systemMessageTextView!!.text = (model as? SystemActionMessageViewModel)?.message
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeWaitingForAgentTextView(systemMessageTextView!!)
        }
    }
}
