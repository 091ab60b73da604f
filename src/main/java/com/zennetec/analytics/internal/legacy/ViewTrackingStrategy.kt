package com.zennetec.analytics.internal.legacy

import android.view.View
import androidx.appcompat.widget.ButtonBarLayout
import androidx.core.view.ScrollingView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Base class for view tracking strategies.
 * Each strategy determines how a touched View's tracking level should be resolved.
 */
sealed class ViewTrackingStrategy {

    /** Maximum age of a TouchSnapshot considered usable for decision-making. */
    private val staleMillis = 100

    /**
     * Determine tracking level for this view and current state.
     *
     * @param view the leaf View that was touched
     * @return the [TouchOutcome] this strategy yields
     */
    abstract fun resolveLevel(view: View): TouchOutcome

    /**
     * Returns the dispatcher's last snapshot if it was recorded recently enough
     * to be trusted for decision-making. If its timestamp is [staleMillis] or more
     * behind the current elapsed time, the snapshot is considered stale.
     *
     * @param dispatcher The dispatcher holding the last recorded touch snapshot.
     * @return the snapshot when it is within the freshness window, otherwise null.
     */
    protected fun getFreshState(dispatcher: TouchEventDispatcher): TouchSnapshot? {
        // read the recorded snapshot (timestamp + state combined)
        val snapshot = dispatcher.getLastSnapshot()
        if (snapshot != null) {
            val currentElapsedTime = SessionTracker.requireInstance().getElapsedTime()
            if (currentElapsedTime - snapshot.getTimestamp() < staleMillis) return snapshot
        }
        return null
    }

    /**
     * Checks if the ButtonBarLayout class be accessed and checks if the view is an ButtonBarLayout.
     *
     * Return false If the ButtonBarLayout class cannot be loaded (appcompat absent).
     *
     */
    protected fun isButtonBarLayout(view: View): Boolean =
        try {
            view is ButtonBarLayout
        } catch (e: NoClassDefFoundError) {
            false
        }

    protected fun hasTrackedAncestor(view: View): Boolean {
        var node: View? = view
        while (node != null) {
            if (TabLayoutPredicate.isTabLayout(node)) return true
            node = node.parent as? View
        }
        return false
    }

    protected fun isTrackingEnabled(): Boolean {
        val dispatcher = TouchEventDispatcher.requireInstance()
        val snapshot = getFreshState(dispatcher)
        return snapshot?.screenState == ScreenState.ENABLED
    }

    protected fun isExcludedView(view: View): Boolean {
        return ViewAccessor.isExcluded(ExclusionKind.DEFAULT, view)
    }

    /**
     * Checks if the SwipeRefreshLayout class can be accessed and checks if the view is an SwipeRefreshLayout.
     *
     * Return false If the SwipeRefreshLayout class cannot be loaded.
     *
     */
    protected fun isSwipeRefreshLayout(view: View): Boolean =
        try {
            view is SwipeRefreshLayout
        } catch (e: NoClassDefFoundError) {
            false
        }

    protected fun isScrollingView(view: View): Boolean =
        try {
            view is ScrollingView
        } catch (e: NoClassDefFoundError) {
            false
        }

    companion object {
        /** Decodes a string by XOR-ing characters alternately with 0x41 and 0x10, starting from the end. */
        @JvmStatic
        fun decode(o: Any): String {
            val s = o as String
            val length = s.length
            val cs = CharArray(length)
            var i = length - 1
            while (i >= 0) {
                val charAt = s[i]
                val next = i - 1
                cs[i] = (charAt.code xor 0x41).toChar()
                if (next < 0) {
                    break
                }
                i = next - 1
                cs[next] = (s[next].code xor 0x10).toChar()
            }
            return String(cs)
        }
    }
}
