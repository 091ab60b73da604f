package app.chart.util

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Turns the chart's float measurements into the whole numbers its axes store.
 */
object DensityConverter {

    /**
     * Rounds a measured label size to whole pixels, the unit the axis keeps label sizes in; for
     * example 12.5f gives 13.
     */
    @JvmStatic
    fun convertToDp(value: Float): Int = value.roundToInt()

    /**
     * Rounds to the nearest whole number; 12.4f gives 12.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /**
     * Smallest whole axis range that covers the value; 3.2f gives 4 and 3f gives 3.
     */
    @JvmStatic
    fun toAxisRange(value: Float): Int = ceil(value).toInt()
}
