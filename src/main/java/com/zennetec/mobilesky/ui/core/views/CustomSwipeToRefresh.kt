/*
 * A swipe-to-refresh layout that lets a pull start a refresh only when the view with id
 * dount_categories_filter_control cannot scroll further up. As in CustomScrollView, a move that
 * drifts sideways past the touch slop from the down point is not intercepted, so horizontal swipes
 * reach children and do not start a refresh.
 */
package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennetec.requestor.mam.blackberry.R
import kotlin.math.abs

class CustomSwipeToRefresh(context: Context, attributeSet: AttributeSet?) : SwipeRefreshLayout(context, attributeSet) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0F

    override fun canChildScrollUp(): Boolean {
        // When that view is absent the result is false, so the layout treats its content as
        // already at the top.
        val categoriesNav: View? = findViewById(R.id.dount_categories_filter_control)
        return categoriesNav?.canScrollVertically(-1) ?: false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down position is the baseline that every later move in the gesture is
                // compared with.
                lastTouchX = MotionEvent.obtain(event).x
                super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val isHorizontalMovement = abs(event.x - lastTouchX) > touchSlop
                if(isHorizontalMovement) {
                    false
                } else {
                    super.onInterceptTouchEvent(event)
                }
            }
            else -> {
                super.onInterceptTouchEvent(event)
            }
        }
    }
}
