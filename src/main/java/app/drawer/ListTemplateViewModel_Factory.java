package app.drawer;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.document.refresh.StaleListRefresher;

import app.download.AttachmentDownloader;

import app.binding.AttachmentOptionsController;

import app.module.AttachmentUploader;

import app.notify.SessionGateway;

import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.SdkSession;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import factory.InstanceFactory;

import provision.InstanceProvider;

import java.io.File;

/**
 * Builds ListTemplateViewModel from providers, then sets the attachment members on the new
 * instance.
 */
@SuppressWarnings({
    "rawtypes"
})
public final class ListTemplateViewModel_Factory implements InstanceFactory<ListTemplateViewModel> {
  private final InstanceProvider<Application> applicationProvider;

  private final InstanceProvider<DocumentRepository> repositoryProvider;

  // This provider supplies the SdkSession that the view model's constructor receives as its
  // session.
  private final InstanceProvider<SdkSession> analyticsProvider;

  private final InstanceProvider<OfflineModeController> offlineControllerProvider;

  private final InstanceProvider<ManagedLinkHandler> linkHandlerProvider;

  private final InstanceProvider<AnalyticsTracker2> trackerProvider;

  private final InstanceProvider<ChartReportRepository> chartReportRepositoryProvider;

  private final InstanceProvider<FavoritesManager> favoritesManagerProvider;

  private final InstanceProvider<ServerPropertiesPreferences> propertiesProvider;

  private final InstanceProvider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final InstanceProvider<EmptyStateCache> emptyStateProvider;

  private final InstanceProvider<SessionGateway> sessionGatewayProvider;

  private final InstanceProvider<StaleListRefresher> requestFactoryProvider;

  private final InstanceProvider<AttachmentDownloader> attachmentDownloaderProvider;

  private final InstanceProvider<File> fileProvider;

  private final InstanceProvider<AttachmentOptionsController> attachmentOptionsControllerProvider;

  private final InstanceProvider<FileStorage> fileStorageProvider;

  private final InstanceProvider<AttachmentUploader> attachmentUploaderProvider;

  private final InstanceProvider<OfflineModeController> environmentProvider;

  public ListTemplateViewModel_Factory(InstanceProvider<Application> applicationProvider,
      InstanceProvider<DocumentRepository> repositoryProvider, InstanceProvider<SdkSession> analyticsProvider,
      InstanceProvider<OfflineModeController> offlineControllerProvider,
      InstanceProvider<ManagedLinkHandler> linkHandlerProvider,
      InstanceProvider<AnalyticsTracker2> trackerProvider,
      InstanceProvider<ChartReportRepository> chartReportRepositoryProvider,
      InstanceProvider<FavoritesManager> favoritesManagerProvider,
      InstanceProvider<ServerPropertiesPreferences> propertiesProvider,
      InstanceProvider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      InstanceProvider<EmptyStateCache> emptyStateProvider, InstanceProvider<SessionGateway> sessionGatewayProvider,
      InstanceProvider<StaleListRefresher> requestFactoryProvider,
      InstanceProvider<AttachmentDownloader> attachmentDownloaderProvider, InstanceProvider<File> fileProvider,
      InstanceProvider<AttachmentOptionsController> attachmentOptionsControllerProvider,
      InstanceProvider<FileStorage> fileStorageProvider,
      InstanceProvider<AttachmentUploader> attachmentUploaderProvider,
      InstanceProvider<OfflineModeController> environmentProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.offlineControllerProvider = offlineControllerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.trackerProvider = trackerProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.propertiesProvider = propertiesProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.emptyStateProvider = emptyStateProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsControllerProvider = attachmentOptionsControllerProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ListTemplateViewModel get() {
    // The analytics, properties and empty-state providers are passed on without get(), so the view
    // model resolves them itself. All other dependencies are resolved here, once per call.
    ListTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), analyticsProvider.get(), offlineControllerProvider.get(), linkHandlerProvider.get(), trackerProvider, chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), propertiesProvider, writeBackActionBuilderProvider.get(), emptyStateProvider, sessionGatewayProvider.get(), requestFactoryProvider.get());
    // Members are injected after construction, so the constructor cannot use them.
    AttachmentViewModel_MembersInjector.setUploader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setFileCache(instance, attachmentOptionsControllerProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, fileStorageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentLoader(instance, attachmentUploaderProvider.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    return instance;
  }

  public static ListTemplateViewModel_Factory create(InstanceProvider<Application> applicationProvider,
      InstanceProvider<DocumentRepository> repositoryProvider, InstanceProvider<SdkSession> analyticsProvider,
      InstanceProvider<OfflineModeController> offlineControllerProvider,
      InstanceProvider<ManagedLinkHandler> linkHandlerProvider,
      InstanceProvider<AnalyticsTracker2> trackerProvider,
      InstanceProvider<ChartReportRepository> chartReportRepositoryProvider,
      InstanceProvider<FavoritesManager> favoritesManagerProvider,
      InstanceProvider<ServerPropertiesPreferences> propertiesProvider,
      InstanceProvider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      InstanceProvider<EmptyStateCache> emptyStateProvider, InstanceProvider<SessionGateway> sessionGatewayProvider,
      InstanceProvider<StaleListRefresher> requestFactoryProvider,
      InstanceProvider<AttachmentDownloader> attachmentDownloaderProvider, InstanceProvider<File> fileProvider,
      InstanceProvider<AttachmentOptionsController> attachmentOptionsControllerProvider,
      InstanceProvider<FileStorage> fileStorageProvider,
      InstanceProvider<AttachmentUploader> attachmentUploaderProvider,
      InstanceProvider<OfflineModeController> environmentProvider) {
    return new ListTemplateViewModel_Factory(applicationProvider, repositoryProvider, analyticsProvider, offlineControllerProvider, linkHandlerProvider, trackerProvider, chartReportRepositoryProvider, favoritesManagerProvider, propertiesProvider, writeBackActionBuilderProvider, emptyStateProvider, sessionGatewayProvider, requestFactoryProvider, attachmentDownloaderProvider, fileProvider, attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider, environmentProvider);
  }

  // Creates the view model directly, without the members injection that get() performs.
  public static ListTemplateViewModel newInstance(Application application,
      DocumentRepository repository, SdkSession session,
      OfflineModeController offlineController, ManagedLinkHandler linkHandler,
      InstanceProvider<AnalyticsTracker2> analytics, ChartReportRepository router,
      FavoritesManager favoritesManager, InstanceProvider<ServerPropertiesPreferences> properties,
      WriteBackActionBuilder writeBackActionBuilder, InstanceProvider<EmptyStateCache> cache,
      SessionGateway sessionGateway, StaleListRefresher requestFactory) {
    return new ListTemplateViewModel(application, repository, session, offlineController, linkHandler, analytics, router, favoritesManager, properties, writeBackActionBuilder, cache, sessionGateway, requestFactory);
  }
}
