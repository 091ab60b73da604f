/*
 * Binds one navigation entry into an image card, showing either a cached offline copy, a live
 * network load, or a fixed empty-state drawable. When the holder's offline flag is clear, the
 * model's image URL is loaded directly. When the flag is set, only a copy found through the
 * OfflineImageLoader is shown, and a missing copy falls back to the empty state. The selected
 * flag, width and spoken description follow the same pattern as the other navigation holders, and
 * the width depends on whether the section is horizontal.
 */
package app.navigation

import android.view.ViewGroup
import app.databinding.ItemAlpNavigationImageBinding
import app.support.AccessibilityHelper
import app.support.DimensionUtils
import app.text.StringUtils
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

class ImageNavigationViewHolder(
    private val offlineEnabled: Boolean, binding: ItemAlpNavigationImageBinding) : BindingViewHolder<ItemAlpNavigationImageBinding>(binding) {

  fun bind(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean, isHorizontal: Boolean, offlineAttachmentUtils: OfflineImageLoader) {
    val count = (if (shouldDisplayCount && !navigationModel.count.isNullOrEmpty())
      navigationModel.count
    else
      null) ?: ""
    binding.subtitle = count
    binding.title = navigationModel.title

    // Tracks whether a loader has taken over the view; it is reset to false when the offline
    // lookup finds nothing.
    var imageSet = false
    if (navigationModel.imageUrl != null && navigationModel.imageUrl!!.fullUrl != null) {
      // A blank URL is treated like a missing one, so it ends in the empty-state fallback.
      val webLink = if (StringUtils.isBlank(navigationModel.imageUrl!!.fullUrl)) null else navigationModel.imageUrl!!.fullUrl
      if (webLink != null) {
        imageSet = true
        // The placeholder and error drawable are set before any load starts, so a slow or failed
        // load still shows the empty-state image.
        binding.icon.setPlaceholder(R.drawable.navigation_empty_state)
        binding.icon.setErrorDrawable(R.drawable.navigation_empty_state)
        if (offlineEnabled) {
          // In offline mode this method never loads the network URL; only a local copy returned by
          // lookupOffline is used.
          val offlineLink = offlineAttachmentUtils.lookupOffline(webLink)
          if (offlineLink != null) {
            binding.icon.loadFiles("offline", offlineLink)
          } else {
            imageSet = false
          }
        } else {
          // Online, the whole imageUrl model is passed rather than the extracted string.
          binding.icon.loadModel(navigationModel.imageUrl)
        }
      }
    }
    // Falls back to the empty-state drawable when no image source is available.
    if (!imageSet) {
      // Reached when there is no URL, the URL is blank, or the offline copy is missing.
      binding.icon.setImageResource(R.drawable.navigation_empty_state)
    }

    val actionModel = navigationModel.actionModel
    // True only when offlineEnabled is set and the action is missing or not marked available
    // offline.
    binding.selected = (actionModel == null
        || !actionModel.isAvailableOffline) && offlineEnabled

    val ctx = binding.root.context

    // Horizontal rows use a fixed 92dp card; otherwise the container is stretched to match its
    // parent.
    if (isHorizontal) {
      val lp = binding.card.layoutParams
      lp.width = DimensionUtils.dpToPx(92F, ctx.resources)
    } else {
      val lp = binding.container.layoutParams
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    var label = navigationModel.title + " " + context.getString(com.zennetec.velvirex.R.string.button)
    val helper = AccessibilityHelper
    val v = binding.container
    if (helper.hasNoAccessibilityService(ctx)) {
      helper.markTreeNotImportant(v)
    }
    helper.setClickableDelegate(v)

    var contDesc: String?
    val number = StringUtils.parseNumber(count)
    contDesc = ""
    // A parsed count adds the item_count plural phrase; a count that gives null adds nothing after
    // the trailing space.
    if (number != null) {
      val num = number.toInt()
      contDesc = ctx.resources.getQuantityString(R.plurals.item_count, num, num)
      if (contDesc == null) {
        contDesc = ""
      }
    }
    v.contentDescription = ctx.getString(R.string.icon_cont_description, label) + " " + contDesc
  }
}
