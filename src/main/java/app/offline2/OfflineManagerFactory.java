/*
 * Assembles an OfflineDataSyncer for Dagger from twelve dependencies: the ServiceNow client,
 * offline database, Gson, feed repository, attachment manager, sync state holder, offline prefs,
 * entity store repository, placeholder replacer, cache times, expiry policy and a disposable
 * container. The constructor and create() only store providers. get() resolves all twelve and
 * passes them to createInstance, which forwards them by position to the OfflineDataSyncer
 * constructor. Nothing is cached, so every get() yields a new syncer, and whether its dependencies
 * are shared depends on their own bindings.
 */
package app.offline2;

import com.google.gson.Gson;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineCacheExpiryPolicy;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineDataSyncer;
import com.zennetec.sdk.offline.OfflineFeedRepository;
import com.zennetec.sdk.offline.OfflinePrefs;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets the component request syncers through get(). The static
 * methods can be used without an instance.
 */
public final class OfflineManagerFactory implements Factory<OfflineDataSyncer> {
    private final Provider<ServiceNow> serviceNowProvider;

    private final Provider<OfflineDatabase> offlineDatabaseProvider;

    /**
     * The syncer receives the Gson instance from the com.google.gson package as its gson argument.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<OfflineFeedRepository> repositoryProvider;

    private final Provider<OfflineAttachmentManager> managerProvider;

    /**
     * Resolved afresh on each get(), so successive syncers share one state holder only if the
     * holder is bound as a single instance.
     */
    private final Provider<OfflineSyncStateHolder> holderProvider;

    private final Provider<OfflinePrefs> offlinePrefsProvider;

    private final Provider<EntityStoreRepository> entityStoreRepositoryProvider;

    private final Provider<PlaceholderReplacer> replacerProvider;

    private final Provider<OfflineCacheTimes> cacheTimesProvider;

    private final Provider<OfflineCacheExpiryPolicy> expiryPolicyProvider;

    private final Provider<DisposableContainer> containerProvider;

    /**
     * Only stores the providers, so a missing or failing binding shows up on the first get()
     * rather than here.
     */
    public OfflineManagerFactory(Provider<ServiceNow> serviceNowProvider,
            Provider<OfflineDatabase> offlineDatabaseProvider, Provider<Gson> gsonProvider,
            Provider<OfflineFeedRepository> repositoryProvider,
            Provider<OfflineAttachmentManager> managerProvider,
            Provider<OfflineSyncStateHolder> holderProvider,
            Provider<OfflinePrefs> offlinePrefsProvider,
            Provider<EntityStoreRepository> entityStoreRepositoryProvider,
            Provider<PlaceholderReplacer> replacerProvider,
            Provider<OfflineCacheTimes> cacheTimesProvider,
            Provider<OfflineCacheExpiryPolicy> expiryPolicyProvider,
            Provider<DisposableContainer> containerProvider) {
        this.serviceNowProvider = serviceNowProvider;
        this.offlineDatabaseProvider = offlineDatabaseProvider;
        this.gsonProvider = gsonProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
        this.holderProvider = holderProvider;
        this.offlinePrefsProvider = offlinePrefsProvider;
        this.entityStoreRepositoryProvider = entityStoreRepositoryProvider;
        this.replacerProvider = replacerProvider;
        this.cacheTimesProvider = cacheTimesProvider;
        this.expiryPolicyProvider = expiryPolicyProvider;
        this.containerProvider = containerProvider;
    }

    /**
     * Static alternative to the constructor, taking the same twelve providers in the same order.
     */
    public static OfflineManagerFactory create(Provider<ServiceNow> serviceNowProvider,
            Provider<OfflineDatabase> offlineDatabaseProvider, Provider<Gson> gsonProvider,
            Provider<OfflineFeedRepository> repositoryProvider,
            Provider<OfflineAttachmentManager> managerProvider,
            Provider<OfflineSyncStateHolder> holderProvider,
            Provider<OfflinePrefs> offlinePrefsProvider,
            Provider<EntityStoreRepository> entityStoreRepositoryProvider,
            Provider<PlaceholderReplacer> replacerProvider,
            Provider<OfflineCacheTimes> cacheTimesProvider,
            Provider<OfflineCacheExpiryPolicy> expiryPolicyProvider,
            Provider<DisposableContainer> containerProvider) {
        return new OfflineManagerFactory(serviceNowProvider, offlineDatabaseProvider, gsonProvider, repositoryProvider, managerProvider, holderProvider, offlinePrefsProvider, entityStoreRepositoryProvider, replacerProvider, cacheTimesProvider, expiryPolicyProvider, containerProvider);
    }

    /**
     * Takes resolved dependencies, so a caller can build a syncer without any providers. The
     * parameter order must stay aligned with the OfflineDataSyncer constructor, which receives the
     * values unchanged.
     */
    public static OfflineDataSyncer createInstance(ServiceNow serviceNow,
            OfflineDatabase offlineDatabase, Gson gson,
            OfflineFeedRepository repository, OfflineAttachmentManager manager,
            OfflineSyncStateHolder holder, OfflinePrefs offlinePrefs,
            EntityStoreRepository entityStoreRepository, PlaceholderReplacer replacer,
            OfflineCacheTimes cacheTimes, OfflineCacheExpiryPolicy expiryPolicy,
            DisposableContainer container) {
        return new OfflineDataSyncer(serviceNow, offlineDatabase, gson, repository, manager, holder, offlinePrefs, entityStoreRepository, replacer, cacheTimes, expiryPolicy, container);
    }

    /**
     * Providers are resolved left to right in argument order, then the syncer is built. If any
     * provider throws, the ones before it have already run and no syncer is made.
     */
    @Override
    public OfflineDataSyncer get() {
        return createInstance(serviceNowProvider.get(), offlineDatabaseProvider.get(), gsonProvider.get(), repositoryProvider.get(), managerProvider.get(), holderProvider.get(), offlinePrefsProvider.get(), entityStoreRepositoryProvider.get(), replacerProvider.get(), cacheTimesProvider.get(), expiryPolicyProvider.get(), containerProvider.get());
    }
}
