/*
 * A dependency-injection factory that holds one Provider for each constructor argument of
 * OfflineActionCoordinator. get resolves the providers and passes the results to newInstance,
 * which calls the coordinator's constructor, so every get yields a new coordinator. create is a
 * static wrapper around the factory's constructor. newInstance also lets code that already holds
 * the seven objects build a coordinator without any providers.
 */
package app.offline2;

import android.content.res.Resources;

import data.items.ItemRepository;

import app.rest.WriteBackActionBuilder;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.OfflineActionRunner;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.WriteBackSyncer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the OfflineActionCoordinator from the OfflineManager, the action runner, the item
 * repository, the write-back builder and syncer, resources and Gson.
 */
public final class OfflineActionCoordinatorFactory implements Factory<OfflineActionCoordinator> {
  /**
   * The providers are kept instead of their values, so that nothing is resolved until get is
   * called.
   */
  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<OfflineActionRunner> actionRunnerProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final Provider<WriteBackSyncer> writeBackSyncerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory constructs no
   * dependency.
   */
  public OfflineActionCoordinatorFactory(Provider<OfflineManager> offlineManagerProvider,
      Provider<OfflineActionRunner> actionRunnerProvider, Provider<ItemRepository> itemRepositoryProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<WriteBackSyncer> writeBackSyncerProvider, Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider) {
    this.offlineManagerProvider = offlineManagerProvider;
    this.actionRunnerProvider = actionRunnerProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.writeBackSyncerProvider = writeBackSyncerProvider;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflineActionCoordinator get() {
    // All seven providers are resolved on each call. Resolving the OfflineManager here builds it
    // through its own factory unless that binding is scoped.
    return newInstance(offlineManagerProvider.get(), actionRunnerProvider.get(), itemRepositoryProvider.get(), writeBackActionBuilderProvider.get(), writeBackSyncerProvider.get(), resourcesProvider.get(), gsonProvider.get());
  }

  /**
   * Gives the same result as the constructor called with the same seven providers in the same
   * order.
   */
  public static OfflineActionCoordinatorFactory create(Provider<OfflineManager> offlineManagerProvider,
      Provider<OfflineActionRunner> actionRunnerProvider, Provider<ItemRepository> itemRepositoryProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<WriteBackSyncer> writeBackSyncerProvider, Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider) {
    return new OfflineActionCoordinatorFactory(offlineManagerProvider, actionRunnerProvider, itemRepositoryProvider, writeBackActionBuilderProvider, writeBackSyncerProvider, resourcesProvider, gsonProvider);
  }

  /**
   * The argument order must match the OfflineActionCoordinator constructor: manager, runner, item
   * repository, builder, syncer, resources, Gson.
   */
  public static OfflineActionCoordinator newInstance(OfflineManager offlineManager,
      OfflineActionRunner actionRunner, ItemRepository itemRepository,
      WriteBackActionBuilder writeBackActionBuilder, WriteBackSyncer writeBackSyncer, Resources resources,
      Gson gson) {
    // Builds a new coordinator on every call; nothing in this factory caches it.
    return new OfflineActionCoordinator(offlineManager, actionRunner, itemRepository, writeBackActionBuilder, writeBackSyncer, resources, gson);
  }
}
