package com.zennetec.analytics.internal.legacy

import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ScrollView
import com.zennetec.analytics.AnalyticsStrings

/**
 * Consumes touches on list, scroll, excluded or image views while a recent
 * gesture is in progress, and touches on ButtonBarLayout views.
 */
object ScrollableContainerStrategy : ViewTrackingStrategy() {

    override fun toString(): String = AnalyticsStrings.decode("")

    override fun resolveLevel(view: View): TouchOutcome {
        // Not a list, scroll, excluded or image view
        if (view !is AbsListView
            && view !is ScrollView
            && !isExcludedView(view)
            && view !is ImageView) {
            if(isButtonBarLayout(view)){
                return TouchOutcome.CONSUME
            }

            return TouchOutcome.NONE;
        }
        val dispatcher = TouchEventDispatcher.requireInstance()

        val snapshot = getFreshState(dispatcher)
        if (snapshot != null && snapshot.isInProgress()) return TouchOutcome.CONSUME
        return TouchOutcome.NONE
    }
}
