package app.di4;

import java.util.List;

import dagger.internal.Factory;

/**
 * Exposes the module's interceptor list, used as an HttpClientFactory input.
 */
public final class InterceptorListFactory implements Factory<List<okhttp3.Interceptor>> {
  private final AppseePreferences module;

  public InterceptorListFactory(AppseePreferences module) {
    this.module = module;
  }

  @Override
  public List<okhttp3.Interceptor> get() {
    return provideInterceptors(module);
  }

  public static InterceptorListFactory create(AppseePreferences module) {
    return new InterceptorListFactory(module);
  }

  public static List<okhttp3.Interceptor> provideInterceptors(AppseePreferences module) {
    // Unlike the other factories here, the result skips Preconditions.checkNotNullFromProvides and is returned exactly as
    // the module gives it.
    return module.interceptors();
  }
}
