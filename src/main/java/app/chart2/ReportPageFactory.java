/*
 * Builds a ChartViewModel in two steps: first the constructor, then a set of attachment-related
 * members set afterwards. Each dependency is held as a Provider and only resolved when get() runs.
 * Most providers are resolved into instances for the constructor. The analytics, properties and
 * empty-state providers are instead passed through unresolved, so the view model decides when to
 * read them. The six attachment dependencies are resolved after construction and set through
 * AttachmentViewModel_MembersInjector. Because of this split, callers that need a fully set-up
 * view model must use get(), not newInstance.
 */
package app.chart2;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;
import app.performance.PerformanceTraceLogger;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/** Builds {@link ChartViewModel} instances with injected report dependencies. */
public final class ReportPageFactory implements Factory<ChartViewModel> {
  /**
   * The providers from here through storageProvider feed the constructor arguments, in the same
   * order as newInstance. None of them is resolved until get().
   */
  private final Provider<Application> applicationProvider;
  private final Provider<DocumentRepository> documentRepositoryProvider;
  private final Provider<ServiceNow> sdkProvider;
  private final Provider<OfflineModeController> offlineModeControllerProvider;
  private final Provider<ManagedLinkHandler> linkHandlerProvider;
  private final Provider<AnalyticsTracker2> analyticsProvider;
  private final Provider<ServerPropertiesPreferences> propertiesProvider;
  private final Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;
  private final Provider<ChartReportRepository> chartReportRepositoryProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider;
  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;
  private final Provider<EmptyStateCache> emptyStateCacheProvider;
  private final Provider<SessionGateway> sessionGatewayProvider;
  /**
   * This provider and the next four, plus environmentProvider, are used only after construction,
   * to set the attachment members on the new instance.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;
  private final Provider<File> fileProvider;
  private final Provider<AttachmentOptionsController> attachmentOptionsProvider;
  private final Provider<FileStorage> storageProvider;
  private final Provider<AttachmentUploader> attachmentUploaderProvider;
  /**
   * This is a second, separate OfflineModeController provider. It feeds setEnvironment after
   * construction, while offlineModeControllerProvider feeds the constructor, so the two may yield
   * different instances.
   */
  private final Provider<OfflineModeController> environmentProvider;

  /**
   * Only stores the twenty providers and calls none of them, so building the factory never creates
   * a dependency.
   */
  public ReportPageFactory(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.chartAccessibilityPrefsProvider = chartAccessibilityPrefsProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.emptyStateCacheProvider = emptyStateCacheProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsProvider = attachmentOptionsProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Static entry point with the same parameter list and order as the constructor. The two must
   * stay in step when a dependency is added.
   */
  public static ReportPageFactory create(
      Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    return new ReportPageFactory(
        applicationProvider,
        documentRepositoryProvider,
        sdkProvider,
        offlineModeControllerProvider,
        linkHandlerProvider,
        analyticsProvider,
        propertiesProvider,
        performanceTraceLoggerProvider,
        chartReportRepositoryProvider,
        favoritesManagerProvider,
        chartAccessibilityPrefsProvider,
        writeBackActionBuilderProvider,
        emptyStateCacheProvider,
        sessionGatewayProvider,
        attachmentDownloaderProvider,
        fileProvider,
        attachmentOptionsProvider,
        storageProvider,
        attachmentUploaderProvider,
        environmentProvider);
  }

  /**
   * Builds the view model from resolved values, except for analytics, properties and
   * emptyStateCache, which stay Providers. It sets no attachment members, so a view model built
   * here alone lacks everything that get() sets afterwards.
   */
  public static ChartViewModel newInstance(
      Application application,
      DocumentRepository documentRepository,
      ServiceNow sdk,
      OfflineModeController offlineModeController,
      ManagedLinkHandler linkHandler,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties,
      PerformanceTraceLogger performanceTraceLogger,
      ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager,
      ChartAccessibilityPrefs chartAccessibilityPrefs,
      WriteBackActionBuilder writeBackActionBuilder,
      Provider<EmptyStateCache> emptyStateCache,
      SessionGateway sessionGateway) {
    return new ChartViewModel(
        application,
        documentRepository,
        sdk,
        offlineModeController,
        linkHandler,
        analytics,
        properties,
        performanceTraceLogger,
        chartReportRepository,
        favoritesManager,
        chartAccessibilityPrefs,
        writeBackActionBuilder,
        emptyStateCache,
        sessionGateway);
  }

  @Override
  public ChartViewModel get() {
    // Each call builds a new view model and calls get() on seventeen of the twenty providers.
    // Whether those calls return shared or fresh objects depends on how each provider is bound.
    ChartViewModel instance =
        newInstance(
            applicationProvider.get(),
            documentRepositoryProvider.get(),
            sdkProvider.get(),
            offlineModeControllerProvider.get(),
            linkHandlerProvider.get(),
            analyticsProvider,
            propertiesProvider,
            performanceTraceLoggerProvider.get(),
            chartReportRepositoryProvider.get(),
            favoritesManagerProvider.get(),
            chartAccessibilityPrefsProvider.get(),
            writeBackActionBuilderProvider.get(),
            emptyStateCacheProvider,
            sessionGatewayProvider.get());
    // The setters need an existing instance, so they must run after construction. Each one writes
    // a separate member, so their order among themselves does not matter.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentDownloader(
        instance, attachmentDownloaderProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentFile(instance, fileProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentOptions(instance, attachmentOptionsProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setSecureStorage(instance, storageProvider.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setAttachmentUploader(instance, attachmentUploaderProvider.get());
    // Uses environmentProvider, not offlineModeControllerProvider, so this member and the
    // constructor argument may be different objects.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector
        .setEnvironment(instance, environmentProvider.get());
    // The view model is returned only after all six setters have run.
    return instance;
  }
}
