/*
 * Line data whose bounds are found only from the data sets that are visible. It filters the sets,
 * resets the overall extremes to sentinels, and folds each visible set in through the inherited
 * per-set calcMinMax. Per-axis ranges are then seeded from the first visible left or right set and
 * widened by the others on that axis. With no visible sets, every bound stays at its sentinel.
 */
package app.chart3

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Chart data whose minimum and maximum values only take the visible data sets into account.
 */
class VisibleChartData(dataSets: List<ILineDataSet>) : LineData(dataSets) {
    override fun calcMinMax() {
        // With no data sets, the earlier bounds are left as they were.
        val dataSets = mDataSets ?: return
        val visibleDataset = ArrayList<ILineDataSet>()
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                visibleDataset.add(dataSet)
            }
        }

        // The sentinels are reversed, so the first real value replaces them: the max starts at
        // -Float.MAX_VALUE and the min at Float.MAX_VALUE.
        mYMax = -Float.MAX_VALUE
        mYMin = Float.MAX_VALUE
        mXMax = -Float.MAX_VALUE
        mXMin = Float.MAX_VALUE

        for (dataSet in visibleDataset) {
            calcMinMax(dataSet)
        }

        mLeftAxisMax = -Float.MAX_VALUE
        mLeftAxisMin = Float.MAX_VALUE
        mRightAxisMax = -Float.MAX_VALUE
        mRightAxisMin = Float.MAX_VALUE

        // left axis
        val firstLeft = getFirstLeft(visibleDataset)

        // The loop checks the seed set again, which changes nothing. Left sets with ranges [2,5]
        // and [-1,3] give a min of -1 and a max of 5.
        if (firstLeft != null) {
            mLeftAxisMax = firstLeft.getYMax()
            mLeftAxisMin = firstLeft.getYMin()
            for (dataSet in visibleDataset) {
                if (dataSet.axisDependency == YAxis.AxisDependency.LEFT) {
                    if (dataSet.getYMin() < mLeftAxisMin) mLeftAxisMin = dataSet.getYMin()
                    if (dataSet.getYMax() > mLeftAxisMax) mLeftAxisMax = dataSet.getYMax()
                }
            }
        }

        // right axis
        val firstRight = getFirstRight(visibleDataset)

        // With no visible right-axis set, the right bounds keep the sentinels set above.
        if (firstRight != null) {
            mRightAxisMax = firstRight.getYMax()
            mRightAxisMin = firstRight.getYMin()

            for (dataSet in visibleDataset) {
                if (dataSet.axisDependency == YAxis.AxisDependency.RIGHT) {
                    if (dataSet.getYMin() < mRightAxisMin) {
                        mRightAxisMin = dataSet.getYMin()
                    }
                    if (dataSet.getYMax() > mRightAxisMax) {
                        mRightAxisMax = dataSet.getYMax()
                    }
                }
            }
        }
    }

}
