package app.injection;

import app.chart.ParameterDocumentRepository;
import app.chart.ParameterScreenViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ParameterCustomMapViewModel from two providers. Both are resolved on each get.
 */
public final class StateHolderFactory implements Factory<ParameterCustomMapViewModel> {
  private final Provider<ParameterScreenViewModel> networkClient;

  private final Provider<ParameterDocumentRepository> sessionStore;

  public StateHolderFactory(Provider<ParameterScreenViewModel> networkClient,
      Provider<ParameterDocumentRepository> sessionStore) {
    this.networkClient = networkClient;
    this.sessionStore = sessionStore;
  }

  public static StateHolderFactory create(Provider<ParameterScreenViewModel> networkClient,
      Provider<ParameterDocumentRepository> sessionStore) {
    return new StateHolderFactory(networkClient, sessionStore);
  }

  /**
   * Direct construction for callers that already hold both dependencies. The argument order must
   * match the constructor.
   */
  public static ParameterCustomMapViewModel newInstance(ParameterScreenViewModel networkClient,
      ParameterDocumentRepository sessionStore) {
    return new ParameterCustomMapViewModel(networkClient, sessionStore);
  }

  @Override
  public ParameterCustomMapViewModel get() {
    // Each call yields a new view model, and both dependencies are fetched again.
    return newInstance(networkClient.get(), sessionStore.get());
  }
}
