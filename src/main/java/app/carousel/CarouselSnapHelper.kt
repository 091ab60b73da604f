/*
 * Snaps a RecyclerView page by page. Distances are measured from a view's decorated start edge to
 * the list's start after padding. findSnapView considers only the views at page-start positions.
 * findTargetSnapPosition takes the fling target of LinearSnapHelper and rounds it down to a page
 * start. pageSize guards every modulo against a non-positive itemsPerPage.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.clp.sections.SectionScrollingType

/**
 * Snaps a carousel or section list so that a page starts at the list's start edge; with several
 * items per page, only the first item of a page is a snap target.
 */
class CarouselSnapHelper(private val itemsPerPage: Int) : LinearSnapHelper() {

    var scrollingType: SectionScrollingType = SectionScrollingType.SNAP_TO_START

    /**
     * Each axis gets a value only when the layout scrolls on it. For example, a view whose start
     * sits 40 px past the padded start yields 40, and the list scrolls forward by that amount.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, OrientationHelper.createVerticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // With itemsPerPage 3, only children at positions 0, 3, 6 and so on are candidates. If
            // no page-start child is attached, null is returned and no snap happens.
            if (layoutManager.getPosition(child) % pageSize() != 0) continue
            val distance = Math.abs(distanceToStart(child, helper))
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (position == RecyclerView.NO_POSITION) return position
        // Rounds down to the page start: with a page size of 3, a target of 7 becomes 7 - 1 = 6.
        return position - position % pageSize()
    }

    /**
     * Zero or a negative itemsPerPage falls back to 1, so every item is a page and no modulo by
     * zero can occur.
     */
    private fun pageSize(): Int = if (itemsPerPage > 0) itemsPerPage else 1

    private fun distanceToStart(view: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(view) - helper.startAfterPadding
}
