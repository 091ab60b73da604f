/*
 * Dagger Factory that creates a ListTemplateViewModel and fills in its attachment dependencies. It
 * holds 19 providers, and each get() call builds a new view model from 13 constructor arguments,
 * then resolves the other 6 and assigns them through AttachmentViewModel_MembersInjector. The
 * analytics, server-properties and empty-state providers are passed through unresolved, so the
 * view model resolves them when it needs them. create and the constructor only store providers,
 * and newInstance builds a view model without the attachment setters.
 */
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
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

@SuppressWarnings({
    "rawtypes"
})
public final class ListTemplateViewModel_Factory implements Factory<ListTemplateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> offlineControllerProvider;

  private final Provider<ManagedLinkHandler> linkHandlerProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final Provider<EmptyStateCache> emptyStateProvider;

  private final Provider<SessionGateway> sessionGatewayProvider;

  private final Provider<StaleListRefresher> staleListRefresherProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> attachmentOptionsControllerProvider;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  // A second, separate OfflineModeController provider; this one feeds setEnvironment, while
  // offlineControllerProvider feeds the constructor.
  private final Provider<OfflineModeController> environmentProvider;

  // Only stores the providers; nothing is resolved until get() is called.
  public ListTemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<EmptyStateCache> emptyStateProvider, Provider<SessionGateway> sessionGatewayProvider,
      Provider<StaleListRefresher> staleListRefresherProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sdkProvider = sdkProvider;
    this.offlineControllerProvider = offlineControllerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.propertiesProvider = propertiesProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.emptyStateProvider = emptyStateProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.staleListRefresherProvider = staleListRefresherProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsControllerProvider = attachmentOptionsControllerProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ListTemplateViewModel get() {
    // Calls get() on every provider except the three passed as providers, in constructor order, so
    // each call resolves them again and builds a new view model.
    ListTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkProvider.get(), offlineControllerProvider.get(), linkHandlerProvider.get(), analyticsProvider, chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), propertiesProvider, writeBackActionBuilderProvider.get(), emptyStateProvider, sessionGatewayProvider.get(), staleListRefresherProvider.get());
    // The attachment dependencies are assigned only after construction, so the constructor and
    // anything it starts cannot use them yet.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsControllerProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, fileStorageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    return instance;
  }

  // Same as the constructor, with the 19 providers taken in the same order.
  public static ListTemplateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      Provider<EmptyStateCache> emptyStateProvider, Provider<SessionGateway> sessionGatewayProvider,
      Provider<StaleListRefresher> staleListRefresherProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    return new ListTemplateViewModel_Factory(applicationProvider, repositoryProvider, sdkProvider, offlineControllerProvider, linkHandlerProvider, analyticsProvider, chartReportRepositoryProvider, favoritesManagerProvider, propertiesProvider, writeBackActionBuilderProvider, emptyStateProvider, sessionGatewayProvider, staleListRefresherProvider, attachmentDownloaderProvider, fileProvider, attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider, environmentProvider);
  }

  // Builds the view model through its package-private constructor; the six attachment dependencies
  // are not set here, so a caller using only this method has to assign them itself.
  public static ListTemplateViewModel newInstance(Application application,
      DocumentRepository repository, ServiceNow sdk,
      OfflineModeController offlineController, ManagedLinkHandler linkHandler,
      Provider<AnalyticsTracker2> analytics, ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager, Provider<ServerPropertiesPreferences> properties,
      WriteBackActionBuilder writeBackActionBuilder, Provider<EmptyStateCache> emptyStateCache,
      SessionGateway sessionGateway, StaleListRefresher staleListRefresher) {
    return new ListTemplateViewModel(application, repository, sdk, offlineController, linkHandler, analytics, chartReportRepository, favoritesManager, properties, writeBackActionBuilder, emptyStateCache, sessionGateway, staleListRefresher);
  }
}
