/*
 * Dagger factory that builds ApiProvider from five injection providers. create() only stores the
 * providers and resolves nothing. get() asks every provider for its value on each call and passes
 * the values to newInstance, which can also be called directly with ready-made values to reach the
 * package-private constructor.
 */
package app.api;

import com.google.gson.Gson;
import com.zennetec.sdk.ConnectivityMonitor;

import app.main.EventListener;
import app.support.JsonFileReader;

public final class ApiProviderFactory implements dagger.internal.Factory<ApiProvider> {
  /**
   * Providers are held instead of values so that each get() resolves its dependencies afresh.
   * Whether that yields new or shared objects depends on how each binding is scoped.
   */
  private final javax.inject.Provider<ConnectivityMonitor> configProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  private final javax.inject.Provider<JsonFileReader> jsonFileReaderProvider;

  private final javax.inject.Provider<EventListener> helperProvider;

  public ApiProviderFactory(javax.inject.Provider<ConnectivityMonitor> configProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
      javax.inject.Provider<JsonFileReader> jsonFileReaderProvider, javax.inject.Provider<EventListener> helperProvider) {
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.jsonFileReaderProvider = jsonFileReaderProvider;
    this.helperProvider = helperProvider;
  }

  public static ApiProviderFactory create(javax.inject.Provider<ConnectivityMonitor> configProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
      javax.inject.Provider<JsonFileReader> jsonFileReaderProvider, javax.inject.Provider<EventListener> helperProvider) {
    return new ApiProviderFactory(configProvider, gsonProvider, clientProvider, jsonFileReaderProvider, helperProvider);
  }

  public static ApiProvider newInstance(ConnectivityMonitor configProvider, Gson gson, okhttp3.OkHttpClient client,
      JsonFileReader jsonFileReader, EventListener helper) {
    return new ApiProvider(configProvider, gson, client, jsonFileReader, helper);
  }

  /**
   * Returns a new ApiProvider on every call. Each ApiProvider.get() in turn builds its own
   * Retrofit service, so nothing is cached at either level here.
   */
  @Override
  public ApiProvider get() {
    return newInstance(configProvider.get(), gsonProvider.get(), clientProvider.get(), jsonFileReaderProvider.get(), helperProvider.get());
  }
}
