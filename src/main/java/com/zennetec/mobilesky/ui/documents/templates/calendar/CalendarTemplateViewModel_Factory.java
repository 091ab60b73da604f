/*
 * Builds CalendarTemplateViewModel instances from nineteen providers. get() resolves the first
 * twelve, except three that are passed on as Providers, into the constructor through newInstance.
 * It then writes six attachment-related members through AttachmentViewModel_MembersInjector and
 * finally the PerformanceTraceLogger through CalendarTemplateViewModel_MembersInjector. Because
 * member injection follows construction, the view model's constructor and field initializers run
 * before any of these members are set. create() only wraps the providers and resolves nothing.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.download.AttachmentDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.module.AttachmentUploader;

import app.notify.SessionGateway;

import app.performance.PerformanceTraceLogger;

import app.rest.WriteBackActionBuilder;

import app.binding.AttachmentOptionsController;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import java.io.File;

public final class CalendarTemplateViewModel_Factory implements Factory<CalendarTemplateViewModel> {
  /**
   * The first twelve providers match the view model's constructor parameters in order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ManagedLinkHandler> linkHandlerProvider;

  /**
   * Passed to the constructor as a Provider rather than resolved, so a tracker is obtained only
   * when the view model calls get().
   */
  private final Provider<AnalyticsTracker2> analyticsProvider;

  /**
   * Also passed through as a Provider rather than a resolved value.
   */
  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  /**
   * Also passed through as a Provider, like the analytics and properties providers.
   */
  private final Provider<EmptyStateCache> emptyStateCacheProvider;

  private final Provider<SessionGateway> sessionGatewayProvider;

  /**
   * This and the next five providers are resolved only after construction and written through
   * AttachmentViewModel_MembersInjector.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * Has the same type as offlineModeControllerProvider but is resolved separately; whether both
   * give the same instance depends on how that type is bound.
   */
  private final Provider<OfflineModeController> environmentProvider;

  /**
   * Resolved last, for the field that the view model's navigation methods null-check.
   */
  private final Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;

  public CalendarTemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider,
      Provider<PerformanceTraceLogger> performanceTraceLoggerProvider) {
    // Only stores the providers; no get() is called until the factory's own get().
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sdkProvider = sdkProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.emptyStateCacheProvider = emptyStateCacheProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsProvider = attachmentOptionsProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
    this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
  }

  @Override
  public CalendarTemplateViewModel get() {
    // Every call builds a new view model and calls get() on each dependency that is not passed as
    // a Provider.
    CalendarTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkProvider.get(), offlineModeControllerProvider.get(), chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), linkHandlerProvider.get(), analyticsProvider, propertiesProvider, writeBackActionBuilderProvider.get(), emptyStateCacheProvider, sessionGatewayProvider.get());
    // Member injection starts here, after the constructor has already run.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    // The last injection step; until it runs, performanceTraceLogger is null.
    CalendarTemplateViewModel_MembersInjector.injectPerformanceTraceLogger(instance, performanceTraceLoggerProvider.get());
    return instance;
  }

  /**
   * Builds a factory from the providers without resolving any of them.
   */
  public static CalendarTemplateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider,
      Provider<PerformanceTraceLogger> performanceTraceLoggerProvider) {
    return new CalendarTemplateViewModel_Factory(applicationProvider, repositoryProvider, sdkProvider, offlineModeControllerProvider, chartReportRepositoryProvider, favoritesManagerProvider, linkHandlerProvider, analyticsProvider, propertiesProvider, writeBackActionBuilderProvider, emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, fileProvider, attachmentOptionsProvider, storageProvider, attachmentUploaderProvider, environmentProvider, performanceTraceLoggerProvider);
  }

  /**
   * Runs only the constructor, so a view model made here directly gets none of the member
   * injections done in get().
   */
  public static CalendarTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNow serviceNow,
      OfflineModeController loginController, ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager, ManagedLinkHandler linkHandler,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> serverProperties,
      WriteBackActionBuilder writeBackActionBuilder, Provider<EmptyStateCache> emptyStateCache,
      SessionGateway sessionGateway) {
    return new CalendarTemplateViewModel(application, documentRepository, serviceNow, loginController, chartReportRepository, favoritesManager, linkHandler, analytics, serverProperties, writeBackActionBuilder, emptyStateCache, sessionGateway);
  }
}
