/*
 * Dagger-style factory for the sync view model. It stores five providers. get() resolves the
 * scheduler and the mode controller immediately, but passes the outbox, offline cache and
 * analytics providers through unresolved, so the view model fetches them on each use. Every get()
 * builds a new view model; nothing is cached here.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

public final class OfflineSyncViewModelFactory
    implements Factory<OfflineSyncViewModel> {
  private final Provider<OutboxViewModel> outboxRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<OfflineManager> offlineCacheProvider;

  private final Provider<OfflineModeController> preferencesProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  public OfflineSyncViewModelFactory(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<OfflineManager> offlineCacheProvider,
      Provider<OfflineModeController> preferencesProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.offlineCacheProvider = offlineCacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static OfflineSyncViewModelFactory create(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<OfflineManager> offlineCacheProvider,
      Provider<OfflineModeController> preferencesProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    return new OfflineSyncViewModelFactory(
        outboxRepositoryProvider,
        schedulerProvider,
        offlineCacheProvider,
        preferencesProvider,
        analyticsProvider);
  }

  /**
   * Builds a view model directly from an already-resolved scheduler and controller, bypassing the
   * stored providers.
   */
  public static OfflineSyncViewModel newInstance(
      Provider<OutboxViewModel> outboxRepositoryProvider,
      Scheduler scheduler,
      Provider<OfflineManager> offlineCache,
      OfflineModeController preferences,
      Provider<AnalyticsTracker2> analyticsProvider) {
    return new OfflineSyncViewModel(
        outboxRepositoryProvider,
        scheduler,
        offlineCache,
        preferences,
        analyticsProvider);
  }

  @Override
  public OfflineSyncViewModel get() {
    // The scheduler and controller providers are queried once per call, so each view model keeps
    // the instances current at its creation.
    OfflineSyncViewModel viewModel =
        newInstance(
            outboxRepositoryProvider,
            schedulerProvider.get(),
            offlineCacheProvider,
            preferencesProvider.get(),
            analyticsProvider);
    return viewModel;
  }
}
