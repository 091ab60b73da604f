/*
 * A vertical scroll view that declines to intercept a gesture once the finger has drifted sideways
 * more than the touch slop from where it went down. This leaves horizontal drags to its children,
 * and every other case uses the normal interception.
 */
package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

class CustomScrollView(context: Context, attributeSet: AttributeSet?) : ScrollView(context, attributeSet) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0F

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down position is the baseline for every later move in the same gesture.
                lastTouchX = MotionEvent.obtain(event).x
                super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, not the previous move, so slow sideways drift
                // still adds up.
                val isHorizontalMovement = (Math.abs(event.x - lastTouchX) > touchSlop)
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
