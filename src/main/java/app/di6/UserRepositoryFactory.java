/*
 * Supplies ImpersonationUtils objects. Unlike the other factories here, get() resolves only the
 * token. The PushRegistrationManager and ImpersonationManager providers are passed through
 * unresolved, so this factory creates neither of them. ImpersonationUtils receives the providers
 * themselves and decides when to call get() on them.
 */
package app.di6;

import dagger.internal.Factory;
import impersonation2.ImpersonationManager;
import push2.PushRegistrationManager;
import io.reactivex.rxjava3.core.Single;
import javax.inject.Provider;

/**
 * Builds ImpersonationUtils.
 */
public final class UserRepositoryFactory implements Factory<ImpersonationUtils> {
  private final Provider<PushRegistrationManager> pushManagerProvider;

  /**
   * The token is held as an RxJava Single<String>, so the utils receive a source to subscribe to
   * rather than an already resolved string.
   */
  private final Provider<Single<String>> tokenProvider;

  private final Provider<ImpersonationManager> impersonationManagerProvider;

  public UserRepositoryFactory(Provider<PushRegistrationManager> pushManagerProvider,
      Provider<Single<String>> tokenProvider, Provider<ImpersonationManager> impersonationManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.tokenProvider = tokenProvider;
    this.impersonationManagerProvider = impersonationManagerProvider;
  }

  public static UserRepositoryFactory create(Provider<PushRegistrationManager> pushManagerProvider,
      Provider<Single<String>> tokenProvider, Provider<ImpersonationManager> impersonationManagerProvider) {
    return new UserRepositoryFactory(pushManagerProvider, tokenProvider, impersonationManagerProvider);
  }

  public static ImpersonationUtils newInstance(Provider<PushRegistrationManager> pushManagerProvider,
      Single<String> token, Provider<ImpersonationManager> impersonationManagerProvider) {
    return new ImpersonationUtils(pushManagerProvider, token, impersonationManagerProvider);
  }

  @Override
  public ImpersonationUtils get() {
    // Only tokenProvider.get() runs here; the other two providers are handed over as they are.
    return newInstance(pushManagerProvider, tokenProvider.get(), impersonationManagerProvider);
  }
}
