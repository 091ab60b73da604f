/*
 * Chooses the drawable and accessibility text for the action bar's home/up indicator from an
 * optional button, or uses the default back arrow. A button called "back" keeps the default;
 * otherwise an image name is looked up as an icon, and the default is used if the lookup fails. A
 * title alone becomes an uppercase text drawable, while the description keeps the title as
 * written, for example "Done" draws "DONE" and is read as "Done".
 */
package com.zennetec.velvirex

import android.graphics.drawable.Drawable
import androidx.core.util.Pair
import java.util.Locale

class VelvirexHomeButtonGenerator(private val velvirexButtonIcons: VelvirexButtonIcons, private val velvirexHomeButtonGeneratorHelper: VelvirexHomeButtonGeneratorHelper) {

  fun generateHomeOverrideDrawable(velvirexButton: VelvirexButton?): Pair<Drawable?, String?> {
    val imageName = velvirexButton?.imageName
    val imageNameFound = imageName != null && imageName.isNotEmpty()
    val velvirexButtonTitle = velvirexButton?.title
    val textFound = velvirexButtonTitle != null && velvirexButtonTitle.isNotEmpty()
    val drawableResource = velvirexHomeButtonGeneratorHelper.generateDefaultDrawable()
    // A button titled or named "back" keeps the default back icon.
    val isBack = (velvirexButtonTitle != null && velvirexButtonTitle.equals("back", true)) || (imageName != null && imageName.equals("back", true))

    return when {
      isBack -> drawableResource
      // An image name takes precedence over a title, so a button with both gets the icon.
      imageNameFound -> velvirexButtonIcons[velvirexButton?.imageName, velvirexButton?.textColor] ?: drawableResource
      textFound -> Pair(velvirexHomeButtonGeneratorHelper.generateTextDrawable(velvirexButtonTitle?.uppercase(Locale.getDefault())), velvirexButtonTitle ?: "")
      else -> drawableResource
    }
  }
}
