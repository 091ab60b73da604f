/*
 * Builds ActivityStreamViewModel instances for Dagger from sixteen stored providers. Ten
 * dependencies go to the view model's constructor through provideInstance: seven are resolved
 * first and three are passed as providers. The other six are then written into the new instance
 * through AttachmentViewModel_MembersInjector. Construction must finish before those six setters
 * can run, so get() keeps that order. newInstance is a static alternative to the constructor and
 * takes the same arguments.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.binding.AttachmentOptionsController;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

public final class ActivityStreamFactory implements Factory<ActivityStreamViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<ManagedLinkHandler> linkHandlerProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<EmptyStateCache> emptyStateCacheProvider;

  private final Provider<SessionGateway> sessionGatewayProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * Supplies the File that get() hands to setAttachmentFile.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * This has the same type as offlineModeControllerProvider, so only argument position tells the
   * two apart: swapping the 4th and 16th arguments still compiles, but each would then feed the
   * other's target.
   */
  private final Provider<OfflineModeController> environmentProvider;

  /**
   * Only stores the providers and resolves none of them, so every get() call queries each provider
   * again. Whether repeated calls share objects depends on each provider's own scoping.
   */
  public ActivityStreamFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider, Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.emptyStateCacheProvider = emptyStateCacheProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.attachmentOptionsProvider = attachmentOptionsProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Each call makes a new view model and calls get() on every provider except analytics,
   * properties and empty-state cache.
   */
  @Override
  public ActivityStreamViewModel get() {
    // The analytics, properties and empty-state providers are passed through unresolved, so the
    // view model decides when, or whether, to obtain them.
    ActivityStreamViewModel instance = provideInstance(applicationProvider.get(), documentRepositoryProvider.get(), sdkProvider.get(), offlineModeControllerProvider.get(), linkHandlerProvider.get(), analyticsProvider, propertiesProvider, chartReportRepositoryProvider.get(), emptyStateCacheProvider, sessionGatewayProvider.get());
    // These setters run after the constructor has returned, so none of the six attachment values
    // can be read while the view model is being constructed.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDirProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
    // The environment is fetched from its own provider, separate from
    // offlineModeControllerProvider, even
    // though both yield OfflineModeController.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    // By this point all six member-injected values have been set on the instance.
    return instance;
  }

  /**
   * Static factory that does nothing but call the constructor, with the argument order unchanged.
   */
  public static ActivityStreamFactory newInstance(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<SessionGateway> sessionGatewayProvider, Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    return new ActivityStreamFactory(applicationProvider, documentRepositoryProvider, sdkProvider, offlineModeControllerProvider, linkHandlerProvider, analyticsProvider, propertiesProvider, chartReportRepositoryProvider, emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, cacheDirProvider, attachmentOptionsProvider, storageProvider, attachmentUploaderProvider, environmentProvider);
  }

  /**
   * Takes seven resolved dependencies and three unresolved providers, and forwards them in exactly
   * the order the ActivityStreamViewModel constructor declares. It performs no member injection,
   * so a view model built only through this method has none of the six attachment values that
   * get() sets.
   */
  public static ActivityStreamViewModel provideInstance(
      Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController offlineModeController,
      ManagedLinkHandler linkHandler,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      ChartReportRepository chartReportRepository,
      Provider<EmptyStateCache> emptyStateCacheProvider,
      SessionGateway sessionGateway) {
    return new ActivityStreamViewModel(application, documentRepository, sdk, offlineModeController, linkHandler, analyticsProvider, propertiesProvider, chartReportRepository, emptyStateCacheProvider, sessionGateway);
  }
}
