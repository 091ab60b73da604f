package app.velvirex;

import android.app.Application;

import app.chart.EmptyStateCache;
import app.chart.ChartReportRepository;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import app.download.AttachmentDownloader;

import dagger.internal.Factory;

import app.module.AttachmentUploader;

import java.io.File;

import app.notify.SessionGateway;

import app.binding.AttachmentOptionsController;

import app.support.NetworkMonitor;

import javax.inject.Provider;

import app.performance.PerformanceTraceLogger;

/**
 * Builds an ItemSectionsViewModel in two phases. Thirteen dependencies go through the constructor,
 * then six more are set by member injection on the finished instance.
 */
public final class HomeFactory implements Factory<ItemSectionsViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<ServiceNow> sdkClient;

  private final Provider<OfflineModeController> sessionSettings;

  private final Provider<ManagedLinkHandler> fileHelper;

  private final Provider<PerformanceTraceLogger> networkMonitor;

  private final Provider<AnalyticsTracker2> analyticsTracker;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> preferences;

  private final Provider<AnalyticsManager> eventTracker;

  private final Provider<EmptyStateCache> dataStore;

  private final Provider<NetworkMonitor> dispatcher;

  private final Provider<SessionGateway> cacheConfig;

  /**
   * The six providers from logger through appSettings are used only for member injection after
   * construction, never passed to the constructor.
   */
  private final Provider<AttachmentDownloader> logger;

  private final Provider<File> cacheDir;

  private final Provider<AttachmentOptionsController> networkClient;

  private final Provider<FileStorage> storage;

  private final Provider<AttachmentUploader> imageLoader;

  /**
   * Has the same type as sessionSettings but is a separate provider. It feeds only setEnvironment.
   */
  private final Provider<OfflineModeController> appSettings;

  /**
   * Only stores the providers. No get() is called until this factory's own get().
   */
  public HomeFactory(
      Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<ServiceNow> sdkClient,
      Provider<OfflineModeController> sessionSettings,
      Provider<ManagedLinkHandler> fileHelper,
      Provider<PerformanceTraceLogger> networkMonitor,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> preferences,
      Provider<AnalyticsManager> eventTracker,
      Provider<EmptyStateCache> dataStore,
      Provider<NetworkMonitor> dispatcher,
      Provider<SessionGateway> cacheConfig,
      Provider<AttachmentDownloader> logger,
      Provider<File> cacheDir,
      Provider<AttachmentOptionsController> networkClient,
      Provider<FileStorage> storage,
      Provider<AttachmentUploader> imageLoader,
      Provider<OfflineModeController> appSettings) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdkClient = sdkClient;
    this.sessionSettings = sessionSettings;
    this.fileHelper = fileHelper;
    this.networkMonitor = networkMonitor;
    this.analyticsTracker = analyticsTracker;
    this.propertiesProvider = propertiesProvider;
    this.preferences = preferences;
    this.eventTracker = eventTracker;
    this.dataStore = dataStore;
    this.dispatcher = dispatcher;
    this.cacheConfig = cacheConfig;
    this.logger = logger;
    this.cacheDir = cacheDir;
    this.networkClient = networkClient;
    this.storage = storage;
    this.imageLoader = imageLoader;
    this.appSettings = appSettings;
  }

  public static HomeFactory create(
      Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<ServiceNow> sdkClient,
      Provider<OfflineModeController> sessionSettings,
      Provider<ManagedLinkHandler> fileHelper,
      Provider<PerformanceTraceLogger> networkMonitor,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> preferences,
      Provider<AnalyticsManager> eventTracker,
      Provider<EmptyStateCache> dataStore,
      Provider<NetworkMonitor> dispatcher,
      Provider<SessionGateway> cacheConfig,
      Provider<AttachmentDownloader> logger,
      Provider<File> cacheDir,
      Provider<AttachmentOptionsController> networkClient,
      Provider<FileStorage> storage,
      Provider<AttachmentUploader> imageLoader,
      Provider<OfflineModeController> appSettings) {
    // Must pass the nineteen providers in the constructor's order. Swapping two of equal type,
    // such as the two OfflineModeController providers, still compiles but wires them wrongly.
    return new HomeFactory(
        application,
        documentRepository,
        sdkClient,
        sessionSettings,
        fileHelper,
        networkMonitor,
        analyticsTracker,
        propertiesProvider,
        preferences,
        eventTracker,
        dataStore,
        dispatcher,
        cacheConfig,
        logger,
        cacheDir,
        networkClient,
        storage,
        imageLoader,
        appSettings);
  }

  /**
   * analyticsTracker, propertiesProvider and dataStore are passed as Providers, not values, so the
   * view model decides when or whether to resolve them. The other ten arrive already resolved.
   */
  public static ItemSectionsViewModel newInstance(
      Application application,
      DocumentRepository documentRepository,
      ServiceNow sdkClient,
      OfflineModeController sessionSettings,
      ManagedLinkHandler fileHelper,
      PerformanceTraceLogger networkMonitor,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      ChartReportRepository preferences,
      AnalyticsManager eventTracker,
      Provider<EmptyStateCache> dataStore,
      NetworkMonitor dispatcher,
      SessionGateway cacheConfig) {
    return new ItemSectionsViewModel(
        application,
        documentRepository,
        sdkClient,
        sessionSettings,
        fileHelper,
        networkMonitor,
        analyticsTracker,
        propertiesProvider,
        preferences,
        eventTracker,
        dataStore,
        dispatcher,
        cacheConfig);
  }

  /**
   * Every call creates a new view model and calls get() once on sixteen providers. The three lazy
   * providers are passed unresolved.
   */
  @Override
  public ItemSectionsViewModel get() {
    ItemSectionsViewModel instance =
        newInstance(
            application.get(),
            documentRepository.get(),
            sdkClient.get(),
            sessionSettings.get(),
            fileHelper.get(),
            networkMonitor.get(),
            analyticsTracker,
            propertiesProvider,
            preferences.get(),
            eventTracker.get(),
            dataStore,
            dispatcher.get(),
            cacheConfig.get());
    // These setters run after the constructor returns, so the six members are not set by this
    // factory while the constructor runs. The constructor must not rely on them.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, logger.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(
        instance, networkClient.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, imageLoader.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, appSettings.get());
    return instance;
  }
}
