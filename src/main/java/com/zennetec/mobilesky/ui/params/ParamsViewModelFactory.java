/*
 * Dagger factory that builds a ParamsViewModel. The constructor and create only store the five
 * dependency providers; get resolves all of them and passes the results through newInstance, which
 * keeps the view model's constructor order.
 */
package com.zennetec.mobilesky.ui.params;

import app.chart.ParamListRepository;
import app.performance.PerformanceTraceLogger;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsViewModelFactory implements Factory<ParamsViewModel> {
  private final Provider<ParamListRepository> paramListRepositoryProvider;

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<PerformanceTraceLogger> trackerProvider;

  private final Provider<OutboxViewModel> outboxProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public ParamsViewModelFactory(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<OfflineModeController> offlineModeControllerProvider, Provider<PerformanceTraceLogger> trackerProvider,
      Provider<OutboxViewModel> outboxProvider, Provider<DocumentRepository> repositoryProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.trackerProvider = trackerProvider;
    this.outboxProvider = outboxProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call builds a new view model and calls get() on each provider, so whether dependencies
   * are shared depends on the providers' own scopes.
   */
  @Override
  public ParamsViewModel get() {
    return newInstance(paramListRepositoryProvider.get(), offlineModeControllerProvider.get(), trackerProvider.get(), outboxProvider.get(), repositoryProvider.get());
  }

  /**
   * Static factory equal to the constructor, with the same parameter order.
   */
  public static ParamsViewModelFactory create(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<OfflineModeController> offlineModeControllerProvider, Provider<PerformanceTraceLogger> trackerProvider,
      Provider<OutboxViewModel> outboxProvider, Provider<DocumentRepository> repositoryProvider) {
    return new ParamsViewModelFactory(paramListRepositoryProvider, offlineModeControllerProvider, trackerProvider, outboxProvider, repositoryProvider);
  }

  /**
   * Argument order here differs from the constructor fields: offline mode controller comes second,
   * tracker third, matching the ParamsViewModel constructor.
   */
  public static ParamsViewModel newInstance(ParamListRepository paramListRepository,
      OfflineModeController offlineModeController, PerformanceTraceLogger tracker,
      OutboxViewModel outbox, DocumentRepository repository) {
    return new ParamsViewModel(paramListRepository, offlineModeController, tracker, outbox, repository);
  }
}
