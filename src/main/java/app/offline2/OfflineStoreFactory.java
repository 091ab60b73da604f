package app.offline2;

import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OutboxViewModel from a coordinator and a repository, taking a fresh value from each
 * provider on every get().
 */
public final class OfflineStoreFactory implements Factory<OutboxViewModel> {
  private final Provider<OfflineActionCoordinator> storeProvider;

  private final Provider<OfflineRepository> databaseProvider;

  public OfflineStoreFactory(Provider<OfflineActionCoordinator> storeProvider,
      Provider<OfflineRepository> databaseProvider) {
    this.storeProvider = storeProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OutboxViewModel get() {
    // Both providers are read on each call, so scoping, if any, comes from the providers and not
    // from this factory.
    return newInstance(storeProvider.get(), databaseProvider.get());
  }

  public static OfflineStoreFactory create(Provider<OfflineActionCoordinator> storeProvider,
      Provider<OfflineRepository> databaseProvider) {
    return new OfflineStoreFactory(storeProvider, databaseProvider);
  }

  public static OutboxViewModel newInstance(OfflineActionCoordinator store,
      OfflineRepository database) {
    return new OutboxViewModel(store, database);
  }
}
