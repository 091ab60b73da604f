/*
 * Builds ItemSectionsViewModel instances for dependency injection. The constructor stores nineteen
 * providers. get() resolves ten of them, passes three through unresolved, and calls newInstance to
 * construct the view model. It then resolves the remaining six and writes their values into that
 * instance through AttachmentViewModel_MembersInjector setters, so construction must come before
 * member injection. create mirrors the constructor, while newInstance lets callers build the view
 * model from ready values without member injection. The factory caches nothing, and every get()
 * call produces a fresh view model.
 */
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

public final class HomeFactory implements Factory<ItemSectionsViewModel> {
  /**
   * Every provider field is assigned once in the constructor and never replaced. Each is queried
   * again on every get() call, so the provider's own scoping decides whether values are shared
   * between view models.
   */
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<ServiceNow> sdkClient;

  private final Provider<OfflineModeController> offlineModeController;

  private final Provider<ManagedLinkHandler> linkHandler;

  private final Provider<PerformanceTraceLogger> performanceTraceLogger;

  private final Provider<AnalyticsTracker2> analyticsTracker;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> chartReportRepository;

  private final Provider<AnalyticsManager> analyticsManager;

  private final Provider<EmptyStateCache> emptyStateCache;

  private final Provider<NetworkMonitor> networkMonitor;

  private final Provider<SessionGateway> sessionGateway;

  /**
   * The six providers from attachmentDownloader through environment are used only for member
   * injection after construction, never passed to the constructor.
   */
  private final Provider<AttachmentDownloader> attachmentDownloader;

  private final Provider<File> cacheDir;

  private final Provider<AttachmentOptionsController> attachmentOptions;

  private final Provider<FileStorage> storage;

  private final Provider<AttachmentUploader> attachmentUploader;

  /**
   * Has the same type as offlineModeController but is a separate provider. It feeds only
   * setEnvironment.
   */
  private final Provider<OfflineModeController> environment;

  /**
   * Only stores the providers and calls none of them, so creating the factory resolves no
   * dependency.
   */
  public HomeFactory(
      Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<ServiceNow> sdkClient,
      Provider<OfflineModeController> offlineModeController,
      Provider<ManagedLinkHandler> linkHandler,
      Provider<PerformanceTraceLogger> performanceTraceLogger,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepository,
      Provider<AnalyticsManager> analyticsManager,
      Provider<EmptyStateCache> emptyStateCache,
      Provider<NetworkMonitor> networkMonitor,
      Provider<SessionGateway> sessionGateway,
      Provider<AttachmentDownloader> attachmentDownloader,
      Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions,
      Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeController> environment) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdkClient = sdkClient;
    this.offlineModeController = offlineModeController;
    this.linkHandler = linkHandler;
    this.performanceTraceLogger = performanceTraceLogger;
    this.analyticsTracker = analyticsTracker;
    this.propertiesProvider = propertiesProvider;
    this.chartReportRepository = chartReportRepository;
    this.analyticsManager = analyticsManager;
    this.emptyStateCache = emptyStateCache;
    this.networkMonitor = networkMonitor;
    this.sessionGateway = sessionGateway;
    this.attachmentDownloader = attachmentDownloader;
    this.cacheDir = cacheDir;
    this.attachmentOptions = attachmentOptions;
    this.storage = storage;
    this.attachmentUploader = attachmentUploader;
    this.environment = environment;
  }

  /**
   * Takes the same parameters in the same order as the constructor. The order matters because
   * several parameters share a type, such as the two OfflineModeController providers, and swapping
   * them would still compile.
   */
  public static HomeFactory create(
      Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<ServiceNow> sdkClient,
      Provider<OfflineModeController> offlineModeController,
      Provider<ManagedLinkHandler> linkHandler,
      Provider<PerformanceTraceLogger> performanceTraceLogger,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepository,
      Provider<AnalyticsManager> analyticsManager,
      Provider<EmptyStateCache> emptyStateCache,
      Provider<NetworkMonitor> networkMonitor,
      Provider<SessionGateway> sessionGateway,
      Provider<AttachmentDownloader> attachmentDownloader,
      Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions,
      Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeController> environment) {
    return new HomeFactory(
        application,
        documentRepository,
        sdkClient,
        offlineModeController,
        linkHandler,
        performanceTraceLogger,
        analyticsTracker,
        propertiesProvider,
        chartReportRepository,
        analyticsManager,
        emptyStateCache,
        networkMonitor,
        sessionGateway,
        attachmentDownloader,
        cacheDir,
        attachmentOptions,
        storage,
        attachmentUploader,
        environment);
  }

  /**
   * analyticsTracker, propertiesProvider and emptyStateCache are passed as Providers, not values,
   * so the view model decides when or whether to resolve them. The other ten arrive already
   * resolved.
   */
  public static ItemSectionsViewModel newInstance(
      Application application,
      DocumentRepository documentRepository,
      ServiceNow sdkClient,
      OfflineModeController offlineModeController,
      ManagedLinkHandler linkHandler,
      PerformanceTraceLogger performanceTraceLogger,
      Provider<AnalyticsTracker2> analyticsTracker,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      ChartReportRepository chartReportRepository,
      AnalyticsManager analyticsManager,
      Provider<EmptyStateCache> emptyStateCache,
      NetworkMonitor networkMonitor,
      SessionGateway sessionGateway) {
    // Performs no member injection. An instance built here lacks the six attachment members that
    // get() sets afterwards.
    return new ItemSectionsViewModel(
        application,
        documentRepository,
        sdkClient,
        offlineModeController,
        linkHandler,
        performanceTraceLogger,
        analyticsTracker,
        propertiesProvider,
        chartReportRepository,
        analyticsManager,
        emptyStateCache,
        networkMonitor,
        sessionGateway);
  }

  @Override
  public ItemSectionsViewModel get() {
    // Resolves the ten value arguments in parameter order, querying the providers anew on each
    // get() call. The three Provider-typed arguments are the factory's own provider objects,
    // passed through as they are.
    ItemSectionsViewModel instance =
        newInstance(
            application.get(),
            documentRepository.get(),
            sdkClient.get(),
            offlineModeController.get(),
            linkHandler.get(),
            performanceTraceLogger.get(),
            analyticsTracker,
            propertiesProvider,
            chartReportRepository.get(),
            analyticsManager.get(),
            emptyStateCache,
            networkMonitor.get(),
            sessionGateway.get());
    // These setters run only after the view model's constructor has returned, so that constructor
    // cannot rely on any of the six values. Each provider here is resolved once per get() call.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloader.get());
    // The File supplied by cacheDir is what setAttachmentFile receives.
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(
        instance, attachmentOptions.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploader.get());
    // This setter is fed by the environment provider, not by offlineModeController. The view model
    // can therefore hold two different controller objects when the two providers yield different
    // ones.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environment.get());
    // Returned only after all six setters have run, so callers of get() receive a fully injected
    // view model.
    return instance;
  }
}
