/*
 * Base holder for inline controls in a RecyclerView: it inflates a subclass layout into a shared
 * container and scales that container in or out around a bottom pivot. Subclasses supply bind and
 * theme; callers start animateIn or animateOut and may chain more settings on the returned
 * animator, and animateEnd restores full scale and opacity afterwards.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.InlineViewModel

internal abstract class InlineControlViewHolder(
    val containerBinding: InlineControlContainerBinding,
    layoutId: Int,
    private val animationGrowFrom: GrowFrom = GrowFrom.Start
) : RecyclerView.ViewHolder(containerBinding.root) {

    internal enum class GrowFrom {
        Start, Center, End
    }

    /**
     * With attachToRoot true, inflate returns the container itself, not the inflated layout's
     * root.
     */
    val holderView: View = LayoutInflater.from(containerBinding.root.context)
        .inflate(layoutId, containerBinding.inlineControlContainer, true)

    /**
     * Horizontal pivot in pixels, read from itemView's current width, so it is only meaningful
     * after layout; e.g. a width of 240 gives 0, 120 or 240 for Start, Center or End.
     */
    private val pivot: Float
        get() {
            return when(animationGrowFrom) {
                GrowFrom.Start -> 0f
                GrowFrom.Center -> itemView.width.toFloat() / 2
                GrowFrom.End -> itemView.width.toFloat()
            }
        }

    abstract fun bind(viewModel: InlineViewModel?, recyclerView: RecyclerView, listener: () -> Unit)

    abstract fun theme(themingManager: ThemingManager)


    open fun animateIn(): ViewPropertyAnimator? {
        containerBinding.inlineControlContainer.apply {
            prepareAnimateIn()
            return animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
        }
    }

    open fun animateEnd() {
        containerBinding.inlineControlContainer.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        itemView.alpha = 1f
    }

    open fun animateOut(): ViewPropertyAnimator? {
        containerBinding.inlineControlContainer.apply {
            scaleX = 1f
            scaleY = 1f
            pivotX = pivot
            pivotY = height.toFloat()
            alpha = 1f

            // Only the scale shrinks to zero; alpha stays at 1 throughout.
            return animate()
                .scaleX(0f)
                .scaleY(0f)
        }
    }

    open fun prepareAnimateIn() {
        containerBinding.inlineControlContainer.apply {
            // Set initial state
            scaleX = 0f
            scaleY = 0f
            pivotX = pivot
            // The pivot sits on the bottom edge, so the control grows upward from its base.
            pivotY = height.toFloat()
            alpha = 1f
        }
    }

}
