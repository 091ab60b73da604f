/*
 * Feeds one navigation section's entries to a RecyclerView, choosing among several holder classes
 * from the section's display type, its orientation and its tile setting. itemDisplay is lateinit
 * and is read by getItemViewType, onCreateViewHolder and onBindViewHolder, so submitSection must
 * run before any item exists. The adapter follows the offline state from OfflineModeController and
 * rebinds everything when it changes. Item clicks go to the ActionListener with the entry's action
 * model and title.
 */
package app.navigation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.alp.ActionListener
import app.databinding.AlpNavigationLinearItemBinding
import app.databinding.CardInfoBinding
import app.databinding.CardItemBaseBinding
import app.databinding.CardItemBinding
import app.databinding.ItemAlpNavigationImageBinding
import app.databinding.IconHorizontalNavigationBinding
import app.diff.CardDiffCallback
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

@SuppressLint("NotifyDataSetChanged")
class NavigationAdapter(offlineModeTracker: OfflineModeController,
                        private val offlineAttachmentUtils: OfflineImageLoader,
                        lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the current entries; submitSection replaces them in one step after diffing against the
   * old contents.
   */
  private val navigations: MutableList<AlpNavigationModel> = ArrayList()
  private var listener: ActionListener? = null
  /**
   * Assigned in submitSection; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var itemDisplay: NavigationItemDisplay
  private var offlineMode: Boolean

  init {
    // The current value is read at once, so holders created before the first observer callback
    // already use the right mode.
    this.offlineMode = offlineModeTracker.isOfflineValue()
    offlineModeTracker.offlineState.observe(lifecycleOwner) { isOffline: Boolean -> this.onOfflineModeChanged(isOffline) }
  }

  // Rebinds every item so its enabled state follows the offline mode.
  private fun onOfflineModeChanged(offline: Boolean) {
    this.offlineMode = offline
    // Holders keep the offline flag they were constructed with, but the view type carries that
    // flag, so this rebind recreates holders for the current mode.
    notifyDataSetChanged()
  }

  private fun onItemClick(navigationModel: AlpNavigationModel, v: View) {
    // Clicks are ignored while no listener is set; the view argument is unused.
    listener?.onActionInvoked(navigationModel.actionModel, navigationModel.title)
  }

  fun setListener(listener: ActionListener?) {
    this.listener = listener
  }

  fun submitSection(navigationSectionModel: AlpNavigationSectionModel) {
    // The display shape is replaced before diffing; the view type carries the shape, so holders of
    // a previous shape are not rebound as the new one.
    itemDisplay = NavigationItemDisplay.from(navigationSectionModel)

    // A copy is taken so the adapter's data does not change if the section's list changes later.
    val newItems = ArrayList(navigationSectionModel.navigations)
    // The callback holds a reference to the navigations list, so the diff must be calculated
    // before that list is cleared and refilled.
    val diff = DiffUtil.calculateDiff(CardDiffCallback(navigations, newItems))
    navigations.clear()
    navigations.addAll(newItems)
    // Updates are dispatched after the swap, so RecyclerView's new item count matches the list.
    diff.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int {
    return navigations.size
  }

  override fun getItemViewType(position: Int): Int {
    val type = when (itemDisplay.displayType) {
      DisplayType.IMAGE -> 0
      DisplayType.ICON -> 1
      DisplayType.BASIC -> 2
    }
    // Worked example: a horizontal ICON section in offline mode gives ((0*3+1)*2)+1 = 3, and
    // online vertical BASIC tiles give ((1*3+2)*2)+0 = 10. The values run from 0 to 17, with one
    // for each combination; horizontal wins over tiles, as it does in create and bind.
    val layout = if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) 0 else if (itemDisplay.isTiles) 1 else 2
    return ((layout * 3 + type) * 2) + (if (offlineMode) 1 else 0)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val navigationItem = navigations[position]

    val countEnabled = itemDisplay.shouldDisplayCount

    // The branch order matches onCreateViewHolder (horizontal, then tiles, then the vertical
    // list), so each cast meets the holder class created for that branch.
    if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) {
      when (itemDisplay.displayType) {
        DisplayType.IMAGE -> (holder as ImageNavigationViewHolder).bind(navigationItem, countEnabled, true, offlineAttachmentUtils)
        DisplayType.ICON -> (holder as IconNavigationViewHolder).bind(navigationItem, countEnabled)
        DisplayType.BASIC -> (holder as BasicNavigationViewHolder).bind(navigationItem, countEnabled, true)
        else -> {
        }
      }
    } else {
      if (itemDisplay.isTiles) {
        when (itemDisplay.displayType) {
          // Tile images pass isHorizontal false, so the container is stretched instead of getting
          // the fixed card width.
          DisplayType.IMAGE -> (holder as ImageNavigationViewHolder).bind(navigationItem, countEnabled, false, offlineAttachmentUtils)
          DisplayType.ICON -> (holder as AlpNavigationViewHolder).bindSimple(navigationItem, countEnabled)
          // Basic tiles rely on the default isHorizontal of false and keep the inflated card
          // width.
          DisplayType.BASIC -> (holder as BasicNavigationViewHolder).bind(navigationItem, countEnabled)
          else -> {
          }
        }
      } else {
        // Computed from the position at bind time; for example, in a list of 4 only position 3 is
        // last.
        val isLast = position == navigations.size - 1
        when (itemDisplay.displayType) {
          DisplayType.IMAGE -> (holder as AlpNavigationImageViewHolder).bindImage(navigationItem, countEnabled, isLast, offlineAttachmentUtils)
          // ICON and BASIC share the linear holder; the final argument is true for ICON and false
          // for BASIC.
          DisplayType.ICON -> (holder as AlpNavigationLinearViewHolder).bindLinear(navigationItem, countEnabled, isLast, true)
          DisplayType.BASIC -> (holder as AlpNavigationLinearViewHolder).bindLinear(navigationItem, countEnabled, isLast, false)
          else -> {
          }
        }
      }
    }

    // The listener is replaced on every bind so it captures the entry now at this position.
    holder.itemView.setOnClickListener { v: View -> onItemClick(navigationItem, v) }
  }

  /**
   * The layout is chosen from the section display, not from viewType; viewType only encodes that
   * display and the offline flag so holders are never reused across them. Bind must follow the
   * same orientation, tiles and type branches or the casts there fail.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    if (itemDisplay.orientation == SectionOrientation.HORIZONTAL) {
      return when (itemDisplay.displayType) {
        DisplayType.IMAGE -> {
          val itemBinding: ItemAlpNavigationImageBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_image, parent, false)
          ImageNavigationViewHolder(offlineMode, itemBinding)
        }
        DisplayType.ICON -> {
          val itemBinding: IconHorizontalNavigationBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_icon_horizontal, parent, false)
          IconNavigationViewHolder(offlineMode, itemBinding)
        }
        DisplayType.BASIC -> {
          val infoBinding: CardInfoBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_basic, parent, false)
          BasicNavigationViewHolder(offlineMode, infoBinding)
        }
      }
    } else {
      // Each tile branch returns from here; only the non-tile vertical list reaches the code
      // below.
      if (itemDisplay.isTiles) {
        return when (itemDisplay.displayType) {
          DisplayType.IMAGE -> {
            val itemBinding: ItemAlpNavigationImageBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_image, parent, false)
            ImageNavigationViewHolder(offlineMode, itemBinding)
          }
          DisplayType.ICON -> {
            val itemBinding: CardItemBaseBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_icon_tiles, parent, false)
            AlpNavigationViewHolder(offlineMode, itemBinding)
          }
          DisplayType.BASIC -> {
            val infoBinding: CardInfoBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_basic, parent, false)
            BasicNavigationViewHolder(offlineMode, infoBinding)
          }
        }
      }

      return when (itemDisplay.displayType) {
        DisplayType.IMAGE -> {
          val itemBinding: CardItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_image_vertical, parent, false)
          AlpNavigationImageViewHolder(offlineMode, itemBinding)
        }
        // The vertical list uses one layout and holder for both ICON and BASIC, which matches the
        // shared bindLinear call.
        DisplayType.ICON, DisplayType.BASIC -> {
          val itemBinding: AlpNavigationLinearItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_alp_navigation_icon_vertical, parent, false)
          AlpNavigationLinearViewHolder(offlineMode, itemBinding)
        }
      }
    }
  }
}
