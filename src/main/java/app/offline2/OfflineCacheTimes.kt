/*
 * Records when the offline cache was saved and when it expires or needs a refresh, and mirrors
 * those dates into OfflinePrefs. cachedDateInfo starts from the stored saved and expiry dates with
 * no refresh date, and saveCachedTimes overwrites all three in memory before persisting them.
 */
package app.offline2

import app.support.ResourceColors
import com.zennetec.sdk.offline.OfflinePrefs
import java.util.Date

class OfflineCacheTimes(private val offlinePreferences: OfflinePrefs) {
    val cachedDateInfo = OfflineCachedDateInfo(
            offlinePreferences.getCacheDate(),
            offlinePreferences.getCacheExpirationDate(),
            null
    )

    fun saveCachedTimes(expirationTime: Long, refreshNeededTime: Long?) {
        timber.log.Timber.d("Saving cached times")
        cachedDateInfo.cachedDate = Date()
        cachedDateInfo.cacheExpirationDate = Date(expirationTime)
        cachedDateInfo.cacheRefreshNeededDate = if (refreshNeededTime != null) Date(refreshNeededTime) else null
        ResourceColors.pairIfNotNull(cachedDateInfo.cachedDate, cachedDateInfo.cacheExpirationDate)?.apply {
            offlinePreferences.setCacheDates(first, second, cachedDateInfo.cacheRefreshNeededDate)
        }
    }

}
