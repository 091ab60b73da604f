package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import push.CommonPushService;
import push.PushServiceFactory;
import push2.PushRegistrationRepository;
import javax.inject.Provider;

/**
 * Builds CommonPushService from a push source and a push-registration repository.
 */
public final class SessionFactory implements Factory<CommonPushService> {
  private final SdkModule component;

  private final Provider<PushServiceFactory> sessionConfig;

  private final Provider<PushRegistrationRepository> tokenStore;

  public SessionFactory(SdkModule component, Provider<PushServiceFactory> sessionConfig,
      Provider<PushRegistrationRepository> tokenStore) {
    this.component = component;
    this.sessionConfig = sessionConfig;
    this.tokenStore = tokenStore;
  }

  @Override
  public CommonPushService get() {
    // The push source is resolved before the repository, matching createSessionHandler's parameter
    // order.
    return provideSession(component, sessionConfig.get(), tokenStore.get());
  }

  public static SessionFactory create(SdkModule component, Provider<PushServiceFactory> sessionConfig,
      Provider<PushRegistrationRepository> tokenStore) {
    return new SessionFactory(component, sessionConfig, tokenStore);
  }

  public static CommonPushService provideSession(SdkModule component, PushServiceFactory sessionConfig,
      PushRegistrationRepository tokenStore) {
    // The handler from the module goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(component.createSessionHandler(sessionConfig, tokenStore));
  }
}
