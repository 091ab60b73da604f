/*
 * Sets up a section row that hosts its own nested RecyclerView of navigation entries. bind derives
 * the display from the section model and uses it to pick a grid, horizontal list or vertical list
 * layout manager. It then applies fixed padding and hands the section to a new NavigationAdapter.
 * The adapter receives the listener, offline tracker, image loader and lifecycle owner that this
 * holder holds. The expanded flag goes both to the binding and to the offline click setup
 * inherited from OfflineViewHolder.
 */
package app.navigation

import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.alp.ActionListener
import app.databinding.AlpSectionBinding
import app.homepage.sections.OfflineViewHolder
import app.support.DimensionUtils
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

class NavigationSectionViewHolder(binding: AlpSectionBinding,
                                  private val listener: ActionListener?,
                                  private val offlineModeTracker: OfflineModeController,
                                  private val offlineAttachmentUtils: OfflineImageLoader,
                                  private val lifecycleOwner: LifecycleOwner) : OfflineViewHolder<AlpSectionBinding>(binding) {

  fun bind(navigationSectionModel: AlpNavigationSectionModel, expanded: Boolean) {
    // This uses the same derivation that NavigationAdapter.submitSection uses, so the layout
    // manager and the item layouts agree on the shape.
    val display = NavigationItemDisplay.from(navigationSectionModel)

    // GridLayoutManager extends LinearLayoutManager, so this one variable can hold either kind.
    val layoutManager: LinearLayoutManager
    if (display.isTiles) {
      val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
      val shouldUseColumnCountForTablet = context.resources.getBoolean(R.bool.isTablet)
      // Landscape or a tablet uses wideScreenColumnCount, and a portrait phone uses columnCount;
      // the section orientation is not consulted for tiles.
      val spanCount = if (isLandscape || shouldUseColumnCountForTablet) display.wideScreenColumnCount else display.columnCount
      layoutManager = GridLayoutManager(context, spanCount)
    } else {
      layoutManager = if (display.orientation == SectionOrientation.HORIZONTAL) {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      } else {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      }
    }
    binding.recyclerView.layoutManager = layoutManager
    // This tells RecyclerView that adapter changes do not alter its own size, so it can skip
    // re-measuring itself on item updates.
    binding.recyclerView.setHasFixedSize(true)

    val horizontalPadding = DimensionUtils.dpToPx(10F, context.resources)
    val topPadding = DimensionUtils.dpToPx(16F, context.resources)
    val bottomPadding = DimensionUtils.dpToPx(19F, context.resources)
    // The padding is converted from dp on each bind: 10dp on each side, 16dp on top and 19dp at
    // the bottom.
    binding.recyclerView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)

    // A fresh adapter is built on every bind and starts with an empty list, so submitSection below
    // reports every entry as inserted.
    val navigationAdapter = NavigationAdapter(offlineModeTracker, offlineAttachmentUtils, lifecycleOwner)

    navigationAdapter.setListener(listener)
    binding.recyclerView.adapter = navigationAdapter
    binding.section = navigationSectionModel
    binding.expanded = expanded
    enableOfflineClicks(expanded)
    // This is submitted after the adapter is attached; until then the adapter's list is empty, so
    // nothing reads its unset itemDisplay.
    navigationAdapter.submitSection(navigationSectionModel)
  }
}
