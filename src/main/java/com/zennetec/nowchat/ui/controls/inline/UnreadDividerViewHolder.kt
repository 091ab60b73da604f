/*
 * A fixed divider row inflated from the unread divider layout. It takes nothing from its model and
 * is not themed. Both animation hooks return null, so no entrance or exit animator is offered for
 * it.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.ViewPropertyAnimator

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class UnreadDividerViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) : InlineControlViewHolder(
    inlineControlContainerBinding, R.layout.inline_unread_divider_control
) {
    override fun animateIn(): ViewPropertyAnimator? {
        //Purposely empty
        return null
    }

    override fun animateOut(): ViewPropertyAnimator? {
        //Purposely empty
        return null
    }
    override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
        //Purposely empty
    }

    override fun theme(themingManager: ThemingManager) {
        //Purposely empty
    }
}
