/*
 * Picks which warning lead time applies before the offline cache expires and answers whether that
 * warning period has begun. The list holds candidate lead times in minutes. The chosen value, or
 * -1 for none, is stored through the prefs object and read back by isExpired.
 */
package com.zennetec.sdk.offline;

import javax.inject.Provider;

import java.util.Date;
import java.util.List;

public class OfflineCacheExpiryPolicy {

    private OfflinePrefs database;
    private Provider<Date> clock;

    /**
     * A list of TTLs stored in minutes.
     */
    private List<Integer> ttlMinutes;

    OfflineCacheExpiryPolicy(OfflinePrefs database, Provider<Date> clock,
                                    List<Integer> ttlMinutes) {
        this.database = database;
        this.clock = clock;
        this.ttlMinutes = ttlMinutes;
        // Construction itself writes the first lead time, or -1 for an empty list, into the prefs.
        initTtl();
    }

    void updateTtl() {
        int activePolicy = findActiveTtlIndex();
        database.setWarningPeriodMinutes(activePolicy);
    }

    void initTtl() {
        if (ttlMinutes.isEmpty()) {
            database.setWarningPeriodMinutes(-1);
            return;
        }
        database.setWarningPeriodMinutes(ttlMinutes.get(0));
    }

    boolean isExpired() {
        Date expiryDate = database.getCacheExpirationDate();
        int ttlMinutes = database.getWarningPeriodMinutes();
        // A stored -1 means no warning applies, so the answer is false.
        if (expiryDate == null || ttlMinutes == -1) {
            return false;
        }
        Date activeWarning = subtractMinutes(expiryDate, ttlMinutes);
        Date now = new Date();
        return now.after(activeWarning);
    }

    private Date subtractMinutes(Date date, int minutes) {
        return new Date(date.getTime() - (minutes * 60000));
    }

    /**
     * Returns the lead time itself, not its position: the first one in list order whose warning
     * moment is still ahead. Example: expiry 12:00, list [60, 10], now 11:30; 11:00 has passed and
     * 11:50 is ahead, so 10 is returned. With no expiry date, or no warning moment still ahead,
     * the result is -1.
     */
    private int findActiveTtlIndex() {
        Date expDate = database.getCacheExpirationDate();
        if (expDate == null) {
            return -1;
        }
        Date now = clock.get();
        for (int t: ttlMinutes) {
            Date ttl = subtractMinutes(expDate, t);
            if (now.before(ttl)) {
                return t;
            }
        }
        return -1;
    }
}
