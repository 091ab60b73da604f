/*
 * Supplies a CommonPushService by combining a PushServiceFactory and a PushRegistrationRepository
 * through SdkModule.createCommonPushService. Dagger calls get(), which resolves both providers and
 * delegates to the static provideCommonPushService. create and the constructor only hold the
 * module and the two providers. No service is kept between calls, so sharing one instance depends
 * on scoping outside this class.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import push.CommonPushService;
import push.PushServiceFactory;
import push2.PushRegistrationRepository;
import javax.inject.Provider;

public final class SessionFactory implements Factory<CommonPushService> {
  private final SdkModule module;

  private final Provider<PushServiceFactory> pushServiceFactoryProvider;

  private final Provider<PushRegistrationRepository> registrationRepositoryProvider;

  public SessionFactory(SdkModule module, Provider<PushServiceFactory> pushServiceFactoryProvider,
      Provider<PushRegistrationRepository> registrationRepositoryProvider) {
    this.module = module;
    this.pushServiceFactoryProvider = pushServiceFactoryProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
  }

  @Override
  public CommonPushService get() {
    // The push source is resolved before the repository, matching createCommonPushService's parameter
    // order.
    return provideCommonPushService(module, pushServiceFactoryProvider.get(), registrationRepositoryProvider.get());
  }

  public static SessionFactory create(SdkModule module, Provider<PushServiceFactory> pushServiceFactoryProvider,
      Provider<PushRegistrationRepository> registrationRepositoryProvider) {
    return new SessionFactory(module, pushServiceFactoryProvider, registrationRepositoryProvider);
  }

  /**
   * The method is static so it can be called without a factory instance, for example with a push
   * service factory and repository built by hand.
   */
  public static CommonPushService provideCommonPushService(SdkModule module, PushServiceFactory pushServiceFactory,
      PushRegistrationRepository registrationRepository) {
    // The service from the module goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createCommonPushService(pushServiceFactory, registrationRepository));
  }
}
