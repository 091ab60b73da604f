package app.di6;

import fg.e_2;
import impersonation2.ImpersonationManager;
import sh.a_2;

/**
 * Provider that builds an ImpersonationViewModel from a manager and utils, resolving both on each
 * get.
 */
public final class ProfileManagerFactory implements e_2<ImpersonationViewModel> {
  private final a_2<ImpersonationManager> managerProvider;

  private final a_2<ImpersonationUtils> utilsProvider;

  public ProfileManagerFactory(a_2<ImpersonationManager> managerProvider,
      a_2<ImpersonationUtils> utilsProvider) {
    this.managerProvider = managerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ProfileManagerFactory create(a_2<ImpersonationManager> managerProvider,
      a_2<ImpersonationUtils> utilsProvider) {
    return new ProfileManagerFactory(managerProvider, utilsProvider);
  }

  public static ImpersonationViewModel newInstance(ImpersonationManager manager,
      ImpersonationUtils utils) {
    return new ImpersonationViewModel(manager, utils);
  }

  @Override
  public ImpersonationViewModel get() {
    // Each call makes a new view model and asks both providers again.
    return newInstance(managerProvider.get(), utilsProvider.get());
  }
}
