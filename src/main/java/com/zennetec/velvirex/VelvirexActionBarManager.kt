/*
 * Rebuilds an action bar's options menu and home indicator from a list of VelvirexButton
 * descriptions. A button styled REPLACE_BACK_BUTTON sets the home/up indicator through
 * VelvirexHomeButtonGenerator; every other button becomes a menu item whose show-as-action follows
 * its style and whose icon comes from VelvirexButtonIcons, with a count badge when badgeCount is
 * set. When no button replaces back, the default home indicator is installed afterwards. One Badge
 * style object is shared by all badged items.
 */
package com.zennetec.velvirex

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.core.util.Pair
import androidx.core.view.MenuItemCompat
import ui.menubadge.MenuItemBadge
import ui.drawable.Badge

class VelvirexActionBarManager(
  private val velvirexButtonIcons: VelvirexButtonIcons,
  private val velvirexHomeButtonGenerator: VelvirexHomeButtonGenerator
) {

  /**
   * Single style instance reused for every badged item; badgeItem applies the border width and
   * colour to it on each call.
   */
  private val cartBadgeStyle = Badge(Badge.BadgeSize.DEFAULT, R.layout.velvirex_cart_badge, -1, -1)

  /**
   * The pair holds the drawable first and its accessibility text second; an empty text leaves the
   * action bar's content description unchanged.
   */
  private fun addHomeOverride(actionBar: ActionBar, velvirexButton: VelvirexButton?) {
    val homeImage = velvirexHomeButtonGenerator.generateHomeOverrideDrawable(velvirexButton)
    actionBar.setHomeAsUpIndicator(homeImage.first)
    val accessibilityText = homeImage.second
    if (!TextUtils.isEmpty(accessibilityText)) {
      actionBar.setHomeActionContentDescription(accessibilityText)
    }
    actionBar.setDisplayHomeAsUpEnabled(true)
  }

  private fun badgeItem(activity: Activity, menuItem: MenuItem, drawableDescriptionPair: Pair<Drawable?, String?>, badgeCount: Int, velvirexButton: VelvirexButton) {
    MenuItemBadge.bindBadge(activity, menuItem, drawableDescriptionPair.first, cartBadgeStyle.setBorderWidth(25).setBorderColor(Color.BLACK), badgeCount)
    MenuItemCompat.setContentDescription(menuItem, getContentDescription(activity.resources, velvirexButton, menuItem, drawableDescriptionPair.second ?: "", badgeCount))
  }

  /**
   * Label priority is accessibilityLabel, then the menu title, then the image name, followed by ".
   * " and either accessibilityValue or the plural item count. Example: no label, title "Cart", no
   * value, badgeCount 3 gives "Cart. " plus the item_count plural for 3. When none of the three
   * labels is present, the text starts with ". ".
   */
  private fun getContentDescription(resources: Resources, velvirexButton: VelvirexButton, menuItem: MenuItem, imageName: String, badgeCount: Int): String {
    var b = ""
    if (velvirexButton.accessibilityLabel != null) {
      b += velvirexButton.accessibilityLabel
    } else if (menuItem.title.toString().isNotEmpty()) {
      b += menuItem.title
    } else if (imageName.isNotEmpty()) {
      b += imageName
    }
    b += ". "
    b += velvirexButton.accessibilityValue ?: resources.getQuantityString(R.plurals.item_count, badgeCount, badgeCount)
    return b
  }

  fun addNavigationButtons(activity: Activity, acitonBar: ActionBar, menu: Menu, buttons: List<VelvirexButton>) {
    // Cleared first, so repeated calls replace the items rather than adding more.
    menu.clear()
    var itemsShown = 0
    var homePageSet = false

    buttons.forEachIndexed { i, velvirexButton ->

      if (velvirexButton.buttonStyle == VelvirexButton.Style.REPLACE_BACK_BUTTON) {
        addHomeOverride(acitonBar, velvirexButton)
        homePageSet = true
      } else {
        // The id comes from the index in the whole list, so REPLACE_BACK_BUTTON entries leave
        // gaps: the button at index 2 gets id 102.
        val menuId = i + ArbitraryIdOffset

        val menuItem = menu.add(Menu.NONE, menuId, Menu.FIRST, velvirexButton.title)
        menuItem.title = velvirexButton.title

        // Only the first default-style button is always shown; further ones go where room allows.
        val isDefault = velvirexButton.buttonStyle == VelvirexButton.Style.DEFAULT && itemsShown < MAXIMUM_NAVIGATION_BUTTON_SIZE
        val isOverflow = velvirexButton.buttonStyle == VelvirexButton.Style.OVERFLOW
        // With the limit at 1, the first DEFAULT button gets ALWAYS, a second DEFAULT falls to
        // IF_ROOM, OVERFLOW gets NEVER, and any other style gets IF_ROOM.
        val showAsAction = when {
          isDefault -> {
            itemsShown++
            MenuItem.SHOW_AS_ACTION_ALWAYS
          }
          isOverflow -> MenuItem.SHOW_AS_ACTION_NEVER
          else -> MenuItem.SHOW_AS_ACTION_IF_ROOM
        }

        menuItem.setShowAsAction(showAsAction)
        menuItem.isEnabled = velvirexButton.isEnabled

        // With no image name, or no icon found for it, the item has no icon and shows its title.
        velvirexButton.imageName?.run {
          velvirexButtonIcons[this, velvirexButton.textColor]?.run {
            val drawableDescriptionPair = this
            // A badge count sends the icon and a count-aware description through badgeItem;
            // without one, the plain icon and the lookup's own description are used.
            velvirexButton.badgeCount?.run {
              badgeItem(activity, menuItem, drawableDescriptionPair, this, velvirexButton)
            } ?: run {
              menuItem.setIcon(first)
              MenuItemCompat.setContentDescription(menuItem, second)
            }
          }
        }
      }
    }

    // If several buttons replace back, the last one processed sets the indicator; if none does,
    // the default is used.
    if (!homePageSet) {
      addHomeOverride(acitonBar, null)
    }
  }

  companion object {
    private const val MAXIMUM_NAVIGATION_BUTTON_SIZE = 1
    /**
     * Added to a button's list index to form its menu item id, so subtracting it from an id gives
     * back the index.
     */
    const val ArbitraryIdOffset = 100
  }
}
