package app.di6;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ImpersonateSearchListViewModel; the field names do not match their types, where
 * sdkSession supplies the UserListRepository and userRepository supplies the ImpersonationUtils.
 */
public final class SettingsManagerFactory implements Factory<ImpersonateSearchListViewModel> {
  private final Provider<UserListRepository> sdkSessionProvider;

  private final Provider<ImpersonationUtils> userRepositoryProvider;

  public SettingsManagerFactory(Provider<UserListRepository> sdkSessionProvider,
      Provider<ImpersonationUtils> userRepositoryProvider) {
    this.sdkSessionProvider = sdkSessionProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static SettingsManagerFactory create(Provider<UserListRepository> sdkSessionProvider,
      Provider<ImpersonationUtils> userRepositoryProvider) {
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
