package app.api;

import com.google.gson.f_2;
import com.zennetec.sdk.ConnectivityMonitor;

import app.main.EventListener;
import app.support.JsonFileReader;

/**
 * Supplies ApiProvider instances, resolving every dependency anew on each get().
 */
public final class ApiProviderFactory implements fg.e_2<ApiProvider> {
  private final sh.a_2<ConnectivityMonitor> configProvider;

  private final sh.a_2<f_2> gsonProvider;

  private final sh.a_2<jj.a0_2> clientProvider;

  private final sh.a_2<JsonFileReader> factoryProvider;

  private final sh.a_2<EventListener> helperProvider;

  public ApiProviderFactory(sh.a_2<ConnectivityMonitor> configProvider,
      sh.a_2<f_2> gsonProvider, sh.a_2<jj.a0_2> clientProvider,
      sh.a_2<JsonFileReader> factoryProvider, sh.a_2<EventListener> helperProvider) {
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
    this.helperProvider = helperProvider;
  }

  public static ApiProviderFactory create(sh.a_2<ConnectivityMonitor> configProvider,
      sh.a_2<f_2> gsonProvider, sh.a_2<jj.a0_2> clientProvider,
      sh.a_2<JsonFileReader> factoryProvider, sh.a_2<EventListener> helperProvider) {
    return new ApiProviderFactory(configProvider, gsonProvider, clientProvider, factoryProvider, helperProvider);
  }

  public static ApiProvider newInstance(ConnectivityMonitor configProvider, f_2 gson, jj.a0_2 client,
      JsonFileReader jsonFileReader, EventListener helper) {
    return new ApiProvider(configProvider, gson, client, jsonFileReader, helper);
  }

  @Override
  public ApiProvider get() {
    // Each call builds a new ApiProvider, and each one then builds its own service on get().
    return newInstance(configProvider.get(), gsonProvider.get(), clientProvider.get(), factoryProvider.get(), helperProvider.get());
  }
}
