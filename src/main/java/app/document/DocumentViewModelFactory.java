/*
 * Dagger factory for DocumentViewModel. It keeps one provider per dependency and resolves most of
 * them in get(). It then builds the view model through createViewModel and sets six attachment
 * members through AttachmentViewModel_MembersInjector. The constructor and create take the same
 * nineteen providers in the same order. createViewModel takes only the thirteen constructor
 * arguments, so a view model built by calling it directly gets none of the attachment setters.
 */
package app.document;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.rest.WriteBackActionBuilder;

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

import document.rules.DocumentRulesProcessor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class DocumentViewModelFactory implements Factory<DocumentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> offlineModeControllerProvider;

  private final Provider<ManagedLinkHandler> linkHandlerProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final Provider<EmptyStateCache> emptyStateCacheProvider;

  private final Provider<DocumentRulesProcessor> documentRulesProcessorProvider;

  private final Provider<SessionGateway> sessionGatewayProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * Resolved in get() and set as the view model's attachment file.
   */
  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second OfflineModeController provider, separate from offlineModeControllerProvider. One
   * feeds the constructor, the other setEnvironment; whether both yield the same instance depends
   * on how they are bound.
   */
  private final Provider<OfflineModeController> environmentProvider;

  /**
   * Only stores the providers; none is called until get(), so building the factory resolves no
   * dependency.
   */
  public DocumentViewModelFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider, Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<DocumentRulesProcessor> documentRulesProcessorProvider,
      Provider<SessionGateway> sessionGatewayProvider, Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsProvider,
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
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.emptyStateCacheProvider = emptyStateCacheProvider;
    this.documentRulesProcessorProvider = documentRulesProcessorProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentOptionsProvider = attachmentOptionsProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Each call builds a new view model and asks every provider again; whether the dependencies are
   * shared between calls is up to the providers.
   */
  @Override
  public DocumentViewModel get() {
    // The analytics, properties and empty-state providers are passed through as providers, not
    // resolved here, so the view model decides when to read them. All the other dependencies are
    // resolved now.
    DocumentViewModel instance = createViewModel(
        applicationProvider.get(),
        documentRepositoryProvider.get(),
        sdkProvider.get(),
        offlineModeControllerProvider.get(),
        linkHandlerProvider.get(),
        analyticsProvider,
        propertiesProvider,
        chartReportRepositoryProvider.get(),
        favoritesManagerProvider.get(),
        writeBackActionBuilderProvider.get(),
        emptyStateCacheProvider,
        documentRulesProcessorProvider.get(),
        sessionGatewayProvider.get()
    );
    // These members are set after the constructor has returned, so the constructor and anything it
    // calls see them unset. The six setters use providers that the constructor does not receive.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static DocumentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<ManagedLinkHandler> linkHandlerProvider, Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<WriteBackActionBuilder> writeBackActionBuilderProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
      Provider<DocumentRulesProcessor> documentRulesProcessorProvider,
      Provider<SessionGateway> sessionGatewayProvider, Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsProvider,
      Provider<FileStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeController> environmentProvider) {
    return new DocumentViewModelFactory(applicationProvider, documentRepositoryProvider, sdkProvider, offlineModeControllerProvider, linkHandlerProvider, analyticsProvider, propertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider, writeBackActionBuilderProvider, emptyStateCacheProvider, documentRulesProcessorProvider, sessionGatewayProvider, attachmentDownloaderProvider, fileProvider, attachmentOptionsProvider, storageProvider, attachmentUploaderProvider, environmentProvider);
  }

  /**
   * Takes already-resolved objects, except three Provider parameters that are passed on unchanged.
   * It only calls the constructor, so the attachment members are set only when the view model
   * comes from get().
   */
  public static DocumentViewModel createViewModel(Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController offlineModeController, ManagedLinkHandler linkHandler,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager, WriteBackActionBuilder writeBackActionBuilder,
      Provider<EmptyStateCache> emptyStateCache, DocumentRulesProcessor documentRulesProcessor,
      SessionGateway sessionGateway) {
    return new DocumentViewModel(application, documentRepository, sdk, offlineModeController, linkHandler, analytics, properties, chartReportRepository, favoritesManager, writeBackActionBuilder, emptyStateCache, documentRulesProcessor, sessionGateway);
  }
}
