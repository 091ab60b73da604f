/*
 * Normalizes a branding or host color string and hands it to ColorResolver. A parse failure
 * becomes null plus an error log instead of an exception.
 */
package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.NowChatLog
import javax.inject.Inject

/**
 * Parses the color strings of branding settings and host theme colors ("#RRGGBB", "#AARRGGBB",
 * the short "#RGB" form, or a color name).
 */
class ColorHelper @Inject constructor(private val colorResolver: ColorResolver) {

    /**
     * Returns null for a blank or unparseable string, so callers keep their default color.
     */
    fun parseColor(colorString: String?): Int? {
        // Trimming comes first, so " #f0a " still reaches the short-form expansion below as
        // "#f0a".
        var color = colorString?.trim()
        if (color.isNullOrEmpty()) return null
        // "#abc" is "#aabbcc".
        if (color.length == 4 && color.startsWith("#")) {
            color = "#" + color.substring(1).map { "$it$it" }.joinToString("")
        }
        return try {
            colorResolver.resolveColor(color)
        } catch (e: IllegalArgumentException) {
            NowChatLog.e("ColorHelper: unable to parse color $colorString")
            null
        }
    }
}
