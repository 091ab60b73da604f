/*
 * Supplies the OkHttp ConnectionSpec list that NetworkClientFactory.createConnectionSpecs
 * produces; get forwards the held module to the static provideConnectionSpecs.
 */
package app.di4;

import java.util.List;

import dagger.internal.Factory;

/**
 * Exposes the module's connection spec list, used as an HttpClientFactory input.
 */
public final class ConnectionSpecsFactory implements Factory<List<okhttp3.ConnectionSpec>> {
  private final NetworkClientFactory module;

  public ConnectionSpecsFactory(NetworkClientFactory module) {
    this.module = module;
  }

  @Override
  public List<okhttp3.ConnectionSpec> get() {
    // No caching here, so every get calls createConnectionSpecs again.
    return provideConnectionSpecs(module);
  }

  public static ConnectionSpecsFactory create(NetworkClientFactory module) {
    return new ConnectionSpecsFactory(module);
  }

  public static List<okhttp3.ConnectionSpec> provideConnectionSpecs(NetworkClientFactory module) {
    // Unlike the other factories here, the result skips Preconditions.checkNotNullFromProvides and is returned exactly as
    // the module gives it.
    return module.createConnectionSpecs();
  }
}
