package app.chart;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.storage.PreferenceProvider;

import app.performance.PerformanceTraceLogger;

/**
 * The field names do not match their
 * types: settingsProvider supplies the PreferenceProvider and storageProvider supplies the
 * PerformanceTraceLogger.
 */
public final class FavoritesManagerFactory implements Factory<FavoritesManager> {
  private final Provider<ServiceNow> serviceNowProvider;
  private final Provider<PreferenceProvider> settingsProvider;
  private final Provider<PerformanceTraceLogger> storageProvider;

  public FavoritesManagerFactory(Provider<ServiceNow> serviceNowProvider,
      Provider<PreferenceProvider> settingsProvider, Provider<PerformanceTraceLogger> storageProvider) {
    this.serviceNowProvider = serviceNowProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static FavoritesManagerFactory create(Provider<ServiceNow> serviceNowProvider,
      Provider<PreferenceProvider> settingsProvider, Provider<PerformanceTraceLogger> storageProvider) {
    return new FavoritesManagerFactory(serviceNowProvider, settingsProvider, storageProvider);
  }

  public static FavoritesManager newInstance(ServiceNow serviceNow, PreferenceProvider settings,
      PerformanceTraceLogger storage) {
    return new FavoritesManager(serviceNow, settings, storage);
  }

  @Override
  public FavoritesManager get() {
    // All three providers are resolved on every call, so each call builds a new FavoritesManager.
    return newInstance(serviceNowProvider.get(), settingsProvider.get(), storageProvider.get());
  }
}
