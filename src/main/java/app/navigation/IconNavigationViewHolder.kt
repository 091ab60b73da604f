/*
 * Binds one navigation entry into a horizontal icon card: the title goes on top, the optional
 * count becomes the subtitle, the entry icon is drawn without its background, and the card gets a
 * fixed 92dp width. Visibility uses the same rule the other holders use for their enabled flag.
 * The spoken description is attached to the icon frame rather than the whole card.
 */
package app.navigation

import app.databinding.IconHorizontalNavigationBinding
import app.support.AccessibilityHelper
import app.support.DimensionUtils
import app.text.StringUtils
import com.zennetec.velvirex.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel

class IconNavigationViewHolder(
    private val offlineEnabled: Boolean, binding: IconHorizontalNavigationBinding) : BindingViewHolder<IconHorizontalNavigationBinding>(binding) {

  fun bind(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean) {
    binding.title = navigationModel.title
    // The count is empty unless counting is on and the model has a non-empty count, so it is never
    // null when parsed below.
    val count = (if (shouldDisplayCount && !navigationModel.count.isNullOrEmpty())
      navigationModel.count
    else
      null) ?: ""
    binding.subtitle = count

    val iconModel = IconModel.removeBackgroundOrDefault(navigationModel.iconModel)
    binding.icon.setBackgroundLessIcon(iconModel)

    val actionModel = navigationModel.actionModel
    // False whenever offlineEnabled is false; otherwise true only if the action is missing or not
    // marked available offline.
    binding.visible = (actionModel == null
        || !actionModel.isAvailableOffline) && offlineEnabled

    val ctx = binding.root.context
    val lp = binding.card.layoutParams
    // The width is set on every bind without an orientation check, because in this document
    // NavigationAdapter creates this holder only for horizontal sections.
    lp.width = DimensionUtils.dpToPx(92F, ctx.resources)

    val label: String = navigationModel.title + " " + context.getString(R.string.button)
    val helper = AccessibilityHelper
    val v = binding.iconFrame
    // The frame is hidden from accessibility only when no service is running, but it is made a
    // clickable delegate in every case.
    if (helper.hasNoAccessibilityService(ctx)) {
      helper.markTreeNotImportant(v)
    }
    helper.setClickableDelegate(v)
    var contDesc: String?
    val number = StringUtils.parseNumber(count)
    contDesc = ""
    // A non-null parsed count picks the item_count plural; for example 1 and 5 can give different
    // wording for the same label.
    if (number != null) {
      val num = number.toInt()
      contDesc = ctx.resources.getQuantityString(com.zennetec.requestor.mam.blackberry.R.plurals.item_count, num, num)
      if (contDesc == null) {
        contDesc = ""
      }
    }
    // The result is icon_cont_description filled with the title and the button word, then a space
    // and the count phrase, which may be empty.
    v.contentDescription = ctx.getString(com.zennetec.requestor.mam.blackberry.R.string.icon_cont_description, label) + " " + contDesc
  }
}
