package custommap;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.CustomMapRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.download.AttachmentDownloader;
import app.indoor.LocationProviderResolver;
import app.indoor.PerformanceTraceTracker;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Builds the view model through its constructor, then sets six members through
 * AttachmentViewModel_MembersInjector on every get().
 */
public final class AppDependenciesFactory implements Factory<CustomMapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> mobileSkyProvider;

  private final Provider<ManagedLinkHandler> utilsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> navigationProvider;

  private final Provider<FavoritesManager> settingsProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<EmptyStateCache> cacheProvider;

  private final Provider<WriteBackActionBuilder> sessionProvider;

  private final Provider<LocationProviderResolver> dataProvider;

  private final Provider<MapFocusController> viewModelProvider;

  private final Provider<CustomMapRepository> storeProvider;

  private final Provider<MapEventTracker> eventProvider;

  private final Provider<PerformanceTraceTracker> configProvider;

  private final Provider<SessionGateway> loggerProvider;

  private final Provider<AttachmentDownloader> authProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> syncProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> offlineProvider;

  private final Provider<OfflineModeController> mobileSkyExtraProvider;

  /**
   * Parameter order must match create and the positions used in get. Two parameters share the type
   * OfflineModeController and can be swapped without a compile error.
   */
  public AppDependenciesFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> mobileSkyProvider,
      Provider<ManagedLinkHandler> utilsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> navigationProvider,
      Provider<FavoritesManager> settingsProvider,
      Provider<AnalyticsTracker2> analyticsProvider, Provider<EmptyStateCache> cacheProvider,
      Provider<WriteBackActionBuilder> sessionProvider,
      Provider<LocationProviderResolver> dataProvider,
      Provider<MapFocusController> viewModelProvider,
      Provider<CustomMapRepository> storeProvider, Provider<MapEventTracker> eventProvider,
      Provider<PerformanceTraceTracker> configProvider, Provider<SessionGateway> loggerProvider,
      Provider<AttachmentDownloader> authProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> syncProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> offlineProvider,
      Provider<OfflineModeController> mobileSkyExtraProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.mobileSkyProvider = mobileSkyProvider;
    this.utilsProvider = utilsProvider;
    this.propertiesProvider = propertiesProvider;
    this.navigationProvider = navigationProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.viewModelProvider = viewModelProvider;
    this.storeProvider = storeProvider;
    this.eventProvider = eventProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.authProvider = authProvider;
    this.fileProvider = fileProvider;
    this.syncProvider = syncProvider;
    this.storageProvider = storageProvider;
    this.offlineProvider = offlineProvider;
    this.mobileSkyExtraProvider = mobileSkyExtraProvider;
  }

  @Override
  public CustomMapViewModel get() {
    // properties, analytics and cache are passed as Providers, not values. Every other dependency
    // is resolved once per call.
    CustomMapViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), sdkProvider.get(), mobileSkyProvider.get(), utilsProvider.get(), propertiesProvider, navigationProvider.get(), settingsProvider.get(), analyticsProvider, cacheProvider, sessionProvider.get(), dataProvider.get(), viewModelProvider.get(), storeProvider.get(), eventProvider.get(), configProvider.get(), loggerProvider.get());
    // These setters run after the constructor returns, so the view model's constructor cannot see
    // these six values.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, authProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, syncProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, offlineProvider.get());
    // This provider is separate from mobileSkyProvider. Whether both yield the same instance
    // depends on their bindings.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, mobileSkyExtraProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call. No shared instance is kept.
   */
  public static AppDependenciesFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> mobileSkyProvider,
      Provider<ManagedLinkHandler> utilsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> navigationProvider,
      Provider<FavoritesManager> settingsProvider,
      Provider<AnalyticsTracker2> analyticsProvider, Provider<EmptyStateCache> cacheProvider,
      Provider<WriteBackActionBuilder> sessionProvider,
      Provider<LocationProviderResolver> dataProvider,
      Provider<MapFocusController> viewModelProvider,
      Provider<CustomMapRepository> storeProvider, Provider<MapEventTracker> eventProvider,
      Provider<PerformanceTraceTracker> configProvider, Provider<SessionGateway> loggerProvider,
      Provider<AttachmentDownloader> authProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> syncProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> offlineProvider,
      Provider<OfflineModeController> mobileSkyExtraProvider) {
    return new AppDependenciesFactory(applicationProvider, documentRepositoryProvider, sdkProvider, mobileSkyProvider, utilsProvider, propertiesProvider, navigationProvider, settingsProvider, analyticsProvider, cacheProvider, sessionProvider, dataProvider, viewModelProvider, storeProvider, eventProvider, configProvider, loggerProvider, authProvider, fileProvider, syncProvider, storageProvider, offlineProvider, mobileSkyExtraProvider);
  }

  /**
   * Covers only the constructor arguments. An instance from here has none of the six injected
   * members set.
   */
  public static CustomMapViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController mobileSky, ManagedLinkHandler utils,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository navigation,
      FavoritesManager settings, Provider<AnalyticsTracker2> analytics,
      Provider<EmptyStateCache> cache, WriteBackActionBuilder session,
      LocationProviderResolver data, MapFocusController viewModel,
      CustomMapRepository store, MapEventTracker event, PerformanceTraceTracker config,
      SessionGateway logger) {
    return new CustomMapViewModel(application, documentRepository, sdk, mobileSky, utils, properties, navigation, settings, analytics, cache, session, data, viewModel, store, event, config, logger);
  }
}
