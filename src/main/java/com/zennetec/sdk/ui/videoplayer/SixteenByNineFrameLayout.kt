/*
 * Frame layout that, when its height is wrap_content, measures itself at exactly 9/16 of the width
 * the parent offers; any other height is measured normally.
 */
package com.zennetec.sdk.ui.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Frame layout that will automatically set it's height to 9/16 of the width, used to enclose videos
 *
 */
open class SixteenByNineFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // getSize ignores the width mode, so an UNSPECIFIED width of 0 yields a height of 0.
            val w = View.MeasureSpec.getSize(widthMeasureSpec)
            // A width of 1080 gives 607.5, truncated to 607 and passed as an EXACTLY spec.
            var h = 9.0 / 16.0 * w
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(h.toInt(), View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }
}
