/*
 * Assembles an OfflineManager from twenty-three dependencies, each held as a provider. The
 * constructor and create() only store the providers, so nothing is resolved until get() is called.
 * get() then resolves twenty-two of them and passes the analytics provider through unresolved.
 * newInstance forwards everything to the OfflineManager constructor. The same parameter order runs
 * through the constructor, create(), newInstance and the OfflineManager constructor, so adding or
 * moving a dependency means changing all four together. Several inputs can come from other
 * factories in this package: EntityStoreRepository, PlaceholderReplacer, OfflineCacheTimes,
 * DisposableContainer, OfflineSyncStateHolder and OfflineFeedRepository.
 */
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

public final class OfflineCoordinatorFactory implements Factory<OfflineManager> {
  /**
   * The same NowApiClient type also feeds SyncClientFactory and AttachmentSyncManagerFactory.
   * Whether they all get one client depends on the provider supplied.
   */
  private final Provider<NowApiClient> clientProvider;

  /**
   * The OfflineDatabase type is also an input of OfflineDaoFactory, which builds the
   * PlaceholderReplacer that this factory receives separately.
   */
  private final Provider<OfflineDatabase> databaseProvider;

  /**
   * OfflinePrefs is also the only input that OfflineItemStoreFactory uses to build
   * OfflineCacheTimes, so OfflineManager can reach prefs both directly and through
   * offlineCacheTimesProvider.
   */
  private final Provider<OfflinePrefs> offlinePrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OfflineAttachmentManager> offlineAttachmentManagerProvider;

  private final Provider<OfflineFeedRepository> repositoryProvider;

  private final Provider<JsEnvironmentManager> jsEnvironmentManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceNow> serviceNowProvider;

  private final Provider<UserOfflinePreferences> userOfflinePreferencesProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  private final Provider<Clock> clockProvider;

  /**
   * OfflineDaoFactory also consumes this type, and CacheEntryFactory can supply it.
   * CacheEntryFactory makes a new repository on each get(), so sharing one instance relies on how
   * the provider is scoped.
   */
  private final Provider<EntityStoreRepository> entityStoreRepositoryProvider;

  /**
   * This type is the product of OfflineDaoFactory in this package.
   */
  private final Provider<PlaceholderReplacer> placeholderReplacerProvider;

  private final Provider<RefreshCacheScheduler> refreshCacheSchedulerProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  /**
   * This is the only provider that this class never calls get() on. It is handed as-is to
   * newInstance and then to OfflineManager.
   */
  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<DocumentRulesProcessor> documentRulesProcessorProvider;

  private final Provider<OfflinePollScheduler> offlinePollSchedulerProvider;

  /**
   * OfflineSyncStateHolderFactory builds a new holder on each get(), so OfflineManager and any
   * observer see the same sync state only when this provider returns a shared holder.
   */
  private final Provider<OfflineSyncStateHolder> syncStateHolderProvider;

  private final Provider<OfflineDataSyncer> offlineDataSyncerProvider;

  /**
   * This type is the product of OfflineItemStoreFactory, built from OfflinePrefs.
   */
  private final Provider<OfflineCacheTimes> offlineCacheTimesProvider;

  /**
   * This type is the product of DefaultConfigFactory, which creates a new container per call.
   */
  private final Provider<DisposableContainer> disposableContainerProvider;

  /**
   * Only stores the providers and calls none of them. A dependency that cannot be built surfaces
   * when get() is called, not when the factory is constructed.
   */
  public OfflineCoordinatorFactory(Provider<NowApiClient> clientProvider,
      Provider<OfflineDatabase> databaseProvider, Provider<OfflinePrefs> offlinePrefsProvider,
      Provider<Gson> gsonProvider, Provider<OfflineAttachmentManager> offlineAttachmentManagerProvider,
      Provider<OfflineFeedRepository> repositoryProvider,
      Provider<JsEnvironmentManager> jsEnvironmentManagerProvider, Provider<Context> contextProvider,
      Provider<ServiceNow> serviceNowProvider, Provider<UserOfflinePreferences> userOfflinePreferencesProvider,
      Provider<ScheduleManager> scheduleManagerProvider, Provider<Clock> clockProvider,
      Provider<EntityStoreRepository> entityStoreRepositoryProvider, Provider<PlaceholderReplacer> placeholderReplacerProvider,
      Provider<RefreshCacheScheduler> refreshCacheSchedulerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<DocumentRulesProcessor> documentRulesProcessorProvider,
      Provider<OfflinePollScheduler> offlinePollSchedulerProvider,
      Provider<OfflineSyncStateHolder> syncStateHolderProvider,
      Provider<OfflineDataSyncer> offlineDataSyncerProvider,
      Provider<OfflineCacheTimes> offlineCacheTimesProvider,
      Provider<DisposableContainer> disposableContainerProvider) {
    this.clientProvider = clientProvider;
    this.databaseProvider = databaseProvider;
    this.offlinePrefsProvider = offlinePrefsProvider;
    this.gsonProvider = gsonProvider;
    this.offlineAttachmentManagerProvider = offlineAttachmentManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.jsEnvironmentManagerProvider = jsEnvironmentManagerProvider;
    this.contextProvider = contextProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.userOfflinePreferencesProvider = userOfflinePreferencesProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.clockProvider = clockProvider;
    this.entityStoreRepositoryProvider = entityStoreRepositoryProvider;
    this.placeholderReplacerProvider = placeholderReplacerProvider;
    this.refreshCacheSchedulerProvider = refreshCacheSchedulerProvider;
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
    this.documentRulesProcessorProvider = documentRulesProcessorProvider;
    this.offlinePollSchedulerProvider = offlinePollSchedulerProvider;
    this.syncStateHolderProvider = syncStateHolderProvider;
    this.offlineDataSyncerProvider = offlineDataSyncerProvider;
    this.offlineCacheTimesProvider = offlineCacheTimesProvider;
    this.disposableContainerProvider = disposableContainerProvider;
  }

