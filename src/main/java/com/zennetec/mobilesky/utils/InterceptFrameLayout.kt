package com.zennetec.mobilesky.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A frame layout that notifies a listener whether a touch is still in progress.
 */
class InterceptFrameLayout : FrameLayout {
    var onTouchListener: ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        // Registering a click listener makes the layout clickable, so it consumes taps instead of
        // passing them to views behind it.
        setOnClickListener { handleClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Same clickable setup as the two-argument constructor; both constructors must keep it.
        setOnClickListener { handleClick(it) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Reports true for every action except ACTION_UP, so ACTION_CANCEL also reads as a touch
        // still in progress.
        onTouchListener?.invoke(ev.action != MotionEvent.ACTION_UP)
        return super.dispatchTouchEvent(ev)
    }

    companion object {

        // Empty handler; registering a click listener makes the layout clickable.
        private fun handleClick(view: View) {

        }
    }
}
