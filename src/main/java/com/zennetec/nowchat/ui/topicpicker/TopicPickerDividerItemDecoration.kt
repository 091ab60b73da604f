/*
 * Draws a horizontal divider between consecutive rows of a RecyclerView using the given drawable.
 * getItemOffsets reserves the drawable's intrinsic height above every row except adapter position
 * 0, and onDraw paints the drawable into that gap below each visible child except the last,
 * indented by 16.px past the left padding. A null drawable reserves no space and draws nothing.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.utilities.px

class TopicPickerDividerItemDecoration(private val mDivider: Drawable?): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }

        // For example, a 2-pixel-high drawable gives each row after the first a 2-pixel top
        // offset.
        outRect.top = mDivider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + 16.px
        val right = parent.width - parent.paddingRight

        // No divider is drawn below the last child
        val childCount = parent.childCount - 1

        // With zero or one visible child there is no gap between rows to fill.
        if (childCount <= 0) {
            return
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just past the child's bottom margin, which is the space reserved
            // above the next row.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (mDivider?.intrinsicHeight ?: 0)
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(canvas)
        }

    }
}
