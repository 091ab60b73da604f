/*
 * Dagger factory that builds a new ParameterCustomMapViewModel from a ParameterScreenViewModel and
 * a ParameterDocumentRepository, both drawn from providers on every get.
 */
package app.injection;

import app.chart.ParameterDocumentRepository;
import app.chart.ParameterScreenViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateHolderFactory implements Factory<ParameterCustomMapViewModel> {
  private final Provider<ParameterScreenViewModel> screenViewModelProvider;

  private final Provider<ParameterDocumentRepository> documentRepositoryProvider;

  /**
   * Stores the providers without resolving them, so no dependency is built until get runs.
   */
  public StateHolderFactory(Provider<ParameterScreenViewModel> screenViewModelProvider,
      Provider<ParameterDocumentRepository> documentRepositoryProvider) {
    this.screenViewModelProvider = screenViewModelProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  public static StateHolderFactory create(Provider<ParameterScreenViewModel> screenViewModelProvider,
      Provider<ParameterDocumentRepository> documentRepositoryProvider) {
    return new StateHolderFactory(screenViewModelProvider, documentRepositoryProvider);
  }

  public static ParameterCustomMapViewModel newInstance(ParameterScreenViewModel screenViewModel,
      ParameterDocumentRepository documentRepository) {
    return new ParameterCustomMapViewModel(screenViewModel, documentRepository);
  }

  @Override
  public ParameterCustomMapViewModel get() {
    // Screen view model first, then repository, matching newInstance's parameter order; both
    // resolve on every call, so instances are shared only if the providers return shared objects.
    return newInstance(screenViewModelProvider.get(), documentRepositoryProvider.get());
  }
}
