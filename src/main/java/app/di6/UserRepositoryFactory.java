package app.di6;

import dagger.internal.Factory;
import impersonation2.ImpersonationManager;
import push2.PushRegistrationManager;
import io.reactivex.rxjava3.core.Single;
import javax.inject.Provider;

/**
 * Builds ImpersonationUtils; the field names do not describe what they supply.
 */
public final class UserRepositoryFactory implements Factory<ImpersonationUtils> {
  private final Provider<PushRegistrationManager> apiProvider;

  private final Provider<Single<String>> tokenProvider;

  private final Provider<ImpersonationManager> configProvider;

  public UserRepositoryFactory(Provider<PushRegistrationManager> apiProvider,
      Provider<Single<String>> tokenProvider, Provider<ImpersonationManager> configProvider) {
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  public static UserRepositoryFactory create(Provider<PushRegistrationManager> apiProvider,
      Provider<Single<String>> tokenProvider, Provider<ImpersonationManager> configProvider) {
    return new UserRepositoryFactory(apiProvider, tokenProvider, configProvider);
  }

  public static ImpersonationUtils newInstance(Provider<PushRegistrationManager> api,
      Single<String> token, Provider<ImpersonationManager> config) {
    return new ImpersonationUtils(api, token, config);
  }

  @Override
  public ImpersonationUtils get() {
    // The token is resolved now, while the push manager and impersonation manager are passed as
    // providers and resolved later inside ImpersonationUtils.
    return newInstance(apiProvider, tokenProvider.get(), configProvider);
  }
}
