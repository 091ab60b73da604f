package com.zennetec.analytics.internal.legacy

import android.view.View
import com.zennetec.analytics.internal.utils.concurrency.MutableRef

/**
 * Delegates touches on clickable views (or views with a clickable ancestor)
 * while a recent gesture is in progress.
 */
object ClickableAncestorStrategy : ViewTrackingStrategy() {

    private fun isClickableTarget(view: View): Boolean =
        view.hasOnClickListeners() && view.isClickable

    private fun hasClickableAncestor(view: View): Boolean {
        var node: View? = view
        while (node != null) {
            if (isClickableTarget(node)) return true
            node = node.parent as? View
        }
        return false
    }

    override fun toString(): String = MutableRef.decode("")

    override fun resolveLevel(view: View): TouchOutcome {
        if (hasClickableAncestor(view)) {
            val dispatcher = TouchEventDispatcher.requireInstance()

                val snapshot = getFreshState(dispatcher)

                if (snapshot != null) {
                    // Delegate only while a gesture is in progress.
                    if (snapshot.isInProgress()) {
                        return TouchOutcome.DELEGATE
                    }
                }
        }
        return TouchOutcome.NONE
    }
}
