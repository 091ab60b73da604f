/*
 * Reports how long the offline cache has left from the stored expiry date and clears the cache
 * once that date has passed, leaving the earlier warning period to the expiry policy.
 */
package com.zennetec.sdk.offline;

import logging.Logger;

import javax.inject.Provider;

import java.util.Date;

public class OfflineCacheManager {

    private OfflineCacheExpiryPolicy expiryPolicy;
    private OfflinePrefs database;
    private OfflineManager dao;
    private OutboxViewModel storage;
    private Provider<Date> clock;

    public OfflineCacheManager(OfflinePrefs database, OfflineManager dao, OutboxViewModel storage, Provider<Date> clock,
                               OfflineCacheExpiryPolicy expiryPolicy) {
        this.database = database;
        this.dao = dao;
        this.storage = storage;
        this.clock = clock;
        this.expiryPolicy = expiryPolicy;
    }

    public void clearCacheEntries() {
        database.clearCacheDates();
        expiryPolicy.initTtl();
    }

    /**
     * @return true if the cache was cleared
     */
    public boolean clearCacheIfExpired() {
        if (!isExpired()) {
            Logger.info("Unable to clear cache. It's not expired!");
            return false;
        }
        // Clears the stored cache, refreshes the outbox view, then resets the dates and the
        // policy's lead time, in that order.
        dao.clearOfflineCache();
        storage.refresh();
        clearCacheEntries();
        return true;
    }

    public void resetExpiryPolicy() {
        expiryPolicy.updateTtl();
    }

    /**
     * A result of -1 means no expiry date is stored, 0 means the date is now or already past, and
     * any positive value is the remaining milliseconds by the injected clock.
     */
    public long getTimeUntilExpiry() {
        Date expiryDate = database.getCacheExpirationDate();
        if (expiryDate == null) {
            return -1;
        }
        Date now = clock.get();
        long millis = expiryDate.getTime() - now.getTime();
        if (millis <= 0) {
            return 0;
        }
        return millis;
    }

    public boolean isExpired() {
        // With no stored date the time is -1, so the cache never counts as expired.
        return getTimeUntilExpiry() == 0;
    }

    public boolean isPolicyExpired() {
        return expiryPolicy.isExpired();
    }
}
