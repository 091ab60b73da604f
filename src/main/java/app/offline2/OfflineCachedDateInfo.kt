/*
 * Mutable holder for the cache-saved, expiry and refresh-needed dates, compared by value over all
 * three. hashCode folds them in that order with the multiplier 31, a null date counting as 0, so
 * equal holders hash alike; because the fields are vars, a holder changed after use as a map key
 * or set element is no longer found there.
 */
package app.offline2

import java.util.Date

class OfflineCachedDateInfo(var cachedDate: Date?,
                            var cacheExpirationDate: Date?,
                            var cacheRefreshNeededDate: Date?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineCachedDateInfo) return false

        if (cachedDate != other.cachedDate) return false
        if (cacheExpirationDate != other.cacheExpirationDate) return false
        if (cacheRefreshNeededDate != other.cacheRefreshNeededDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cachedDate?.hashCode() ?: 0
        result = 31 * result + (cacheExpirationDate?.hashCode() ?: 0)
        result = 31 * result + (cacheRefreshNeededDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflineCachedDateInfo(cachedDate=$cachedDate, cacheExpirationDate=$cacheExpirationDate, cacheRefreshNeededDate=$cacheRefreshNeededDate)"
    }

}