  /**
   * Each call builds a new OfflineManager and calls get() afresh on twenty-two providers. Unscoped
   * providers therefore hand every manager its own dependency objects.
   */
  @Override
  public OfflineManager get() {
    // Every dependency is resolved on each call except analytics. The AnalyticsTracker2 provider is
    // passed on unresolved, so OfflineManager can get the tracker later or not at all.
    return newInstance(clientProvider.get(), databaseProvider.get(), offlinePrefsProvider.get(), gsonProvider.get(), offlineAttachmentManagerProvider.get(), repositoryProvider.get(), jsEnvironmentManagerProvider.get(), contextProvider.get(), serviceNowProvider.get(), userOfflinePreferencesProvider.get(), scheduleManagerProvider.get(), clockProvider.get(), entityStoreRepositoryProvider.get(), placeholderReplacerProvider.get(), refreshCacheSchedulerProvider.get(), propertiesProvider.get(), analyticsProvider, documentRulesProcessorProvider.get(), offlinePollSchedulerProvider.get(), syncStateHolderProvider.get(), offlineDataSyncerProvider.get(), offlineCacheTimesProvider.get(), disposableContainerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same twenty-three providers in the same order.
   * Every parameter has a distinct generic type, so a misordered argument fails to compile instead
   * of wiring the wrong provider.
   */
  public static OfflineCoordinatorFactory create(Provider<NowApiClient> clientProvider,
      Provider<OfflineDatabase> databaseProvider, Provider<OfflinePrefs> offlinePrefsProvider,
      Provider<Gson> gsonProvider, Provider<OfflineAttachmentManager> offlineAttachmentManagerProvider,
      Provider<OfflineFeedRepository> repositoryProvider,
      Provider<JsEnvironmentManager> jsEnvironmentManagerProvider, Provider<Context> contextProvider,
      Provider<ServiceNow> serviceNowProvider, Provider<UserOfflinePreferences> userOfflinePreferencesProvider,
      Provider<ScheduleManager> scheduleManagerProvider, Provider<Clock> clockProvider,
      Provider<EntityStoreRepository> entityStoreRepositoryProvider, Provider<PlaceholderReplacer> placeholderReplacerProvider,
      Provider<RefreshCacheScheduler> refreshCacheSchedulerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<DocumentRulesProcessor> documentRulesProcessorProvider,
      Provider<OfflinePollScheduler> offlinePollSchedulerProvider,
      Provider<OfflineSyncStateHolder> syncStateHolderProvider,
      Provider<OfflineDataSyncer> offlineDataSyncerProvider,
      Provider<OfflineCacheTimes> offlineCacheTimesProvider,
      Provider<DisposableContainer> disposableContainerProvider) {
    return new OfflineCoordinatorFactory(clientProvider, databaseProvider, offlinePrefsProvider, gsonProvider, offlineAttachmentManagerProvider, repositoryProvider, jsEnvironmentManagerProvider, contextProvider, serviceNowProvider, userOfflinePreferencesProvider, scheduleManagerProvider, clockProvider, entityStoreRepositoryProvider, placeholderReplacerProvider, refreshCacheSchedulerProvider, propertiesProvider, analyticsProvider, documentRulesProcessorProvider, offlinePollSchedulerProvider, syncStateHolderProvider, offlineDataSyncerProvider, offlineCacheTimesProvider, disposableContainerProvider);
  }

  /**
   * Builds an OfflineManager from objects that are already resolved. Analytics is the exception
   * and must still be wrapped in a Provider, even for a caller outside the graph. The ServiceNow
   * value arrives here under the name sdkConfig.
   */
  public static OfflineManager newInstance(NowApiClient client, OfflineDatabase database,
      OfflinePrefs offlinePrefs, Gson gson, OfflineAttachmentManager offlineAttachmentManager,
      OfflineFeedRepository repository, JsEnvironmentManager jsEnvironmentManager, Context context,
      ServiceNow sdkConfig, UserOfflinePreferences userOfflinePreferences, ScheduleManager scheduleManager,
      Clock clock, EntityStoreRepository entityStoreRepository, PlaceholderReplacer placeholderReplacer,
      RefreshCacheScheduler refreshCacheScheduler, ServerPropertiesPreferences properties,
      Provider<AnalyticsTracker2> analyticsProvider, DocumentRulesProcessor documentRulesProcessor,
      OfflinePollScheduler offlinePollScheduler, OfflineSyncStateHolder syncStateHolder,
      OfflineDataSyncer offlineDataSyncer, OfflineCacheTimes offlineCacheTimes, DisposableContainer disposableContainer) {
    // Arguments pass to the OfflineManager constructor in exactly the order of this method's
    // parameters, with the analytics provider in seventeenth place.
    return new OfflineManager(client, database, offlinePrefs, gson, offlineAttachmentManager, repository, jsEnvironmentManager, context, sdkConfig, userOfflinePreferences, scheduleManager, clock, entityStoreRepository, placeholderReplacer, refreshCacheScheduler, properties, analyticsProvider, documentRulesProcessor, offlinePollScheduler, syncStateHolder, offlineDataSyncer, offlineCacheTimes, disposableContainer);
  }
}
