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
  private final Provider<OfflineManager> syncServiceProvider;

  private final Provider<OfflineActionRunner> queueProvider;

  private final Provider<ItemRepository> networkProvider;

  private final Provider<WriteBackActionBuilder> schedulerProvider;

  private final Provider<WriteBackSyncer> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Provider names do not follow their types. networkProvider supplies an ItemRepository,
   * schedulerProvider a WriteBackActionBuilder, and repositoryProvider a WriteBackSyncer.
   */
  public OfflineActionCoordinatorFactory(Provider<OfflineManager> syncServiceProvider,
      Provider<OfflineActionRunner> queueProvider, Provider<ItemRepository> networkProvider,
      Provider<WriteBackActionBuilder> schedulerProvider,
      Provider<WriteBackSyncer> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider) {
    this.syncServiceProvider = syncServiceProvider;
    this.queueProvider = queueProvider;
    this.networkProvider = networkProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflineActionCoordinator get() {
    // All seven providers are resolved on each call. Resolving the OfflineManager here builds it
    // through its own factory unless that binding is scoped.
    return newInstance(syncServiceProvider.get(), queueProvider.get(), networkProvider.get(), schedulerProvider.get(), repositoryProvider.get(), resourcesProvider.get(), gsonProvider.get());
  }

  public static OfflineActionCoordinatorFactory create(Provider<OfflineManager> syncServiceProvider,
      Provider<OfflineActionRunner> queueProvider, Provider<ItemRepository> networkProvider,
      Provider<WriteBackActionBuilder> schedulerProvider,
      Provider<WriteBackSyncer> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider) {
    return new OfflineActionCoordinatorFactory(syncServiceProvider, queueProvider, networkProvider, schedulerProvider, repositoryProvider, resourcesProvider, gsonProvider);
  }

  /**
   * The argument order must match the OfflineActionCoordinator constructor: manager, runner, item
   * repository, builder, syncer, resources, Gson.
   */
  public static OfflineActionCoordinator newInstance(OfflineManager syncService,
      OfflineActionRunner queue, ItemRepository network,
      WriteBackActionBuilder scheduler, WriteBackSyncer repository, Resources resources,
      Gson gson) {
    return new OfflineActionCoordinator(syncService, queue, network, scheduler, repository, resources, gson);
  }
}
