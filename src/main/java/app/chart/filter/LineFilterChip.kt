/*
 * Filter chip whose icon is a checkmark when checked and a circle when unchecked, both tinted to
 * the chip's color. Setup builds both icons before calling setIsChecked, which picks one of them
 * along with the alpha and the content description. If setIsChecked ran before refreshIcons, the
 * chip would show a null icon.
 */
package app.chart.filter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

import app.chart2.CircleDrawable

import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R

class LineFilterChip(
  context: Context,
  color: Int,
  title: String,
  isChecked: Boolean,
  @AttrRes style: Int = R.attr.LineFilterChipChoiceStyle
) : BaseFilterChip(context, color, title, style) {
  init {
    text = title
    setChecked(isChecked)
    refreshIcons()
    // In landscape the chip takes a different minimum height from resources.
    if (KeyboardAndScreenUtils.isLandscape(context)) {
      chipMinHeight = context.resources.getDimension(R.dimen.filter_category_min_height_landscape)
    }

    setIsChecked(isChecked)
  }

  private fun createIcon(color: Int, isChecked: Boolean): Drawable? {
    val icon = if (isChecked) {
      ContextCompat.getDrawable(context, R.drawable.ic_checkmark_solid)
    } else {
      CircleDrawable(color, context.resources.getDimension(R.dimen.point_circle_radius))
    }
    // SRC_IN keeps each icon's shape but replaces its pixels with the color, so the checkmark
    // matches the circle's color. A null drawable skips this and stays null.
    icon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    return icon
  }

  fun refreshIcons() {
    checkedFilterIcon = createIcon(color, true)
    unCheckedFilterIcon = createIcon(color, false)
  }
}
