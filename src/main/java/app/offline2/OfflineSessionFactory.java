/*
 * Builds OfflineCacheManager instances for Dagger from offline prefs, the OfflineManager, the
 * outbox view model, a Date provider and a cache expiry policy. get() resolves four of the
 * providers and hands the Date provider over unresolved, so the cache manager, not this factory,
 * decides when to obtain a Date. Each get() call builds a new manager.
 */
package app.offline2;

import com.zennetec.sdk.offline.OfflineCacheExpiryPolicy;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflinePrefs;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final class OfflineSessionFactory implements Factory<OfflineCacheManager> {
    private final Provider<OfflinePrefs> offlinePrefsProvider;

    private final Provider<OfflineManager> offlineManagerProvider;

    private final Provider<OutboxViewModel> outboxViewModelProvider;

    /**
     * Kept as a provider and passed on as one. This factory never calls its get(), so no Date is
     * fixed when the manager is built.
     */
    private final Provider<Date> dateProvider;

    private final Provider<OfflineCacheExpiryPolicy> offlineCacheExpiryPolicyProvider;

    public OfflineSessionFactory(Provider<OfflinePrefs> offlinePrefsProvider,
            Provider<OfflineManager> offlineManagerProvider,
            Provider<OutboxViewModel> outboxViewModelProvider, Provider<Date> dateProvider,
            Provider<OfflineCacheExpiryPolicy> offlineCacheExpiryPolicyProvider) {
        this.offlinePrefsProvider = offlinePrefsProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.outboxViewModelProvider = outboxViewModelProvider;
        this.dateProvider = dateProvider;
        this.offlineCacheExpiryPolicyProvider = offlineCacheExpiryPolicyProvider;
    }

    public static OfflineSessionFactory create(Provider<OfflinePrefs> offlinePrefsProvider,
            Provider<OfflineManager> offlineManagerProvider,
            Provider<OutboxViewModel> outboxViewModelProvider, Provider<Date> dateProvider,
            Provider<OfflineCacheExpiryPolicy> offlineCacheExpiryPolicyProvider) {
        return new OfflineSessionFactory(offlinePrefsProvider, offlineManagerProvider, outboxViewModelProvider, dateProvider, offlineCacheExpiryPolicyProvider);
    }

    /**
     * Unlike the other parameters, the date argument is a Provider, so a caller must pass a
     * supplier rather than a single Date.
     */
    public static OfflineCacheManager createInstance(OfflinePrefs offlinePrefs,
            OfflineManager offlineManager, OutboxViewModel outboxViewModel,
            Provider<Date> dateProvider,
            OfflineCacheExpiryPolicy offlineCacheExpiryPolicy) {
        return new OfflineCacheManager(offlinePrefs, offlineManager, outboxViewModel, dateProvider, offlineCacheExpiryPolicy);
    }

    @Override
    public OfflineCacheManager get() {
        return createInstance(offlinePrefsProvider.get(), offlineManagerProvider.get(), outboxViewModelProvider.get(), dateProvider, offlineCacheExpiryPolicyProvider.get());
    }
}
