/*
 * Dagger factory that builds a FavoritesManager from three injected dependencies. The factory is
 * built either directly or through create, and get resolves each provider and passes the results
 * to newInstance. newInstance also lets a manager be built from values already in hand, with no
 * providers involved.
 */
package app.chart;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.storage.PreferenceProvider;

import app.performance.PerformanceTraceLogger;

public final class FavoritesManagerFactory implements Factory<FavoritesManager> {
  private final Provider<ServiceNow> serviceNowProvider;
  private final Provider<PreferenceProvider> preferenceProviderProvider;
  private final Provider<PerformanceTraceLogger> traceLoggerProvider;

  public FavoritesManagerFactory(Provider<ServiceNow> serviceNowProvider,
      Provider<PreferenceProvider> preferenceProviderProvider, Provider<PerformanceTraceLogger> traceLoggerProvider) {
    this.serviceNowProvider = serviceNowProvider;
    this.preferenceProviderProvider = preferenceProviderProvider;
    this.traceLoggerProvider = traceLoggerProvider;
  }

  /**
   * A static entry point that only wraps the constructor; it resolves no provider.
   */
  public static FavoritesManagerFactory create(Provider<ServiceNow> serviceNowProvider,
      Provider<PreferenceProvider> preferenceProviderProvider, Provider<PerformanceTraceLogger> traceLoggerProvider) {
    return new FavoritesManagerFactory(serviceNowProvider, preferenceProviderProvider, traceLoggerProvider);
  }

  /**
   * The single place where the constructor is called, shared by get and by callers that already
   * hold the values.
   */
  public static FavoritesManager newInstance(ServiceNow serviceNow, PreferenceProvider preferenceProvider,
      PerformanceTraceLogger traceLogger) {
    return new FavoritesManager(serviceNow, preferenceProvider, traceLogger);
  }

  @Override
  public FavoritesManager get() {
    // All three providers are resolved on every call, so each call builds a new FavoritesManager.
    return newInstance(serviceNowProvider.get(), preferenceProviderProvider.get(), traceLoggerProvider.get());
  }
}
