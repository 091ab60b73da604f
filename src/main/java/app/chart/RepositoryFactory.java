/*
 * Builds ApplicationRepository instances for Dagger and holds one Provider for each constructor
 * dependency. The constructor or create captures the eight providers. Each get() call resolves
 * five of them at once and hands the other three to the repository unresolved, so those values are
 * fetched only when the repository asks for them. newInstance is the shared construction path, and
 * callers that already hold the resolved values can use it directly.
 */
package app.chart;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.settings.SettingsUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ApplicationRepository> {
  /**
   * Providers are stored exactly as given and none is called until get() runs, so building the
   * factory resolves no dependency.
   */
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<ServiceNow> sdkProvider;
  private final Provider<OfflineManager> offlineProvider;
  private final Provider<OfflineModeController> offlineModeControllerProvider;
  private final Provider<DocumentRepository> repositoryProvider;
  private final Provider<ApiVersion> apiVersionProvider;
  private final Provider<ServerPropertiesPreferences> propertiesProvider;
  private final Provider<SettingsUpdater> settingsUpdaterProvider;

  public RepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<ServiceNow> sdkProvider, Provider<OfflineManager> offlineProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<ApiVersion> apiVersionProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<SettingsUpdater> settingsUpdaterProvider) {
    this.databaseProvider = databaseProvider;
    this.sdkProvider = sdkProvider;
    this.offlineProvider = offlineProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiVersionProvider = apiVersionProvider;
    this.propertiesProvider = propertiesProvider;
    this.settingsUpdaterProvider = settingsUpdaterProvider;
  }

  /**
   * Static entry point equal to calling the constructor; it adds no checks or caching, so every
   * call yields a separate factory.
   */
  public static RepositoryFactory create(Provider<AppDatabase> databaseProvider,
      Provider<ServiceNow> sdkProvider, Provider<OfflineManager> offlineProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<ApiVersion> apiVersionProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<SettingsUpdater> settingsUpdaterProvider) {
    return new RepositoryFactory(databaseProvider, sdkProvider, offlineProvider, offlineModeControllerProvider, repositoryProvider, apiVersionProvider, propertiesProvider, settingsUpdaterProvider);
  }

  /**
   * Takes the database, SDK, offline mode controller, document repository and settings updater as
   * resolved values, but the offline manager, API version and server properties as providers,
   * matching ApplicationRepository's constructor.
   */
  public static ApplicationRepository newInstance(AppDatabase database, ServiceNow sdk,
      Provider<OfflineManager> offlineProvider, OfflineModeController offlineModeController,
      DocumentRepository repository, Provider<ApiVersion> apiVersionProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider, SettingsUpdater settingsUpdater) {
    return new ApplicationRepository(database, sdk, offlineProvider, offlineModeController, repository, apiVersionProvider, propertiesProvider, settingsUpdater);
  }

  @Override
  public ApplicationRepository get() {
    // Each call constructs a new ApplicationRepository; whether the dependencies are shared
    // between calls depends on what the providers return. The three providers passed through
    // unwrapped leave their get() calls to the repository.
    return newInstance(databaseProvider.get(), sdkProvider.get(), offlineProvider, offlineModeControllerProvider.get(), repositoryProvider.get(), apiVersionProvider, propertiesProvider, settingsUpdaterProvider.get());
  }
}
