package chart.renderer.pie

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.c_2

// data set that maps each category label to a pattern index
class CategoryPieDataSet(
    yVals: List<PieEntry>?,
    label: String?,
    private val categoryPattern: MutableMap<String, Int>
) : c_2(yVals, label) {

    override fun p(e: PieEntry?): Int { //pie entry로부터 pie index 얻기
        return super.p(e)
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
