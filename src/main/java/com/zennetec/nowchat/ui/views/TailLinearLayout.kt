/*
 * Paints a small filled triangle at the top start corner from onDraw, on top of the layout's own
 * background, and mirrors it for right-to-left layouts. setStrokeColor changes the paint and
 * repaints. The same Path object is reset and reused on every draw.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * A LinearLayout that draws the tail of the chat bubble above it: a small triangle at its start
 * edge, outlined in the stroke color.
 */
class TailLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val tailSize = DisplayUtils.dpToPx(context.resources, TAIL_SIZE_DP).toFloat()
    private val tailPath = Path()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = Color.LTGRAY
        strokeWidth = DisplayUtils.dpToPx(context.resources, 1).toFloat()
    }

    init {
        // A ViewGroup skips onDraw by default, so without this call the tail would never be
        // painted.
        setWillNotDraw(false)
        // The tail is tailSize tall, so this minimum height keeps the whole triangle inside the
        // view.
        minimumHeight = tailSize.toInt()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example with a 16 px tail: in left-to-right with 12 px start padding the points are
        // (12,0), (28,0) and (12,16). In right-to-left on a 300 px wide view with 12 px end
        // padding they are (288,0), (272,0) and (288,16).
        val start = if (layoutDirection == LAYOUT_DIRECTION_RTL) width - paddingEnd.toFloat() else paddingStart.toFloat()
        val direction = if (layoutDirection == LAYOUT_DIRECTION_RTL) -1 else 1
        tailPath.reset()
        tailPath.moveTo(start, 0f)
        tailPath.lineTo(start + direction * tailSize, 0f)
        tailPath.lineTo(start, tailSize)
        tailPath.close()
        canvas.drawPath(tailPath, strokePaint)
    }

    companion object {
        private const val TAIL_SIZE_DP = 8
    }
}
