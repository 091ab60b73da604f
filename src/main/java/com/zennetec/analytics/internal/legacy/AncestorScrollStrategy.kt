/*
 * Resolves a touch outcome from the view's scrolling ancestor, choosing by the ancestor's type and
 * by the motion flags of the dispatcher's last touch snapshot, which must still be fresh. It
 * returns NONE before any logging or snapshot read when there is no ancestor, when the ancestor is
 * a SwipeRefreshLayout, or when the view is that ancestor.
 */
package com.zennetec.analytics.internal.legacy

import com.zennetec.analytics.Logger

import android.view.View
import android.widget.Filter
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.zennetec.analytics.internal.utils.concurrency.MutableRef

/**
 * Decides touches inside a scrolling ancestor found by [ViewAccessor.findScrollAncestor],
 * based on the ancestor's type and the latest fresh touch snapshot.
 */
object AncestorScrollStrategy : ViewTrackingStrategy() {

    override fun toString(): String = MutableRef.decode("")

    override fun resolveLevel(view: View): TouchOutcome {
        // Find the ancestor scrolling view
        val ancestor = ViewAccessor.findScrollAncestor(view) ?: return TouchOutcome.NONE

        if(isSwipeRefreshLayout(ancestor)) {
            return TouchOutcome.NONE;
        }
        // The touched view is itself the scrolling ancestor
        if (ancestor == view) {
            return TouchOutcome.NONE;
        }

        Logger.log(0, MutableRef.decode(""), ViewAccessor.describe(ancestor), ViewAccessor.describe(view))
        val dispatcher = TouchEventDispatcher.requireInstance()
        // A missing or stale snapshot yields CONSUME before any type check, so even an ancestor
        // that would otherwise give NONE is consumed.
        val snapshot = getFreshState(dispatcher) ?: return TouchOutcome.CONSUME

        // This is tested before ScrollView, so an ancestor that is both types follows this branch.
        if(ancestor is Filter.FilterListener){
            if(snapshot.isMoving() || snapshot.isInProgress()){
                return TouchOutcome.DELEGATE
            }
            else{
                return TouchOutcome.NONE
            }
        }
        if(ancestor is ScrollView || ancestor is HorizontalScrollView){
            // Only movement counts here. An in-progress but unmoving snapshot gives NONE.
            if(snapshot.isMoving()) {
                return TouchOutcome.DELEGATE
            }
            else{
                return TouchOutcome.NONE
            }
        }


        // Other scrolling views (ScrollingView)
        if(isScrollingView(ancestor)){
            if((snapshot.isMoving() || snapshot.isInProgress())){
                return TouchOutcome.DELEGATE
            }else{
                // Unlike the ScrollView branch, a fresh but idle snapshot is consumed rather than
                // ignored.
                return  TouchOutcome.CONSUME
            }
        }
        else{
            // A fresh snapshot under any other ancestor type leaves the touch undecided.
            return TouchOutcome.NONE
        }
    }
}
