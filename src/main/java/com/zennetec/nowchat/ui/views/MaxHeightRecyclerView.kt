package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R

internal class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    RecyclerView(context, attrs, defStyle) {
    private var maxHeightPx = 0
    private var maxHeightSpec = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightRecyclerView, 0, 0
        )

        try {
            maxHeightPx = a.getDimensionPixelSize(
                R.styleable.MaxHeightRecyclerView_maxHeight,
                Int.MAX_VALUE
            )
        } finally {
            a.recycle()
        }

        maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        //once our recyclerview has reached its maxHeight, forbid the parent
        //from intercepting touches so the list scrolls itself. Otherwise,
        //when we're below our maxheight, let the parent intercept them.
        parent.requestDisallowInterceptTouchEvent(measuredHeight >= maxHeightPx)
        return super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Same rule as the linear layout: the parent's height spec is replaced, capping the list
        // at maxHeightPx.
        super.onMeasure(widthSpec, maxHeightSpec)
    }

}
