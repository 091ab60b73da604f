package com.zennetec.sdk.offline;

import java.util.Date;
import java.util.List;

/**
 * Factory that builds a fresh OfflineCacheExpiryPolicy on every get(); it never caches the
 * instance it returns.
 */
public final class OfflineManagerProvider implements fg.e_2<OfflineCacheExpiryPolicy> {
    private final sh.a_2<OfflinePrefs> offlinePrefsProvider;
    private final sh.a_2<Date> dateProvider;
    private final sh.a_2<List<Integer>> warningPeriodsProvider;

    public OfflineManagerProvider(
            sh.a_2<OfflinePrefs> offlinePrefsProvider,
            sh.a_2<Date> dateProvider,
            sh.a_2<List<Integer>> warningPeriodsProvider) {
        this.offlinePrefsProvider = offlinePrefsProvider;
        this.dateProvider = dateProvider;
        this.warningPeriodsProvider = warningPeriodsProvider;
    }

    public static OfflineManagerProvider create(
            sh.a_2<OfflinePrefs> offlinePrefsProvider,
            sh.a_2<Date> dateProvider,
            sh.a_2<List<Integer>> warningPeriodsProvider) {
        return new OfflineManagerProvider(offlinePrefsProvider, dateProvider,  warningPeriodsProvider);
    }

    public static OfflineCacheExpiryPolicy newInstance(
            OfflinePrefs offlinePrefs,
            sh.a_2<Date> dateProvider,
            List<Integer> warningPeriods) {
        return new OfflineCacheExpiryPolicy(offlinePrefs, dateProvider, warningPeriods);
    }

    @Override
    public OfflineCacheExpiryPolicy get() {
        return newInstance(
                offlinePrefsProvider.get(), dateProvider, warningPeriodsProvider.get());
    }
}
