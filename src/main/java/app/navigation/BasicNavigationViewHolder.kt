/*
 * Binds one navigation entry into an info card, with the optional count as the card title and the
 * entry title as the subtitle. The count color comes from the entry style, and the card gets a
 * spoken description. The enabled flag combines two things: the holder's offline flag, fixed when
 * the holder is constructed, and whether the entry's action is marked available offline.
 */
package app.navigation

import android.graphics.Color
import app.databinding.CardInfoBinding
import app.support.AccessibilityHelper
import app.support.DimensionUtils
import app.text.StringUtils
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class BasicNavigationViewHolder(
    private val offlineEnabled: Boolean, binding: CardInfoBinding) : BindingViewHolder<CardInfoBinding>(binding) {

  @JvmOverloads
  fun bind(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean, isHorizontal: Boolean = false) {
    // The count is empty unless counting is on and the model has a non-empty count, so the later
    // steps never see null.
    val count = (if (shouldDisplayCount && !navigationModel.count.isNullOrEmpty())
      navigationModel.count
    else
      null) ?: ""

    val actionModel = navigationModel.actionModel
    // True only when offlineEnabled is set and the action is absent or not marked available
    // offline; when offlineEnabled is false the card is always disabled.
    binding.enabled = (actionModel == null
        || !actionModel.isAvailableOffline) && offlineEnabled
    binding.title = count
    binding.subtitle = navigationModel.title

    val countColor: Int
    if (navigationModel.style != null && navigationModel.style?.backgroundColor != null) {
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
      // style's background color must be a valid color string such as "#RRGGBB".
      countColor = Color.parseColor(navigationModel.style?.backgroundColor)
    } else {
      countColor = context.getColor(R.color.neutral_1)
    }
    binding.count = countColor

    val ctx = binding.root.context

    if (isHorizontal) {
      val lp = binding.cardView.layoutParams
      // Only horizontal rows get a fixed 132dp card width; tiles keep the width the layout was
      // inflated with.
      lp.width = DimensionUtils.dpToPx(132F, ctx.resources)
    }

    val label: String = navigationModel.title + " " + context.getString(com.zennetec.velvirex.R.string.button)
    val helper = AccessibilityHelper
    // The card tree is marked not important only when no accessibility service is running, but the
    // clickable delegate is set in every case.
    if (helper.hasNoAccessibilityService(ctx)) {
      helper.markTreeNotImportant(binding.cardView)
    }
    helper.setClickableDelegate(binding.cardView)

    var contDesc: String?
    val number = StringUtils.parseNumber(count)
    contDesc = ""
    // A count that parses to a number adds a plural phrase; for example "3" picks the item_count
    // plural for quantity 3. A count that gives null leaves only a trailing space after the label.
    if (number != null) {
      val num = number.toInt()
      contDesc = ctx.resources.getQuantityString(R.plurals.item_count, num, num)
      if (contDesc == null) {
        contDesc = ""
      }
    }
    binding.cardView.contentDescription = ctx.getString(R.string.icon_cont_description, label) + " " + contDesc
  }
}
