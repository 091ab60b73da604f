/*
 * Builds a fixed six-entry map from theme role names to hex strings made by formatHexColor from
 * the given ColorScheme. It is built anew on each call, so it reflects the scheme as it is at that
 * moment.
 */
package com.zennetec.mobilesky.ui.theming

import app.theme.ColorScheme
import com.zennetec.mobilesky.utils.formatHexColor

/**
 * Turns the current colour scheme into the map that SGV decorations read: a cell theme colour that
 * names a theme entry (the server's theme names, as in ThemeModel) is replaced by that entry's hex
 * colour.
 */
class ThemeDecorationMapper {
    companion object {
        fun fromColors(colors: ColorScheme): Map<String, String> = mapOf(
            "Brand" to formatHexColor(colors.getBrandColor()),
            "Primary" to formatHexColor(colors.getPrimaryColor()),
            "Secondary" to formatHexColor(colors.getSecondaryColor()),
            "Tertiary" to formatHexColor(colors.getTertiaryColor()),
            "Destructive" to formatHexColor(colors.getDestructiveColor()),
            "Positive" to formatHexColor(colors.getPositiveColor())
        )
    }
}
