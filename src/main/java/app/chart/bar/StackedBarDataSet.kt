package app.chart.bar

import android.graphics.Color
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import s0.b_2

class StackedBarDataSet(
    report: BarReportModel,
    list: List<BarEntry>?,
    label: String?,
    private val stackedPatterns: MutableList<Int>
) : b_2(list, label) {

    /**
     * Colors past the list reuse the last one; an empty list is seeded with a default so a color
     * is always returned.
     */
    override fun V(index: Int): Int = when {
        index < a.size -> a[index]
        a.isEmpty() -> {
            a.add(Color.rgb(140, 234, 255))
            d.add(Color.BLACK)
            a.last()
        }
        else -> a.last()
    }

    override fun p(entry: BarEntry): Int = s.indexOf(entry)

    /**
     * With no patterns, 1 is returned; indices past the list wrap modulo 10.
     */
    fun getPattern(index: Int): Int = when {
        stackedPatterns.isEmpty() -> {
            1
        }
        index < stackedPatterns.size -> stackedPatterns[index]
        else -> stackedPatterns[index % 10]
    }
}
