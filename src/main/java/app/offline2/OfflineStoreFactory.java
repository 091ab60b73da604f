/*
 * Builds OutboxViewModel objects from an OfflineActionCoordinator and an OfflineRepository. get()
 * resolves both providers on each call, so every call returns a new view model. newInstance builds
 * one from objects a caller already holds, and create() is the static form of the constructor.
 */
package app.offline2;

import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineStoreFactory implements Factory<OutboxViewModel> {
  private final Provider<OfflineActionCoordinator> offlineActionCoordinatorProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  public OfflineStoreFactory(Provider<OfflineActionCoordinator> offlineActionCoordinatorProvider,
      Provider<OfflineRepository> offlineRepositoryProvider) {
    this.offlineActionCoordinatorProvider = offlineActionCoordinatorProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
  }

  @Override
  public OutboxViewModel get() {
    // The coordinator goes first and the repository second, matching newInstance and the
    // OutboxViewModel constructor. The two types differ, so a swap would not compile.
    return newInstance(offlineActionCoordinatorProvider.get(), offlineRepositoryProvider.get());
  }

  public static OfflineStoreFactory create(Provider<OfflineActionCoordinator> offlineActionCoordinatorProvider,
      Provider<OfflineRepository> offlineRepositoryProvider) {
    return new OfflineStoreFactory(offlineActionCoordinatorProvider, offlineRepositoryProvider);
  }

  public static OutboxViewModel newInstance(OfflineActionCoordinator offlineActionCoordinator,
      OfflineRepository offlineRepository) {
    return new OutboxViewModel(offlineActionCoordinator, offlineRepository);
  }
}
