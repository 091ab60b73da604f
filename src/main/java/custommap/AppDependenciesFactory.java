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

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<ManagedLinkHandler> linkHandlerProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<EmptyStateCache> emptyStateCacheProvider;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final Provider<LocationProviderResolver> locationProviderResolverProvider;

  private final Provider<MapFocusController> mapFocusControllerProvider;

  private final Provider<CustomMapRepository> customMapRepositoryProvider;

  private final Provider<MapEventTracker> mapEventTrackerProvider;

  private final Provider<PerformanceTraceTracker> performanceTraceTrackerProvider;

  private final Provider<SessionGateway> sessionGatewayProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<OfflineModeController> environmentProvider;

  /**
   * Parameter order must match create and the positions used in get. Two parameters share the type
   * OfflineModeController and can be swapped without a compile error.
   */
  public AppDependenciesFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AnalyticsTracker2> analyticsProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<LocationProviderResolver> locationProviderResolverProvider,
      Provider<MapFocusController> mapFocusControllerProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider, Provider<MapEventTracker> mapEventTrackerProvider,
      Provider<PerformanceTraceTracker> performanceTraceTrackerProvider, Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.propertiesProvider = propertiesProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.emptyStateCacheProvider = emptyStateCacheProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.locationProviderResolverProvider = locationProviderResolverProvider;
    this.mapFocusControllerProvider = mapFocusControllerProvider;
    this.customMapRepositoryProvider = customMapRepositoryProvider;
    this.mapEventTrackerProvider = mapEventTrackerProvider;
    this.performanceTraceTrackerProvider = performanceTraceTrackerProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsProvider = attachmentOptionsProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CustomMapViewModel get() {
    // properties, analytics and emptyStateCache are passed as Providers, not values. Every other dependency
    // is resolved once per call.
    CustomMapViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), sdkProvider.get(), offlineModeControllerProvider.get(), linkHandlerProvider.get(), propertiesProvider, chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), analyticsProvider, emptyStateCacheProvider, writeBackActionBuilderProvider.get(), locationProviderResolverProvider.get(), mapFocusControllerProvider.get(), customMapRepositoryProvider.get(), mapEventTrackerProvider.get(), performanceTraceTrackerProvider.get(), sessionGatewayProvider.get());
    // These setters run after the constructor returns, so the view model's constructor cannot see
    // these six values.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
    // This provider is separate from offlineModeControllerProvider. Whether both yield the same instance
    // depends on their bindings.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call. No shared instance is kept.
   */
  public static AppDependenciesFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AnalyticsTracker2> analyticsProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<LocationProviderResolver> locationProviderResolverProvider,
      Provider<MapFocusController> mapFocusControllerProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider, Provider<MapEventTracker> mapEventTrackerProvider,
      Provider<PerformanceTraceTracker> performanceTraceTrackerProvider, Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    return new AppDependenciesFactory(applicationProvider, documentRepositoryProvider, sdkProvider, offlineModeControllerProvider, linkHandlerProvider, propertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider, analyticsProvider, emptyStateCacheProvider, writeBackActionBuilderProvider, locationProviderResolverProvider, mapFocusControllerProvider, customMapRepositoryProvider, mapEventTrackerProvider, performanceTraceTrackerProvider, sessionGatewayProvider, attachmentDownloaderProvider, fileProvider, attachmentOptionsProvider, storageProvider, attachmentUploaderProvider, environmentProvider);
  }

  /**
   * Covers only the constructor arguments. An instance from here has none of the six injected
   * members set.
   */
  public static CustomMapViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController offlineModeController, ManagedLinkHandler linkHandler,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager, Provider<AnalyticsTracker2> analytics,
      Provider<EmptyStateCache> emptyStateCache, WriteBackActionBuilder writeBackActionBuilder,
      LocationProviderResolver locationProviderResolver, MapFocusController mapFocusController,
      CustomMapRepository customMapRepository, MapEventTracker event, PerformanceTraceTracker performanceTraceTracker,
      SessionGateway sessionGateway) {
    return new CustomMapViewModel(application, documentRepository, sdk, offlineModeController, linkHandler, properties, chartReportRepository, favoritesManager, analytics, emptyStateCache, writeBackActionBuilder, locationProviderResolver, mapFocusController, customMapRepository, event, performanceTraceTracker, sessionGateway);
  }
}
