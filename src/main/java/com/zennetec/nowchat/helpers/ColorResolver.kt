/*
 * A thin injectable wrapper around the static Color.parseColor, so callers depend on an instance
 * they are given.
 */
package com.zennetec.nowchat.helpers

import android.graphics.Color
import javax.inject.Inject

/**
 * Wraps the platform color parser, which throws IllegalArgumentException on an unknown color.
 */
class ColorResolver @Inject constructor() {

    fun resolveColor(colorString: String): Int = Color.parseColor(colorString)
}
