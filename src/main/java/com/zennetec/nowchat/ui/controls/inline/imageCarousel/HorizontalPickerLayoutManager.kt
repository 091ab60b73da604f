package com.zennetec.nowchat.ui.controls.inline.imageCarousel

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The layout manager that lays items within our carousel so that they are displayed on a single
 * horizontal line.
 */
class HorizontalPickerLayoutManager(context: Context, val smallSizeScale: Float) :
        LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Scales each attached child between smallSizeScale at the parent's edges and 1.0 at its
     * horizontal center, so the centered item appears largest.
     */
    private fun scaleViews() {
        // get the center x position of parent.
        val midpoint = width / 2f
        val numberOfChildren = childCount
        // The range is inclusive, so the last index equals childCount and getChildAt returns null
        // there; the null check skips it.
        for (i in 0..numberOfChildren) {
            val child = getChildAt(i)
            if (child != null) {
                // calculate the fraction of the distance at which the view should be
                // scaled up, this depends on its distance from the center of the screen.
                val childMidPoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
                // Example: width 1000 gives midpoint 500; a child centered at 250 gets fraction
                // 0.5, and with smallSizeScale 0.8 its scale is 0.9.
                val childScaleCenterFraction = 1.0f - (Math.abs(midpoint - childMidPoint) / midpoint)
                val newCurrentItemScale = smallSizeScale + (1 - smallSizeScale) * childScaleCenterFraction
                child.apply {
                    scaleX = newCurrentItemScale
                    scaleY = newCurrentItemScale
                }
            }
        }
    }

    /**
     * Rescales after every layout pass so children appear scaled before any scroll happens.
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        scaleViews()
    }

    /**
     * Rescales after each scroll step because child positions relative to the center have just
     * changed.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleViews()
        return scrolled
    }
}
