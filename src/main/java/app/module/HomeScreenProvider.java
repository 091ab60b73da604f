/*
 * Dagger factory that builds a FileChooserViewModel in two steps. get() first resolves the
 * constructor dependencies and passes them to the static provideHomeScreen, which calls the view
 * model's constructor. It then sets six further dependencies on the finished instance through
 * AttachmentViewModel_MembersInjector, one of them an AttachmentUploader of the kind
 * OfflineStoreProvider builds. Because provideHomeScreen always calls new, every get() returns a
 * fresh view model, though the dependencies it receives may be shared, depending on what each
 * provider returns.
 */
package app.module;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.download.AttachmentDownloader;
import app.notify.SessionGateway;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.ui.velvirex.FileChooserViewModel;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import document.rules.DocumentRulesProcessor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class HomeScreenProvider implements Factory<FileChooserViewModel> {
  /**
   * Thirteen fields, from application through sessionGateway, feed the view model's constructor;
   * each holds a Provider, so nothing is resolved until get() runs.
   */
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<ServiceNow> sdk;

  private final Provider<OfflineModeController> offlineModeController;

  private final Provider<ManagedLinkHandler> linkHandler;

  private final Provider<AnalyticsTracker2> analytics;

  private final Provider<ServerPropertiesPreferences> properties;

  private final Provider<ChartReportRepository> chartReportRepository;

  private final Provider<FavoritesManager> favoritesManager;

  private final Provider<WriteBackActionBuilder> writeBackActionBuilder;

  private final Provider<EmptyStateCache> emptyStateCache;

  private final Provider<DocumentRulesProcessor> documentRulesProcessor;

  private final Provider<SessionGateway> sessionGateway;

  /**
   * The remaining six fields, from attachmentDownloader through environment, are not constructor
   * arguments; get() resolves them after construction and sets them one by one on the instance.
   */
  private final Provider<AttachmentDownloader> attachmentDownloader;

  /**
   * Supplies the File handed to setAttachmentFile.
   */
  private final Provider<File> cacheDir;

  private final Provider<AttachmentOptionsController> attachmentOptions;

  private final Provider<FileStorage> storage;

  private final Provider<AttachmentUploader> attachmentUploader;

  private final Provider<OfflineModeController> environment;

  /**
   * Arguments are stored positionally and several share a type, such as offlineModeController and
   * environment, so swapping two same-typed arguments would still compile while wiring the wrong
   * provider into a slot.
   */
  public HomeScreenProvider(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> sdk,
      Provider<OfflineModeController> offlineModeController, Provider<ManagedLinkHandler> linkHandler,
      Provider<AnalyticsTracker2> analytics, Provider<ServerPropertiesPreferences> properties,
      Provider<ChartReportRepository> chartReportRepository, Provider<FavoritesManager> favoritesManager,
      Provider<WriteBackActionBuilder> writeBackActionBuilder, Provider<EmptyStateCache> emptyStateCache,
      Provider<DocumentRulesProcessor> documentRulesProcessor, Provider<SessionGateway> sessionGateway,
      Provider<AttachmentDownloader> attachmentDownloader, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions, Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeController> environment) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdk = sdk;
    this.offlineModeController = offlineModeController;
    this.linkHandler = linkHandler;
    this.analytics = analytics;
    this.properties = properties;
    this.chartReportRepository = chartReportRepository;
    this.favoritesManager = favoritesManager;
    this.writeBackActionBuilder = writeBackActionBuilder;
    this.emptyStateCache = emptyStateCache;
    this.documentRulesProcessor = documentRulesProcessor;
    this.sessionGateway = sessionGateway;
    this.attachmentDownloader = attachmentDownloader;
    this.cacheDir = cacheDir;
    this.attachmentOptions = attachmentOptions;
    this.storage = storage;
    this.attachmentUploader = attachmentUploader;
    this.environment = environment;
  }

  @Override
  public FileChooserViewModel get() {
    // Analytics, properties and emptyStateCache are passed as Providers and not resolved here, so
    // the view model can get them when it needs them; all other arguments are resolved now.
    FileChooserViewModel instance = provideHomeScreen(application.get(), documentRepository.get(), sdk.get(), offlineModeController.get(), linkHandler.get(), analytics, properties, chartReportRepository.get(), favoritesManager.get(), writeBackActionBuilder.get(), emptyStateCache, documentRulesProcessor.get(), sessionGateway.get());
    // Member injection runs only after construction returns, so code in the FileChooserViewModel
    // constructor sees none of these six values; each setter resolves its provider at this point,
    // and a provider that throws leaves a partly injected instance that is never returned.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloader.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptions.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploader.get());
    // The offlineModeController provider feeds the constructor and the environment provider feeds
    // this field; both have type OfflineModeController and may return different instances.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environment.get());
    // The same instance that received all six setters is returned.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; it forwards all nineteen providers unchanged
   * and in the same order.
   */
  public static HomeScreenProvider create(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> sdk,
      Provider<OfflineModeController> offlineModeController, Provider<ManagedLinkHandler> linkHandler,
      Provider<AnalyticsTracker2> analytics, Provider<ServerPropertiesPreferences> properties,
      Provider<ChartReportRepository> chartReportRepository, Provider<FavoritesManager> favoritesManager,
      Provider<WriteBackActionBuilder> writeBackActionBuilder, Provider<EmptyStateCache> emptyStateCache,
      Provider<DocumentRulesProcessor> documentRulesProcessor, Provider<SessionGateway> sessionGateway,
      Provider<AttachmentDownloader> attachmentDownloader, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions, Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeController> environment) {
    return new HomeScreenProvider(application, documentRepository, sdk, offlineModeController, linkHandler, analytics, properties, chartReportRepository, favoritesManager, writeBackActionBuilder, emptyStateCache, documentRulesProcessor, sessionGateway, attachmentDownloader, cacheDir, attachmentOptions, storage, attachmentUploader, environment);
  }

  /**
   * Builds the view model from resolved values plus three providers; it performs no member
   * injection, so an instance made through this method alone has none of the six fields that get()
   * sets afterwards.
   */
  public static FileChooserViewModel provideHomeScreen(Application application,
      DocumentRepository documentRepository, ServiceNow sdk, OfflineModeController offlineModeController,
      ManagedLinkHandler linkHandler, Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository chartReportRepository,
      FavoritesManager favoritesManager, WriteBackActionBuilder writeBackActionBuilder,
      Provider<EmptyStateCache> emptyStateCache, DocumentRulesProcessor documentRulesProcessor,
      SessionGateway sessionGateway) {
    // Arguments reach the constructor in the same order as this method's parameters, which also
    // match the thirteen constructor-bound fields.
    return new FileChooserViewModel(application, documentRepository, sdk, offlineModeController, linkHandler, analytics, properties, chartReportRepository, favoritesManager, writeBackActionBuilder, emptyStateCache, documentRulesProcessor, sessionGateway);
  }
}
