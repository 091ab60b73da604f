/*
 * Wraps optional AlpFeeds and exposes each feed list as a non-null list, which is empty when
 * alpFeeds is null. deepCopy rebuilds from alpFeeds only, so the copy starts with
 * chartItemsByChartId null.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.zennetec.sdk.rest.models.clp.chart.ChartItem

data class AlpData(
    val alpFeeds: AlpFeeds?
) {
    var chartItemsByChartId: Map<String, ChartItem>? = null
    val cards: List<AlpCardModel>
        get() = alpFeeds?.cards ?: listOf()

    val badgeCountFeeds: List<BadgeCountFeed>
        get() = alpFeeds?.badgeCountFeeds ?: listOf()

    val itemFeeds: List<ItemFeed>
        get() = alpFeeds?.itemFeeds ?: listOf()
    val hiddenNavigationIds: List<String>
        get() = alpFeeds?.hiddenNavigationIds ?: listOf()
    val iconFeeds: List<IconFeed>
        get() = alpFeeds?.iconFeeds ?: listOf()

    fun deepCopy(): AlpData = AlpData(alpFeeds?.deepCopy())

    /**
     * any stops at the first feed whose updateRefreshItem returns true, so later feeds are never
     * offered the item. The result is false for a null item or when no feed matches.
     */
    fun updateFeeds(refreshedItem: RefreshedItem?): Boolean {
        return if (refreshedItem != null) {
            itemFeeds?.any { feed-> feed.updateRefreshItem(refreshedItem) } ?: false
        } else {
            false
        }
    }

}
