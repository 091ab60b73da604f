package app.chart.filter

import android.content.Context
import android.graphics.DashPathEffect

/**
 * Filter chip that displays a shape based on stroke instead of a color
 * @property strokeWidth the width of the stroke used in the shape
 */
class StrokeFilterChip(
  context: Context, color: Int, val strokeWidth: Float,
  private val dashPathEffect: DashPathEffect, title: String, isChecked: Boolean
) : BaseFilterChip(context, color, title) {

  init {
    text = title
    // Start with chip checked
    this.isChecked = true
    // Software layer rendering is set so the dashed path effect draws on the chip icon.
    setLayerType(LAYER_TYPE_SOFTWARE, null)

    refreshIcons()
    setIsChecked(isChecked)
  }

  private fun createIcon(): DashedLineDrawable {
    return DashedLineDrawable(color, dashPathEffect, strokeWidth)
  }

  /**
   * Triggers rebuild for icons in case of a theme change
   */
  fun refreshIcons() {
    // Both states use the same dashed line; the base class dims the unchecked chip.
    checkedFilterIcon = createIcon()
    unCheckedFilterIcon = createIcon()
  }
}
