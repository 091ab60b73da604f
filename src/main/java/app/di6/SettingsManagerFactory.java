/*
 * Supplies ImpersonateSearchListViewModel objects. get() resolves a UserListRepository and an
 * ImpersonationUtils from the stored providers and hands both to the view model constructor
 * through newInstance(). A new view model is made per get() call. The repository and utils it
 * receives are whatever their providers return, shared or not according to their scoping.
 */
package app.di6;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ImpersonateSearchListViewModel.
 */
public final class SettingsManagerFactory implements Factory<ImpersonateSearchListViewModel> {
  private final Provider<UserListRepository> userListRepositoryProvider;

  private final Provider<ImpersonationUtils> impersonationUtilsProvider;

  public SettingsManagerFactory(Provider<UserListRepository> userListRepositoryProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    this.userListRepositoryProvider = userListRepositoryProvider;
    this.impersonationUtilsProvider = impersonationUtilsProvider;
  }

  public static SettingsManagerFactory create(Provider<UserListRepository> userListRepositoryProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    return new SettingsManagerFactory(userListRepositoryProvider, impersonationUtilsProvider);
  }

  /**
   * Bypasses the providers entirely, so a view model can be built from a repository and utils the
   * caller already holds.
   */
  public static ImpersonateSearchListViewModel newInstance(UserListRepository userListRepository,
      ImpersonationUtils impersonationUtils) {
    return new ImpersonateSearchListViewModel(userListRepository, impersonationUtils);
  }

  @Override
  public ImpersonateSearchListViewModel get() {
    return newInstance(userListRepositoryProvider.get(), impersonationUtilsProvider.get());
  }
}
