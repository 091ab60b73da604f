package app.di4;

import java.util.List;

import dagger.internal.Factory;

/**
 * Exposes the module's interceptor list, used as an HttpClientFactory input.
 */
public final class InterceptorListFactory implements Factory<List<okhttp3.ConnectionSpec>> {
  private final NetworkClientFactory module;

  public InterceptorListFactory(NetworkClientFactory module) {
    this.module = module;
  }

  @Override
  public List<okhttp3.ConnectionSpec> get() {
    return provideInterceptors(module);
  }

  public static InterceptorListFactory create(NetworkClientFactory module) {
    return new InterceptorListFactory(module);
  }

  public static List<okhttp3.ConnectionSpec> provideInterceptors(NetworkClientFactory module) {
    // Unlike the other factories here, the result skips Preconditions.checkNotNullFromProvides and is returned exactly as
    // the module gives it.
    return module.createConnectionSpecs();
  }
}
