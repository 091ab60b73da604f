package com.zennetec.mobilesky.ui.documents.templates.filters

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * A span that draws a circle outline behind a line of text.
 *
 * @property radius The size from which the drawn circle's radius is derived.
 * @property color The color of the circle outline; 0 keeps the paint's current color.
 */
class CircleSpan(private val radius: Float, private val color: Int) : LineBackgroundSpan {
    override fun drawBackground(
        c: Canvas,
        p: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        // The previous color, stroke width and style are put back after drawing; the other flags
        // stay changed on the shared paint.
        val oldColor = p.color
        val oldStrokeWidth = p.strokeWidth
        val oldStyle = p.style
        if (color != 0) {
            p.color = color
            p.strokeWidth = 1f
            p.style = Paint.Style.STROKE
            p.isAntiAlias = true
            p.isDither = true
        }

        val centerX = ((left + right) / 2).toFloat()
        // The vertical center is bottom/2, which assumes the line starts at y = 0.
        val centerY = (bottom / 2).toFloat()
        // The radius passed in is treated as a diameter less 2 px: 40 gives a radius of 19.
        c.drawCircle(centerX, centerY, (radius - 2) / 2, p)
        p.color = oldColor
        p.strokeWidth = oldStrokeWidth
        p.style = oldStyle
    }
}
