package chart.renderer.pie

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.PieDataSet

// data set that maps each category label to a pattern index
class CategoryPieDataSet(
    yVals: List<PieEntry>?,
    label: String?,
    private val categoryPattern: MutableMap<String, Int>
) : PieDataSet(yVals, label) {

    override fun getEntryIndex(e: PieEntry?): Int { //pie entry로부터 pie index 얻기
        return super.getEntryIndex(e)
    }

    /**
     * Unknown categories, and any null mapping, fall back to pattern index 1.
     */
    fun getPatternIndex(category: String): Int {
        return if (categoryPattern.containsKey(category)) {
            categoryPattern[category] ?: 1
        } else {
            1
        }
    }

}
