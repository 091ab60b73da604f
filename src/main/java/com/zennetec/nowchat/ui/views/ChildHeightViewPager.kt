/*
 * Makes a ViewPager as tall as its tallest child by measuring each child with unbounded height,
 * then handing that height to the pager as an exact size.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * View pager that sizes itself to the height of its tallest child.
 */
open class ChildHeightViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        var maxHeight = 0
        (0 until childCount).forEach { i ->
            val c = getChildAt(i)
            // The child keeps the pager's width spec but gets no height limit, so it reports its
            // natural height.
            c.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = c.measuredHeight
            if (height > maxHeight) {
                maxHeight = height
            }
        }
        // With no children, or all of zero height, the parent's original height spec is used
        // unchanged.
        if (maxHeight != 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
