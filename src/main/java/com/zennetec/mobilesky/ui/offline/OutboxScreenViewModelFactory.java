/*
 * Dagger Factory that produces OutboxViewModel from four Providers. The constructor and create
 * only store the providers, and none is called until get. get resolves all four and passes them to
 * newInstance, which calls the OutboxViewModel constructor in a fixed order: outbox repository,
 * offline coordinator, offline mode controller, sync view model.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.offline.OfflineActionCoordinator;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an OutboxViewModel by resolving each of its four dependencies from a provider, so every
 * get() call yields a new view model with freshly fetched dependencies.
 */
public final class OutboxScreenViewModelFactory
    implements Factory<OutboxViewModel> {
  /**
   * Written fully qualified because the simple name OutboxViewModel in this file means the view
   * model being built, not this dependency of the same simple name.
   */
  private final Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxRepositoryProvider;

  private final Provider<OfflineActionCoordinator> offlineRepositoryProvider;

  private final Provider<OfflineModeController> preferencesProvider;

  private final Provider<OfflineSyncViewModel> syncViewModelProvider;

  public OutboxScreenViewModelFactory(
      Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxRepositoryProvider,
      Provider<OfflineActionCoordinator> offlineRepositoryProvider,
      Provider<OfflineModeController> preferencesProvider,
      Provider<OfflineSyncViewModel> syncViewModelProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncViewModelProvider = syncViewModelProvider;
  }

  /**
   * Static counterpart of the constructor, so callers get a factory without calling new.
   */
  public static OutboxScreenViewModelFactory create(
      Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxRepositoryProvider,
      Provider<OfflineActionCoordinator> offlineRepositoryProvider,
      Provider<OfflineModeController> preferencesProvider,
      Provider<OfflineSyncViewModel> syncViewModelProvider) {
    return new OutboxScreenViewModelFactory(outboxRepositoryProvider, offlineRepositoryProvider, preferencesProvider, syncViewModelProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly; the arguments
   * pass straight through in the constructor's order.
   */
  public static OutboxViewModel newInstance(com.zennetec.sdk.offline.OutboxViewModel outboxRepository,
      OfflineActionCoordinator offlineRepository, OfflineModeController preferences,
      OfflineSyncViewModel syncViewModel) {
    return new OutboxViewModel(outboxRepository, offlineRepository, preferences, syncViewModel);
  }

  @Override
  public OutboxViewModel get() {
    // Providers are resolved here rather than in the constructor, so nothing is fetched until a
    // view model is requested.
    return newInstance(outboxRepositoryProvider.get(), offlineRepositoryProvider.get(), preferencesProvider.get(), syncViewModelProvider.get());
  }
}
