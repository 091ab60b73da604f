package app.chart3

import r0.YAxis
import s0.ChartData
import w0.f_2

/**
 * Chart data whose minimum and maximum values only take the visible data sets into account.
 */
class VisibleChartData(dataSets: List<f_2>) : ChartData<f_2>(dataSets) {
    /**
     * Recomputes the bounds from visible data sets only. When none are visible, every bound stays
     * at its ±Float.MAX_VALUE sentinel.
     */
    override fun b() {
        val dataSets = mDataSets ?: return
        val visibleDataset = ArrayList<f_2>()
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                visibleDataset.add(dataSet)
            }
        }

        // The sentinels are inverted, with max starting low and min starting high, so the first
        // real value replaces them.
        a = -Float.MAX_VALUE
        b = Float.MAX_VALUE
        c = -Float.MAX_VALUE
        d = Float.MAX_VALUE

        for (dataSet in visibleDataset) {
            c(dataSet)
        }

        e = -Float.MAX_VALUE
        f = Float.MAX_VALUE
        g = -Float.MAX_VALUE
        h = Float.MAX_VALUE

        // left axis
        val firstLeft = j(visibleDataset)

        // Each axis is seeded from its first visible data set. An axis with no visible data sets
        // keeps its sentinels.
        if (firstLeft != null) {
            e = firstLeft.n()
            f = firstLeft.C()
            for (dataSet in visibleDataset) {
                if (dataSet.axisDependency == YAxis.AxisDependency.LEFT) {
                    if (dataSet.C() < f) f = dataSet.C()
                    if (dataSet.n() > e) e = dataSet.n()
                }
            }
        }

        // right axis
        val firstRight = k(visibleDataset)

        if (firstRight != null) {
            g = firstRight.n()
            h = firstRight.C()

            for (dataSet in visibleDataset) {
                if (dataSet.axisDependency == YAxis.AxisDependency.RIGHT) {
                    if (dataSet.C() < h) {
                        h = dataSet.C()
                    }
                    if (dataSet.n() > g) {
                        g = dataSet.n()
                    }
                }
            }
        }
    }

}
