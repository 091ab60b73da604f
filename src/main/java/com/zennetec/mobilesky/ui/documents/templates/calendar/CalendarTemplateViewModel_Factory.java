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

/**
 * Builds CalendarTemplateViewModel by resolving each provider on every get(). Each call makes a
 * new instance, not a shared one.
 */
public final class CalendarTemplateViewModel_Factory implements Factory<CalendarTemplateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<ServiceNow> dynamicMenuProvider;

  private final Provider<OfflineModeController> userProvider;

  private final Provider<ChartReportRepository> preferencesProvider;

  private final Provider<FavoritesManager> schedulerProvider;

  private final Provider<ManagedLinkHandler> networkProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<WriteBackActionBuilder> configProvider;

  private final Provider<EmptyStateCache> cacheProvider;

  private final Provider<SessionGateway> eventBusProvider;

  private final Provider<AttachmentDownloader> templateProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> downloadProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> localeProvider;

  private final Provider<OfflineModeController> sessionProvider;

  private final Provider<PerformanceTraceLogger> navigatorProvider;

  /**
   * Parameter order must match create() and the argument order inside get(). Both
   * OfflineModeController providers have the same type, so swapping them would still compile.
   */
  public CalendarTemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<ServiceNow> dynamicMenuProvider,
      Provider<OfflineModeController> userProvider,
      Provider<ChartReportRepository> preferencesProvider,
      Provider<FavoritesManager> schedulerProvider,
      Provider<ManagedLinkHandler> networkProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> configProvider, Provider<EmptyStateCache> cacheProvider,
      Provider<SessionGateway> eventBusProvider,
      Provider<AttachmentDownloader> templateProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> downloadProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> localeProvider,
      Provider<OfflineModeController> sessionProvider,
      Provider<PerformanceTraceLogger> navigatorProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dynamicMenuProvider = dynamicMenuProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.eventBusProvider = eventBusProvider;
    this.templateProvider = templateProvider;
    this.fileProvider = fileProvider;
    this.downloadProvider = downloadProvider;
    this.storageProvider = storageProvider;
    this.localeProvider = localeProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CalendarTemplateViewModel get() {
    // Analytics, server-property and cache providers are passed through unresolved, because the
    // constructor takes Provider values for them. The rest are resolved here.
    CalendarTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), dynamicMenuProvider.get(), userProvider.get(), preferencesProvider.get(), schedulerProvider.get(), networkProvider.get(), analyticsProvider, propertiesProvider, configProvider.get(), cacheProvider, eventBusProvider.get());
    // Attachment members are injected after construction, so they are unset while the constructor
    // runs.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, templateProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, downloadProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, localeProvider.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, sessionProvider.get());
    // navigator is injected last. Until this line navigator is null, which is why the view model
    // null-checks it.
    CalendarTemplateViewModel_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Static entry point. It only stores the providers, and nothing is resolved until get().
   */
  public static CalendarTemplateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<ServiceNow> dynamicMenuProvider,
      Provider<OfflineModeController> userProvider,
      Provider<ChartReportRepository> preferencesProvider,
      Provider<FavoritesManager> schedulerProvider,
      Provider<ManagedLinkHandler> networkProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> configProvider, Provider<EmptyStateCache> cacheProvider,
      Provider<SessionGateway> eventBusProvider,
      Provider<AttachmentDownloader> templateProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> downloadProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> localeProvider,
      Provider<OfflineModeController> sessionProvider,
      Provider<PerformanceTraceLogger> navigatorProvider) {
    return new CalendarTemplateViewModel_Factory(applicationProvider, repositoryProvider, dynamicMenuProvider, userProvider, preferencesProvider, schedulerProvider, networkProvider, analyticsProvider, propertiesProvider, configProvider, cacheProvider, eventBusProvider, templateProvider, fileProvider, downloadProvider, storageProvider, localeProvider, sessionProvider, navigatorProvider);
  }

  /**
   * Builds a view model without any member injection, so navigator and the attachment members stay
   * unset.
   */
  public static CalendarTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNow serviceNow,
      OfflineModeController loginController, ChartReportRepository dataSetPreferences,
      FavoritesManager chartDataReportScheduler, ManagedLinkHandler networkMonitor,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> serverProperties,
      WriteBackActionBuilder writeBackActionBuilder, Provider<EmptyStateCache> cache,
      SessionGateway eventBus) {
    return new CalendarTemplateViewModel(application, documentRepository, serviceNow, loginController, dataSetPreferences, chartDataReportScheduler, networkMonitor, analytics, serverProperties, writeBackActionBuilder, cache, eventBus);
  }
}
