/*
 * Supplies ImpersonationViewModel objects by pulling an ImpersonationManager and an
 * ImpersonationUtils from their providers and passing both to the view model's constructor. get()
 * resolves both providers on every call, so each call yields a new view model. newInstance()
 * builds one from values the caller has already resolved.
 */
package app.di6;

import dagger.internal.Factory;
import impersonation2.ImpersonationManager;
import javax.inject.Provider;

public final class ProfileManagerFactory implements Factory<ImpersonationViewModel> {
  private final Provider<ImpersonationManager> managerProvider;

  private final Provider<ImpersonationUtils> utilsProvider;

  public ProfileManagerFactory(Provider<ImpersonationManager> managerProvider,
      Provider<ImpersonationUtils> utilsProvider) {
    this.managerProvider = managerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ProfileManagerFactory create(Provider<ImpersonationManager> managerProvider,
      Provider<ImpersonationUtils> utilsProvider) {
    return new ProfileManagerFactory(managerProvider, utilsProvider);
  }

  public static ImpersonationViewModel newInstance(ImpersonationManager manager,
      ImpersonationUtils utils) {
    return new ImpersonationViewModel(manager, utils);
  }

  @Override
  public ImpersonationViewModel get() {
    return newInstance(managerProvider.get(), utilsProvider.get());
  }
}
