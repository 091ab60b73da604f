package com.zennetec.nowchat.utilities

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.ceil

class DisplayUtils {
    companion object {
        /**
         * Convert Density Independent Pixel value int to screen pixel
         * @param resources
         * @param dp int value to convert
         * @return screen pixel value
         */
        fun dpToPx(
            resources: Resources,
            dp: Int,
        ): Int {
            // Rounds up, so a fractional result like 1.5 px at density 1.5 for 1 dp becomes 2,
            // never 0 for a positive dp.
            val displayMetrics = resources.displayMetrics
            val floatDP = dp.toFloat()

            return ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    floatDP,
                    displayMetrics,
                ),
            ).toInt()
        }

        /**
         * @return The height of the screen's current orientation in pixels
         */
        fun getScreenHeight(): Int {
            // Uses system resources rather than an activity's, so the value is the full display
            // height and ignores window size.
            return Resources.getSystem().displayMetrics.heightPixels
        }
    }
}
