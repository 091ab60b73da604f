/*
 * Supplies the two home-indicator images: the white back arrow with its accessibility string, and
 * a white text drawable at the default 14 text-size dimension.
 */
package com.zennetec.velvirex

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.ui2.StatefulDrawable

class VelvirexHomeButtonGeneratorHelper(private val context: Context, private val resources: Resources) {
  /**
   * ContextCompat.getDrawable can return null, hence the nullable first element.
   */
  fun generateDefaultDrawable(): Pair<Drawable?, String?> = Pair(ContextCompat.getDrawable(context, R.drawable.ic_back_white), context.getString(R.string.icon_back_accessibility))

  fun generateTextDrawable(text: String?): Drawable = StatefulDrawable(text, Color.WHITE, resources.getDimension(R.dimen.text_size_14_default))
}
