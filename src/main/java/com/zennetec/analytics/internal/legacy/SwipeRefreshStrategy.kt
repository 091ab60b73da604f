/*
 * Delegates a touch when the view or any of its ancestors is a SwipeRefreshLayout and the last
 * touch snapshot is fresh with an ENABLED screen state. Otherwise it returns NONE.
 */
package com.zennetec.analytics.internal.legacy

import android.view.View
import com.zennetec.analytics.AnalyticsStrings

/**
 * Tracks touches inside SwipeRefreshLayout containers with a tracking-enabled state.
 */
object SwipeRefreshStrategy : ViewTrackingStrategy() {

    /**
     * The walk starts at the view itself. It stops when a parent is not a View, which is what the
     * as? cast returns null for.
     */
    private fun findSwipeRefreshAncestor(view: View): View? {
        var node: View? = view
        while (node != null) {
            if (isSwipeRefreshLayout(node)) return node
            node = node.parent as? View
        }
        return null
    }

    override fun toString(): String = AnalyticsStrings.decode("")

    override fun resolveLevel(view: View): TouchOutcome {
        val swipeRefresh = findSwipeRefreshAncestor(view)
            if (swipeRefresh != null) {
                if (isTrackingEnabled()) {
                    return TouchOutcome.DELEGATE
                }
            }

            return TouchOutcome.NONE
    }
}
