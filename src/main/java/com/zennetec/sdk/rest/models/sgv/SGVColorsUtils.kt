/*
 * Holds hex color strings for disabled text, disabled backgrounds and default text.
 */
package com.zennetec.sdk.rest.models.sgv

class SGVColorsUtils {
    companion object {
        const val DISABLED_TEXT_COLOR = "#d1d6d8"
        const val DISABLED_BACKGROUND_COLOR = "#f1f1f1"
        const val TEXTVIEW_DEFAULT_TEXT_COLOR = "#181A1F"
    }
}
