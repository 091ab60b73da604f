package app.offline2;

import android.content.Context;

import com.google.gson.Gson;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineDataSyncer;
import com.zennetec.sdk.offline.OfflinePrefs;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineFeedRepository;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import document.rules.DocumentRulesProcessor;

import schedule.ScheduleManager;

import app.script.JsEnvironmentManager;

import app.support.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the OfflineManager. Its twenty-three dependencies must stay in the same order as in the
 * OfflineManager constructor.
 */
public final class OfflineCoordinatorFactory implements Factory<OfflineManager> {
  private final Provider<NowApiClient> clientProvider;

  private final Provider<OfflineDatabase> databaseProvider;

  private final Provider<OfflinePrefs> cacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OfflineAttachmentManager> cacheConfigProvider;

  private final Provider<OfflineFeedRepository> repositoryProvider;

  private final Provider<JsEnvironmentManager> storageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceNow> sdkConfigProvider;

  private final Provider<UserOfflinePreferences> mapperProvider;

  private final Provider<ScheduleManager> networkProvider;

  private final Provider<Clock> networkMonitorProvider;

  private final Provider<EntityStoreRepository> entryProvider;

  private final Provider<PlaceholderReplacer> daoProvider;

  private final Provider<RefreshCacheScheduler> modelProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<DocumentRulesProcessor> offlineStoreProvider;

  private final Provider<OfflinePollScheduler> listenerProvider;

  private final Provider<OfflineSyncStateHolder> syncStateHolderProvider;

  private final Provider<OfflineDataSyncer> jobSchedulerProvider;

  private final Provider<OfflineCacheTimes> itemStoreProvider;

  private final Provider<DisposableContainer> configProvider;

  /**
   * The parameter names do not match the types they carry, for example networkMonitorProvider
   * supplies a Clock. Go by the types when wiring.
   */
  public OfflineCoordinatorFactory(Provider<NowApiClient> clientProvider,
      Provider<OfflineDatabase> databaseProvider, Provider<OfflinePrefs> cacheProvider,
      Provider<Gson> gsonProvider, Provider<OfflineAttachmentManager> cacheConfigProvider,
      Provider<OfflineFeedRepository> repositoryProvider,
      Provider<JsEnvironmentManager> storageProvider, Provider<Context> contextProvider,
      Provider<ServiceNow> sdkConfigProvider, Provider<UserOfflinePreferences> mapperProvider,
      Provider<ScheduleManager> networkProvider, Provider<Clock> networkMonitorProvider,
      Provider<EntityStoreRepository> entryProvider, Provider<PlaceholderReplacer> daoProvider,
      Provider<RefreshCacheScheduler> modelProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<DocumentRulesProcessor> offlineStoreProvider,
      Provider<OfflinePollScheduler> listenerProvider,
      Provider<OfflineSyncStateHolder> syncStateHolderProvider,
      Provider<OfflineDataSyncer> jobSchedulerProvider,
      Provider<OfflineCacheTimes> itemStoreProvider,
      Provider<DisposableContainer> configProvider) {
    this.clientProvider = clientProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.mapperProvider = mapperProvider;
    this.networkProvider = networkProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.entryProvider = entryProvider;
    this.daoProvider = daoProvider;
    this.modelProvider = modelProvider;
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.listenerProvider = listenerProvider;
    this.syncStateHolderProvider = syncStateHolderProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.itemStoreProvider = itemStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OfflineManager get() {
    // Every dependency is resolved on each call except analytics. The AnalyticsTracker2 provider is
    // passed on unresolved, so OfflineManager can get the tracker later or not at all.
    return newInstance(clientProvider.get(), databaseProvider.get(), cacheProvider.get(), gsonProvider.get(), cacheConfigProvider.get(), repositoryProvider.get(), storageProvider.get(), contextProvider.get(), sdkConfigProvider.get(), mapperProvider.get(), networkProvider.get(), networkMonitorProvider.get(), entryProvider.get(), daoProvider.get(), modelProvider.get(), propertiesProvider.get(), analyticsProvider, offlineStoreProvider.get(), listenerProvider.get(), syncStateHolderProvider.get(), jobSchedulerProvider.get(), itemStoreProvider.get(), configProvider.get());
  }

  /**
   * Static entry point for wiring. It only stores the providers and resolves nothing until get()
   * is called.
   */
  public static OfflineCoordinatorFactory create(Provider<NowApiClient> clientProvider,
      Provider<OfflineDatabase> databaseProvider, Provider<OfflinePrefs> cacheProvider,
      Provider<Gson> gsonProvider, Provider<OfflineAttachmentManager> cacheConfigProvider,
      Provider<OfflineFeedRepository> repositoryProvider,
      Provider<JsEnvironmentManager> storageProvider, Provider<Context> contextProvider,
      Provider<ServiceNow> sdkConfigProvider, Provider<UserOfflinePreferences> mapperProvider,
      Provider<ScheduleManager> networkProvider, Provider<Clock> networkMonitorProvider,
      Provider<EntityStoreRepository> entryProvider, Provider<PlaceholderReplacer> daoProvider,
      Provider<RefreshCacheScheduler> modelProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<DocumentRulesProcessor> offlineStoreProvider,
      Provider<OfflinePollScheduler> listenerProvider,
      Provider<OfflineSyncStateHolder> syncStateHolderProvider,
      Provider<OfflineDataSyncer> jobSchedulerProvider,
      Provider<OfflineCacheTimes> itemStoreProvider,
      Provider<DisposableContainer> configProvider) {
    return new OfflineCoordinatorFactory(clientProvider, databaseProvider, cacheProvider, gsonProvider, cacheConfigProvider, repositoryProvider, storageProvider, contextProvider, sdkConfigProvider, mapperProvider, networkProvider, networkMonitorProvider, entryProvider, daoProvider, modelProvider, propertiesProvider, analyticsProvider, offlineStoreProvider, listenerProvider, syncStateHolderProvider, jobSchedulerProvider, itemStoreProvider, configProvider);
  }

  /**
   * Takes already-resolved values, except analyticsProvider, which stays a Provider. Any
   * reordering here must match both get() and the OfflineManager constructor, because several
   * neighbouring parameters could not be told apart by type alone if their types were changed.
   */
  public static OfflineManager newInstance(NowApiClient client, OfflineDatabase database,
      OfflinePrefs cache, Gson gson, OfflineAttachmentManager cacheConfig,
      OfflineFeedRepository repository, JsEnvironmentManager storage, Context context,
      ServiceNow sdkConfig, UserOfflinePreferences mapper, ScheduleManager network,
      Clock networkMonitor, EntityStoreRepository entry, PlaceholderReplacer dao,
      RefreshCacheScheduler model, ServerPropertiesPreferences properties,
      Provider<AnalyticsTracker2> analyticsProvider, DocumentRulesProcessor offlineStore,
      OfflinePollScheduler listener, OfflineSyncStateHolder syncStateHolder,
      OfflineDataSyncer jobScheduler, OfflineCacheTimes itemStore, DisposableContainer config) {
    // Arguments are forwarded in declaration order with no null checks. Any null checking is left
    // to OfflineManager.
    return new OfflineManager(client, database, cache, gson, cacheConfig, repository, storage, context, sdkConfig, mapper, network, networkMonitor, entry, dao, model, properties, analyticsProvider, offlineStore, listener, syncStateHolder, jobScheduler, itemStore, config);
  }
}
