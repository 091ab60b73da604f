/*
 * Binds one navigation entry into a base card with an icon, a title and an optional count.
 * bindSimple writes the text, the background-less icon and the highlighted flag. It then sets up
 * accessibility on the card: when no accessibility service runs, the card's subtree is marked not
 * important. In every case the card gets a clickable delegate and a content description that ends
 * with the plural item count.
 */
package app.navigation

import app.databinding.CardItemBaseBinding
import app.support.AccessibilityHelper
import com.zennetec.velvirex.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.general.IconModel
import app.text.StringUtils

class AlpNavigationViewHolder(
    private val actionEnabled: Boolean,
    binding: CardItemBaseBinding
) : BindingViewHolder<CardItemBaseBinding>(binding) {

    fun bindSimple(navigationModel: AlpNavigationModel, shouldDisplayCount: Boolean) {
        binding.title = navigationModel.title
        // This check uses isNullOrEmpty, so a whitespace-only count such as " " still passes and
        // is shown.
        val count = if (shouldDisplayCount && !navigationModel.count.isNullOrEmpty()) {
            navigationModel.count
        } else {
            null
        }
        binding.subtitle = count
            ?: ""
        binding.icon.setBackgroundLessIcon(IconModel.removeBackgroundOrDefault(navigationModel.iconModel))
        // Highlighted when the action is missing or not available offline
        binding.highlighted =
            (navigationModel.actionModel?.isAvailableOffline != true) && actionEnabled

        val context = binding.root.context
        // The spoken label is the title followed by a space and the button string.
        val actionDescription = navigationModel.title + " ${getContext().getString(R.string.button)}"

        // setClickableDelegate runs whether or not an accessibility service is active; only
        // markTreeNotImportant depends on that check.
        AccessibilityHelper.helper.run {
            if (hasNoAccessibilityService(context)) {
                markTreeNotImportant(binding.card)
            }
            setClickableDelegate(binding.card)
        }
        // Numeric counts add the item_count plural phrase, and any other count adds an empty
        // string.
        val itemCount = StringUtils.toNumberOrNull(count ?: "")?.let {
            context.resources.getQuantityString(
                com.zennetec.requestor.mam.blackberry.R.plurals.item_count, it.toInt(), it.toInt())
        } ?: ""
        binding.card.contentDescription = context.getString(
            com.zennetec.requestor.mam.blackberry.R.string.icon_cont_description,
            actionDescription) + " " + itemCount
    }
}
