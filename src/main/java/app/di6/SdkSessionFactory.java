package app.di6;

import com.zennetec.sdk.NowApiClient;

import fg.e_2;
import sh.a_2;

/**
 * Despite its name, this builds a UserListRepository and passes it the NowApiClient provider
 * rather than a client.
 */
public final class SdkSessionFactory implements e_2<UserListRepository> {
  private final a_2<NowApiClient> sdkServiceProvider;

  public SdkSessionFactory(a_2<NowApiClient> sdkServiceProvider) {
    this.sdkServiceProvider = sdkServiceProvider;
  }

  public static SdkSessionFactory create(a_2<NowApiClient> sdkServiceProvider) {
    return new SdkSessionFactory(sdkServiceProvider);
  }

  public static UserListRepository newInstance(a_2<NowApiClient> sdkService) {
    return new UserListRepository(sdkService);
  }

  @Override
  public UserListRepository get() {
    // The provider itself is passed, so the client is only resolved when the repository asks for
    // it.
    return newInstance(sdkServiceProvider);
  }
}
