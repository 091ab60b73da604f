package app.di6;

import com.zennetec.sdk.NowApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a UserListRepository and passes it the NowApiClient provider
 * rather than a client.
 */
public final class SdkSessionFactory implements Factory<UserListRepository> {
  private final Provider<NowApiClient> sdkServiceProvider;

  public SdkSessionFactory(Provider<NowApiClient> sdkServiceProvider) {
    this.sdkServiceProvider = sdkServiceProvider;
  }

  public static SdkSessionFactory create(Provider<NowApiClient> sdkServiceProvider) {
    return new SdkSessionFactory(sdkServiceProvider);
  }

  public static UserListRepository newInstance(Provider<NowApiClient> sdkService) {
    return new UserListRepository(sdkService);
  }

  @Override
  public UserListRepository get() {
    // The provider itself is passed, so the client is only resolved when the repository asks for
    // it.
    return newInstance(sdkServiceProvider);
  }
}
