/*
 * A LinearLayout whose height is capped by the maxHeight attribute. The attribute is read once at
 * construction into an AT_MOST measure spec, and every measure pass uses that spec in place of the
 * parent's.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zennetec.nowchat.R

internal class MaxHeightLinearLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {
    private var maxHeightPx = 0
    private var maxHeightSpec = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is dropped, even an EXACTLY one; with maxHeight 200px and a
        // parent asking for exactly 300px, the layout measures at most 200px.
        super.onMeasure(widthMeasureSpec, maxHeightSpec)
    }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MaxHeightLinearLayout, 0, 0
        )

        try {
            // When the attribute is missing, Int.MAX_VALUE gives a very large cap.
            maxHeightPx = a.getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_maxHeight, Int.MAX_VALUE);
        } finally {
            a.recycle()
        }

        maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
    }
}
