/*
 * Stores chart items for each alp id in a ParcelableCache under a key derived from the id, wrapped
 * in an AlpChartsReportsWrapper. Reads go straight to the parcel cache.
 */
package app.alp

import com.zennetec.mobilesky.ui.homepage.AlpChartsReportsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import logging.Logger
import java.util.HashMap

class ChartDataCache(private val parcelBox: ParcelableCache) {

    private val wrappersById = HashMap<String, AlpChartsReportsWrapper>()

    fun clear() {
        wrappersById.clear()
        parcelBox.clear()
    }

    /**
     * For example, id "abc" maps to "abc_chart_data".
     */
    fun toCacheKey(alpId: String) = "${alpId}_chart_data"

    fun putChartItems(alpId: String, chartItemsByChartId: Map<String, ChartItem>) {
        val nw = AlpChartsReportsWrapper()
        nw.chartItems = chartItemsByChartId
        parcelBox.putAsync(toCacheKey(alpId), nw)
    }

    fun getChartItems(alpId: String): Map<String, ChartItem>? {
        return getWrapper(alpId)?.chartItems
    }

    fun getWrapper(alpId: String): AlpChartsReportsWrapper? {
        return try {
            // If the read or the cast throws, the error is logged, the entry is removed and null
            // is returned.
            parcelBox.get(toCacheKey(alpId)) as AlpChartsReportsWrapper?
        } catch (e: Exception) {
            Logger.e(e)
            parcelBox.removeAsync(toCacheKey(alpId))
            return null
        }
    }
}
