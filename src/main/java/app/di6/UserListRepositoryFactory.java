/*
 * Builds a UserListRepository around a Provider of NowApiClient; get and the static newInstance
 * both call the constructor directly.
 */
package app.di6;

import com.zennetec.sdk.NowApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a UserListRepository and passes it the NowApiClient provider
 * rather than a client.
 */
public final class UserListRepositoryFactory implements Factory<UserListRepository> {
  private final Provider<NowApiClient> sdkServiceProvider;

  public UserListRepositoryFactory(Provider<NowApiClient> sdkServiceProvider) {
    this.sdkServiceProvider = sdkServiceProvider;
  }

  public static UserListRepositoryFactory create(Provider<NowApiClient> sdkServiceProvider) {
    return new UserListRepositoryFactory(sdkServiceProvider);
  }

  public static UserListRepository newInstance(Provider<NowApiClient> sdkService) {
    // Every call makes a new repository, and this class never calls the provider, so building one
    // creates no NowApiClient.
    return new UserListRepository(sdkService);
  }

  @Override
  public UserListRepository get() {
    // The provider itself is passed, so the client is only resolved when the repository asks for
    // it.
    return newInstance(sdkServiceProvider);
  }
}
