/*
 * Holds a themed divider line between chat items. It shows no model data, so bind does nothing and
 * all styling comes from theme().
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSeparatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class SeparatorViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_separator) {
    /**
     * Binds the separator layout that the base holder inflated into holderView.
     */
    private val binding: InlineControlSeparatorBinding = InlineControlSeparatorBinding.bind(holderView)

    override fun bind(
        model: InlineViewModel?,
        recyclerView: RecyclerView,
        onClick: () -> Unit,
    ) {
        // No binding required
    }

    /**
     * Returns null in place of an animator, for entry here and for exit below.
     */
    override fun animateIn(): ViewPropertyAnimator? = null

    override fun animateOut(): ViewPropertyAnimator? = null

    override fun theme(themingManager: ThemingManager) {
        // The divider is the only view in this holder that receives styling.
        themingManager.themeSeparator(binding.divider)
    }
}
