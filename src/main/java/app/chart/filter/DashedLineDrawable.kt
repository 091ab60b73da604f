/*
 * Draws one horizontal stroke across the full width of its bounds, centred vertically, with a
 * paint set up once from the constructor's color, dash effect and width. Alpha and color filter
 * changes go straight to that paint, so a chip's alpha or tint also applies to the line.
 */
package app.chart.filter

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Simple drawable that shows a dashed line
 */
class DashedLineDrawable(color: Int, dashPathEffect: DashPathEffect, strokeWidth: Float) : Drawable() {
  private val paint = Paint().apply {
    this.color = color
    style = Paint.Style.STROKE
    pathEffect = dashPathEffect
    setStrokeWidth(strokeWidth)
    isAntiAlias = true
    isDither = true
  }

  override fun draw(canvas: Canvas) {
    // With bounds 40 wide and 10 high, the line runs from (0,5) to (40,5), and half the stroke
    // width falls on each side of it.
    canvas.drawLine(0f, bounds.height() / 2f, bounds.width().toFloat(), bounds.height() / 2f, paint)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  /**
   * Reported as translucent because the gaps between dashes show whatever is behind them.
   */
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
