package app.di6;

import fg.e_2;
import sh.a_2;

/**
 * Builds ImpersonateSearchListViewModel; the field names do not match their types, where
 * sdkSession supplies the UserListRepository and userRepository supplies the ImpersonationUtils.
 */
public final class SettingsManagerFactory implements e_2<ImpersonateSearchListViewModel> {
  private final a_2<UserListRepository> sdkSessionProvider;

  private final a_2<ImpersonationUtils> userRepositoryProvider;

  public SettingsManagerFactory(a_2<UserListRepository> sdkSessionProvider,
      a_2<ImpersonationUtils> userRepositoryProvider) {
    this.sdkSessionProvider = sdkSessionProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static SettingsManagerFactory create(a_2<UserListRepository> sdkSessionProvider,
      a_2<ImpersonationUtils> userRepositoryProvider) {
    return new SettingsManagerFactory(sdkSessionProvider, userRepositoryProvider);
  }

  public static ImpersonateSearchListViewModel newInstance(UserListRepository sdkSession,
      ImpersonationUtils userRepository) {
    return new ImpersonateSearchListViewModel(sdkSession, userRepository);
  }

  @Override
  public ImpersonateSearchListViewModel get() {
    // A new view model is created on every call, resolving both dependencies at that moment.
    return newInstance(sdkSessionProvider.get(), userRepositoryProvider.get());
  }
}
