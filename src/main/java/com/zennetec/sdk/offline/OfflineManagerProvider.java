/*
 * Dagger factory that builds an OfflineCacheExpiryPolicy. The preferences and the warning periods
 * are resolved on each get(), while the date provider itself is passed on, so the policy can read
 * a current date whenever it needs one.
 */
package com.zennetec.sdk.offline;

import java.util.Date;
import java.util.List;

public final class OfflineManagerProvider implements dagger.internal.Factory<OfflineCacheExpiryPolicy> {
    private final javax.inject.Provider<OfflinePrefs> offlinePrefsProvider;
    private final javax.inject.Provider<Date> dateProvider;
    private final javax.inject.Provider<List<Integer>> warningPeriodsProvider;

    public OfflineManagerProvider(
            javax.inject.Provider<OfflinePrefs> offlinePrefsProvider,
            javax.inject.Provider<Date> dateProvider,
            javax.inject.Provider<List<Integer>> warningPeriodsProvider) {
        this.offlinePrefsProvider = offlinePrefsProvider;
        this.dateProvider = dateProvider;
        this.warningPeriodsProvider = warningPeriodsProvider;
    }

    public static OfflineManagerProvider create(
            javax.inject.Provider<OfflinePrefs> offlinePrefsProvider,
            javax.inject.Provider<Date> dateProvider,
            javax.inject.Provider<List<Integer>> warningPeriodsProvider) {
        return new OfflineManagerProvider(offlinePrefsProvider, dateProvider,  warningPeriodsProvider);
    }

    public static OfflineCacheExpiryPolicy newInstance(
            OfflinePrefs offlinePrefs,
            javax.inject.Provider<Date> dateProvider,
            List<Integer> warningPeriods) {
        return new OfflineCacheExpiryPolicy(offlinePrefs, dateProvider, warningPeriods);
    }

    @Override
    public OfflineCacheExpiryPolicy get() {
        // Every call builds a new policy instance, and none is cached here.
        return newInstance(
                offlinePrefsProvider.get(), dateProvider, warningPeriodsProvider.get());
    }
}
