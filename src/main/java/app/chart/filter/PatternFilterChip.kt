/*
 * Filter chip whose icon is a pattern drawable chosen by patternIndex, at an accessibility icon
 * size. Setup applies the size and landscape layout, builds the icons, then calls setIsChecked to
 * set the requested checked state, alpha and content description.
 */
package app.chart.filter

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import app.chart2.ChartPatternDrawables

import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R

/**
 * Class that represents a pattern chip.
 * @param title the title of the chip
 */
class PatternFilterChip(
  context: Context, color: Int,
  val patternIndex: Int, title: String, isChecked: Boolean
) : BaseFilterChip(context, color, title, style = R.attr.BarFilterChipChoiceStyle) {

  val patternsProvider = ChartPatternDrawables(context, true)

  init {
    text = title
    // The chip starts checked. The isChecked argument is applied only by the later setIsChecked
    // call.
    this.isChecked = true
    chipIconSize = context.resources.getDimension(R.dimen.filter_category_accessbility_icon_size)
    if (KeyboardAndScreenUtils.isLandscape(context)) {
      applyLandscapeLayout()
    }
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    refreshIcons()
    setIsChecked(isChecked)
  }

  private fun createIcon(): Drawable {
    // The !! throws if the resource returned for this patternIndex cannot be loaded as a drawable.
    return ContextCompat.getDrawable(context, patternsProvider.getWrappedFilterBorderRes(patternIndex))!!
  }

  /**
   * The same padding goes on all four view edges and on the chip's start and end. toInt truncates
   * the dimension value for setPadding.
   */
  private fun applyLandscapeLayout() {
    chipMinHeight = context.resources.getDimension(R.dimen.filter_category_min_height_landscape)
    val padding = context.resources.getDimension(R.dimen.filter_chip_accessbility_padding_landscape).toInt()
    setPadding(padding, padding, padding, padding)
    chipStartPadding = padding.toFloat()
    chipEndPadding = padding.toFloat()
  }

  /**
   * Triggers rebuild for icons in case of a theme change
   */
  fun refreshIcons() {
    // Both states get the same pattern, so a checked chip differs from an unchecked one only by
    // the 0.4 alpha and the content description that setIsChecked sets.
    checkedFilterIcon = createIcon()
    unCheckedFilterIcon = createIcon()
  }
}
