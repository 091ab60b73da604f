package app.di6;

import fg.e_2;
import impersonation2.ImpersonationManager;
import push2.PushRegistrationManager;
import rg.v_2;
import sh.a_2;

/**
 * Builds ImpersonationUtils; the field names do not describe what they supply.
 */
public final class UserRepositoryFactory implements e_2<ImpersonationUtils> {
  private final a_2<PushRegistrationManager> apiProvider;

  private final a_2<v_2<String>> tokenProvider;

  private final a_2<ImpersonationManager> configProvider;

  public UserRepositoryFactory(a_2<PushRegistrationManager> apiProvider,
      a_2<v_2<String>> tokenProvider, a_2<ImpersonationManager> configProvider) {
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  public static UserRepositoryFactory create(a_2<PushRegistrationManager> apiProvider,
      a_2<v_2<String>> tokenProvider, a_2<ImpersonationManager> configProvider) {
    return new UserRepositoryFactory(apiProvider, tokenProvider, configProvider);
  }

  public static ImpersonationUtils newInstance(a_2<PushRegistrationManager> api,
      v_2<String> token, a_2<ImpersonationManager> config) {
    return new ImpersonationUtils(api, token, config);
  }

  @Override
  public ImpersonationUtils get() {
    // The token is resolved now, while the push manager and impersonation manager are passed as
    // providers and resolved later inside ImpersonationUtils.
    return newInstance(apiProvider, tokenProvider.get(), configProvider);
  }
}
