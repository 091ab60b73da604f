package app.chart.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.annotation.AttrRes

import com.google.android.material.chip.Chip
import com.zennetec.requestor.mam.blackberry.R

/**
 * Class to hold common logic for the filter chips.  This will handle the colors when chips are selected
 * as well as the common settings/layouts for the chips
 * @property color the color associated with the chip.  (This is the color of the icon)
 * @property title the title of the chip
 */
abstract class BaseFilterChip(context: Context, val color: Int, val title: String, @AttrRes style: Int = R.attr.BarFilterChipChoiceStyle) :
  Chip(context, null, style) {

  var checkedFilterIcon: Drawable? = null
  var unCheckedFilterIcon: Drawable? = null

  /**
   * Subclasses call setIsChecked after building their icons to apply the real initial state.
   */
  init {
    text = title
    ellipsize = TextUtils.TruncateAt.END
    // Start with chip checked
    isChecked = true
  }

  /**
   * Sets the status of the filter
   * @param checked true to make filter active
   */
  fun setIsChecked(checked: Boolean) {
    val checkStatusString = if (checked) {
      context.getString(R.string.checked)
    } else {
      context.getString(R.string.unchecked)
    }
    // The content description carries the checked state, so screen readers announce it on every
    // change.
    contentDescription = context.getString(R.string.chart_filter_content_description, title, checkStatusString)
    isChecked = checked
    // Unchecked chips are dimmed to 40% opacity so they still show but read as inactive.
    alpha = if (checked) 1.0f else 0.4f
    // The icons must be set before this runs, otherwise the chip shows no icon.
    chipIcon = if (checked) checkedFilterIcon else unCheckedFilterIcon
  }
}
