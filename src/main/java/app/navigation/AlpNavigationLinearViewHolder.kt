/*
 * Binds one navigation entry into a linear list row with an optional icon, a title, a count and a
 * divider. bindLinear sets the icon's visibility and writes the text. It then picks a background
 * shape from the row's adapter position and whether it is last, and sets the accessibility
 * description on the actions layout. The actionEnabled flag is fixed at construction and, together
 * with the action's offline flag, decides showIcon.
 */
package app.navigation

import android.view.View
import app.databinding.AlpNavigationLinearItemBinding
import app.support.AccessibilityHelper
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel
import app.text.StringUtils

class AlpNavigationLinearViewHolder(
    private val actionEnabled: Boolean, binding: AlpNavigationLinearItemBinding
) : BindingViewHolder<AlpNavigationLinearItemBinding>(binding) {

    /**
     * isLastElement comes from the caller because the holder knows only its own position; a false
     * displayIcon hides the icon view entirely.
     */
    fun bindLinear(navigationModel: AlpNavigationModel, displayFeedCount: Boolean, isLastElement: Boolean, displayIcon: Boolean) {
        binding.divider.visibility = if (isLastElement) View.GONE else View.VISIBLE
        if (displayIcon) {
            // The icon is passed through removeBackgroundOrDefault so that it is drawn without its
            // background.
            binding.icon.setBackgroundLessIcon(IconModel.removeBackgroundOrDefault(navigationModel.iconModel))
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.title = navigationModel.title
        // The count survives only if it is non-null, non-blank and displayFeedCount is true; for
        // example, "3" with the flag off becomes an empty subtitle.
        val count =
            if (navigationModel.count.let { it != null && !StringUtils.isBlank(it) } && displayFeedCount) navigationModel.count else null
        binding.subtitle = count ?: ""
        // True only when actionEnabled is set and the action is not marked available offline; a
        // null actionModel counts as not available.
        binding.showIcon =
            (navigationModel.actionModel?.isAvailableOffline != true) && actionEnabled
        // A lone row (position 0 and last) gets the single shape; otherwise the first, last or
        // middle shape is chosen in that order of checks.
        val backgroundRes = when {
            bindingAdapterPosition == 0 && isLastElement -> R.drawable.shape_alp_vertical_navigation_single_item_background
            bindingAdapterPosition == 0 -> R.drawable.shape_alp_vertical_navigation_first_item_background
            isLastElement -> R.drawable.shape_alp_vertical_navigation_last_item_background
            else -> R.drawable.shape_alp_vertical_navigation_middle_item_background
        }
        binding.actionsLayout.setBackgroundResource(backgroundRes)

        val context = binding.root.context
        val actionDescription = navigationModel.title

        AccessibilityHelper.helper.run {
            if (hasNoAccessibilityService(context)) {
                binding.actionsLayout.contentDescription =
                    context.getString(R.string.application_item_linear_layout, actionDescription)
            }
        }
        // A numeric count such as "12" adds the item_count plural for 12; anything unparsable adds
        // nothing.
        val itemCount = StringUtils.toNumberOrNull(count ?: "")?.let {
            context.resources.getQuantityString(R.plurals.item_count, it.toInt(), it.toInt())
        } ?: ""
        binding.actionsLayout.contentDescription = context.getString(R.string.icon_cont_description,
            actionDescription) + " " + itemCount
    }
}
