/*
 * Stores the offline cache's state in its own preference file. This covers the cache, expiration
 * and refresh dates as epoch milliseconds, the result token, the download-complete flag, the
 * incremental request timestamp, the warning period and a stale flag. OfflineManager reads and
 * writes these to decide when offline data is usable and when to refresh it.
 */
package com.zennetec.sdk.offline;

import java.util.Date;

import app.support.PrefsStore;

import secure.storage.PreferenceProvider;

public class OfflinePrefs extends PrefsStore {
    private static final String OFFLINE_SHARED_PREFERENCES = "servicenow_offline_pref";

    public OfflinePrefs(PreferenceProvider preferenceProvider) {
        super(preferenceProvider);
    }

    @Override
    protected String getPrefsName() {
        return OFFLINE_SHARED_PREFERENCES;
    }

    private Date readStoredDate(String key) {
        // Returns null when the key is absent, so an unset date differs from one stored as epoch
        // 0.
        return !prefs.contains(key) ? null : new Date(prefs.getLong(key, 0L));
    }

    public void setCacheDates(Date cacheDate, Date cacheExpirationDate, Date refreshNeededDate) {
        // The cache and expiration dates must be non-null, because getTime on null throws a
        // NullPointerException.
        putLong("offline_cache_date", cacheDate.getTime());
        putLong("offline_cache_expiration_date", cacheExpirationDate.getTime());
        if (refreshNeededDate != null) {
            putLong("offline_cache_refresh_needed_date", refreshNeededDate.getTime());
        } else {
            // Removing the key makes getRefreshNeededDate fall back to NO_VALUE, which stops
            // scheduleRefresh from scheduling a job.
            removeKey("offline_cache_refresh_needed_date");
        }
    }

    public void clearCacheDates() {
        // Only expiration and refresh dates are removed, and the cache date is kept.
        prefs.edit().remove("offline_cache_expiration_date").apply();
        prefs.edit().remove("offline_cache_refresh_needed_date").apply();
    }

    void setWarningPeriodMinutes(int value) {
        prefs.edit().putInt("OFFLINE_CACHE_WARNING_PERIOD_MINUTES", value).apply();
    }

    int getWarningPeriodMinutes() {
        // Returns -1 when no warning period has been stored.
        return prefs.getInt("OFFLINE_CACHE_WARNING_PERIOD_MINUTES", -1);
    }

    public Date getCacheDate() {
        return readStoredDate("offline_cache_date");
    }

    public String getCacheResultId() {
        return prefs.getString("offline_cache_result_id", null);
    }

    public void setCacheResultId(String value) {
        putString("offline_cache_result_id", value);
    }

    public boolean isDownloadComplete() {
        return prefs.getBoolean("offline_is_cache_download_complete", false);
    }

    public void setDownloadComplete(boolean value) {
        prefs.edit().putBoolean("offline_is_cache_download_complete", value).apply();
    }

    public long getIncrementalRequestTimestamp() {
        // Defaults to 0 when unset, the same value stored after a full download or a clear.
        return prefs.getLong("incremental_cache_last_request_timestamp", 0L);
    }

    public void setIncrementalRequestTimestamp(long timestamp) {
        putLong("incremental_cache_last_request_timestamp", timestamp);
    }

    public Date getCacheExpirationDate() {
        return readStoredDate("offline_cache_expiration_date");
    }

    long getRefreshNeededDate() {
        return prefs.getLong(
                "offline_cache_refresh_needed_date",
                OfflineManager.NO_VALUE);
    }

    void setStale(boolean cacheStale) {
        prefs.edit().putBoolean("offline_cache_stale", cacheStale).apply();
    }

    boolean isStale() {
        return prefs.getBoolean("offline_cache_stale", false);
    }
}
