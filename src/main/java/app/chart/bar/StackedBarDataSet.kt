/*
 * Bar data set that clamps color lookups to the last color and maps entry indices to stack
 * patterns from the list given at construction.
 */
package app.chart.bar

import android.graphics.Color
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.github.mikephil.charting.data.BarDataSet

class StackedBarDataSet(
    report: BarReportModel,
    list: List<BarEntry>?,
    label: String?,
    private val stackedPatterns: MutableList<Int>
) : BarDataSet(list, label) {

    override fun getColor(index: Int): Int = when {
        index < mColors.size -> mColors[index]
        mColors.isEmpty() -> {
            // With no colors set, a light blue bar color and black value color are added once and
            // reused.
            mColors.add(Color.rgb(140, 234, 255))
            mValueColors.add(Color.BLACK)
            mColors.last()
        }
        else -> mColors.last()
    }

    override fun getEntryIndex(entry: BarEntry): Int = mEntries.indexOf(entry)

    /**
     * Empty patterns give 1; past the end, size 3 and index 14 give (14 % 10) % 3 = 1.
     */
    fun getPattern(index: Int): Int = when {
        stackedPatterns.isEmpty() -> {
            1
        }
        index < stackedPatterns.size -> stackedPatterns[index]
        else -> stackedPatterns[(index % 10) % stackedPatterns.size]
    }
}
