package com.zennetec.sdk.rest.models.clp.chart

open class BarDataSeriesEntry(
    /**
     * Index of bar in a series of bars that comprise the single data point on horizontal axis
     */
    val barIndex: Int,
    position: Int,
    xValue: String = "",
    xDisplayValue: String = "",
    yValue: String = "",
    dataSetKey: String = "",
    dataSetIndex: Int? = null
): DataSeriesEntry(position,  xValue, xDisplayValue, yValue, dataSetKey, dataSetIndex) {

    /**
     * Entries that are both bar entries must also share a bar index. Against any other entry type,
     * only the base comparison applies.
     */
    override fun equelTo(e: DataSeriesEntry): Boolean {
        if (e is BarDataSeriesEntry){
            if (e.barIndex != this.barIndex)
                return false
        }
        return super.equelTo(e)
    }

}
