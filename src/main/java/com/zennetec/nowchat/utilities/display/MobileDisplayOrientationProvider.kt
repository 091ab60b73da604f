/*
 * Maps Android Configuration orientation constants to DisplayOrientation, either from the
 * Configuration given at construction or from a raw value; both paths share one mapping.
 */
package com.zennetec.nowchat.utilities.display

import android.content.res.Configuration

internal class MobileDisplayOrientationProvider(
  private val applicationConfiguration: Configuration
) : DisplayOrientationProvider {

  /**
   * Any value other than portrait or landscape becomes Undefined.
   */
  private fun calculateOrientation(configOrientation: Int) = when (configOrientation) {
    Configuration.ORIENTATION_PORTRAIT -> DisplayOrientation.Portrait
    Configuration.ORIENTATION_LANDSCAPE -> DisplayOrientation.Landscape
    else -> DisplayOrientation.Undefined
  }

  override fun currentDisplayOrientation() = calculateOrientation(
    applicationConfiguration.orientation
  )

  override fun findDisplayOrientationFromValue(configOrientation: Int) = calculateOrientation(
    configOrientation
  )
}
