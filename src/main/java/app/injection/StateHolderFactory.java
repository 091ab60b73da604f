package app.injection;

import app.chart.ParameterDocumentRepository;
import app.chart.ParameterScreenViewModel;

import fg.e_2;

import sh.a_2;

/**
 * Creates ParameterCustomMapViewModel from two providers. Both are resolved on each get.
 */
public final class StateHolderFactory implements e_2<ParameterCustomMapViewModel> {
  private final a_2<ParameterScreenViewModel> networkClient;

  private final a_2<ParameterDocumentRepository> sessionStore;

  public StateHolderFactory(a_2<ParameterScreenViewModel> networkClient,
      a_2<ParameterDocumentRepository> sessionStore) {
    this.networkClient = networkClient;
    this.sessionStore = sessionStore;
  }

  public static StateHolderFactory create(a_2<ParameterScreenViewModel> networkClient,
      a_2<ParameterDocumentRepository> sessionStore) {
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
