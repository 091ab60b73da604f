/*
 * Sets the search field's end padding from how many of its two icons are visible.
 */
package app.search

import android.content.Context
import logging.Logger
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.EditText

class SearchEditTextPadding {

  /**
   * Sets the end padding of the search field according to how many icons are shown in it.
   */
  fun applySearchEditTextPadding(
    context: Context,
    isLeadingIconVisible: Boolean,
    isTrailingIconVisible: Boolean,
    searchView: EditText,
  ) {
    // Counts the true flags. For example, a visible leading icon and a hidden trailing icon give
    // 1, which selects the single-icon dimension.
    val activeIcons = listOf(isLeadingIconVisible, isTrailingIconVisible).count { it }
    val paddingEndPx = when (activeIcons) {
      0 -> {
        context.resources.getDimension(R.dimen.margin_1x).toInt()
      }
      1 -> {
        context.resources.getDimension(R.dimen.global_search_single_icon_padding).toInt()
      }
      2 -> {
        context.resources.getDimension(R.dimen.global_search_edit_text_end_padding).toInt()
      }
      else -> {
        Logger.d("3 or more search icons, dynamicallySetSearchEditTextEndPadding() must be updated")
        0
      }
    }
    // Dimensions come back as float pixels and toInt truncates them; the start, top and bottom
    // padding are read back unchanged.
    searchView.setPaddingRelative(searchView.paddingStart, searchView.paddingTop, paddingEndPx, searchView.paddingBottom)
  }
}
