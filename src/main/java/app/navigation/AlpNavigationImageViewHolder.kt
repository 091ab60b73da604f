/*
 * Binds one navigation entry into a card row showing an image, a count and a divider inside a
 * vertical list. bindImage picks the image source, writes the title and count into the binding,
 * chooses a rounded background from the row's place in the list, and then builds the accessibility
 * description. The actionEnabled flag is fixed at construction and controls two things: whether
 * images come only from the offline store, and whether the row is shown expanded. Callers pass
 * isLastItem because the holder knows only its own adapter position, not the list size.
 */
package app.navigation

import android.view.View
import app.databinding.CardItemBinding
import app.support.AccessibilityHelper
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import app.text.StringUtils

class AlpNavigationImageViewHolder(
    private val actionEnabled: Boolean,
    binding: CardItemBinding
) : BindingViewHolder<CardItemBinding>(binding) {

    /**
     * Relies on bindingAdapterPosition to pick the background, so it should run while the holder
     * is bound to an adapter position.
     */
    fun bindImage(
        navigationModel: AlpNavigationModel,
        shouldDisplayCount: Boolean,
        isLastItem: Boolean,
        offlineAttachmentUtils: OfflineImageLoader
    ) {
        // The last row drops its divider so nothing is drawn below the list's final item.
        binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
        // A null or blank URL skips all loading and falls through to the empty-state drawable set
        // by the elvis at the end of this chain.
        navigationModel.imageUrl?.fullUrl?.takeIf { it.isNotBlank() }?.let { imageUrl ->
            binding.image.setPlaceholder(R.drawable.navigation_empty_state)
            binding.image.setErrorDrawable(R.drawable.navigation_empty_state)
            // With actions enabled, only the offline copy is used; if lookupOffline returns null,
            // the empty-state drawable is shown and the image model is not loaded on this path.
            if (actionEnabled) {
                // Uses the locally stored copy of the image when there is one
                offlineAttachmentUtils.lookupOffline(imageUrl)
                    ?.let { binding.image.loadFiles("offline", it) } ?: binding.image.setImageResource(R.drawable.navigation_empty_state)
            } else {
                // The placeholder and error drawables set above apply to this load.
                binding.image.loadModel(navigationModel.imageUrl)
            }
        } ?: binding.image.setImageResource(R.drawable.navigation_empty_state)

        binding.subtitle = navigationModel.title
        // The count is kept only when it is non-null, not blank and shouldDisplayCount is true; a
        // hidden or whitespace-only count becomes null and is shown as an empty string.
        val count =
            if (navigationModel.count.let { it != null && !StringUtils.isBlank(it) } && shouldDisplayCount) navigationModel.count else null
        binding.title = count ?: ""
        // A null actionModel counts as not available offline, so the row expands unless the action
        // is explicitly offline-capable; it never expands when actionEnabled is false.
        binding.expanded =
            (navigationModel.actionModel?.isAvailableOffline != true) && actionEnabled
        // Position 0 that is also last means a one-row list and gets the single shape; for
        // example, three rows map to first, middle and last.
        val backgroundRes = when {
            bindingAdapterPosition == 0 && isLastItem -> R.drawable.shape_alp_vertical_navigation_single_item_background
            bindingAdapterPosition == 0 -> R.drawable.shape_alp_vertical_navigation_first_item_background
            isLastItem -> R.drawable.shape_alp_vertical_navigation_last_item_background
            else -> R.drawable.shape_alp_vertical_navigation_middle_item_background
        }
        binding.contentLayout.setBackgroundResource(backgroundRes)

        val context = binding.root.context
        val actionDescription = navigationModel.title

        AccessibilityHelper.helper.run {
            if (hasNoAccessibilityService(context)) {
                binding.contentLayout.contentDescription =
                    context.getString(R.string.application_item_linear_layout, actionDescription)
            }
        }
        // The count is parsed for the plural string, so "5" yields the item_count plural for 5,
        // while a missing or non-numeric count yields an empty string.
        val itemCount = StringUtils.toNumberOrNull(count ?: "")?.let {
            context.resources.getQuantityString(R.plurals.item_count, it.toInt(), it.toInt())
        } ?: ""
        binding.contentLayout.contentDescription = context.getString(R.string.icon_cont_description,
            actionDescription) + " " + itemCount
    }
}
