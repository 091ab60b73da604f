/*
 * Draws one filled circle centred in the view's padded area, with a diameter equal to that area's
 * smaller side; the color setter writes into the paint and invalidates, so the next onDraw uses
 * the new color.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.min

internal class CircleView : View {

    private val paint = Paint().apply {
        color = Color.BLACK
    }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    var color: Int
        @ColorInt
        get() = paint.color
        set(@ColorInt value) {
            paint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingWidth = width - (paddingLeft + paddingRight)
        val paddingHeight = height - (paddingTop + paddingBottom)
        // For example width 18, height 18 and left padding 6 give a 12x18 area, centre (12, 9) and
        // radius 6; integer division rounds odd sizes down.
        canvas?.drawCircle(
            (paddingLeft + paddingWidth / 2).toFloat(),
            (paddingTop + paddingHeight / 2).toFloat(),
            (min(paddingWidth, paddingHeight) / 2).toFloat(),
            paint
        )
    }
}
