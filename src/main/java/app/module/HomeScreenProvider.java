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

/**
 * Builds a FileChooserViewModel through the constructor, then sets six more fields by member
 * injection.
 */
public final class HomeScreenProvider implements Factory<FileChooserViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<ServiceNow> sdk;

  private final Provider<OfflineModeController> mobileModule;

  private final Provider<ManagedLinkHandler> helper;

  private final Provider<AnalyticsTracker2> analytics;

  private final Provider<ServerPropertiesPreferences> properties;

  private final Provider<ChartReportRepository> settings;

  private final Provider<FavoritesManager> preferences;

  private final Provider<WriteBackActionBuilder> crashReporter;

  private final Provider<EmptyStateCache> scheduler;

  private final Provider<DocumentRulesProcessor> eventBus;

  private final Provider<SessionGateway> network;

  private final Provider<AttachmentDownloader> cache;

  private final Provider<File> cacheDir;

  private final Provider<AttachmentOptionsController> syncManager;

  private final Provider<FileStorage> storage;

  private final Provider<AttachmentUploader> offlineStore;

  private final Provider<OfflineModeController> userSession;

  public HomeScreenProvider(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> sdk,
      Provider<OfflineModeController> mobileModule, Provider<ManagedLinkHandler> helper,
      Provider<AnalyticsTracker2> analytics, Provider<ServerPropertiesPreferences> properties,
      Provider<ChartReportRepository> settings, Provider<FavoritesManager> preferences,
      Provider<WriteBackActionBuilder> crashReporter, Provider<EmptyStateCache> scheduler,
      Provider<DocumentRulesProcessor> eventBus, Provider<SessionGateway> network,
      Provider<AttachmentDownloader> cache, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> syncManager, Provider<FileStorage> storage,
      Provider<AttachmentUploader> offlineStore, Provider<OfflineModeController> userSession) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.sdk = sdk;
    this.mobileModule = mobileModule;
    this.helper = helper;
    this.analytics = analytics;
    this.properties = properties;
    this.settings = settings;
    this.preferences = preferences;
    this.crashReporter = crashReporter;
    this.scheduler = scheduler;
    this.eventBus = eventBus;
    this.network = network;
    this.cache = cache;
    this.cacheDir = cacheDir;
    this.syncManager = syncManager;
    this.storage = storage;
    this.offlineStore = offlineStore;
    this.userSession = userSession;
  }

  @Override
  public FileChooserViewModel get() {
    // Analytics, properties and scheduler are passed as Providers and not resolved here, so the
    // view model can get them when it needs them; all other arguments are resolved now.
    FileChooserViewModel instance = provideHomeScreen(application.get(), documentRepository.get(), sdk.get(), mobileModule.get(), helper.get(), analytics, properties, settings.get(), preferences.get(), crashReporter.get(), scheduler, eventBus.get(), network.get());
    // Member injection runs after construction, so these six fields are not yet set while the
    // FileChooserViewModel constructor runs.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, cache.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, syncManager.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, offlineStore.get());
    // The mobileModule provider feeds the constructor and the userSession provider feeds this
    // field; both have type OfflineModeController and may return different instances.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, userSession.get());
    return instance;
  }

  /**
   * Static creation helper; the argument order must match the constructor exactly, because several
   * parameters share a type and a swap would still compile.
   */
  public static HomeScreenProvider create(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> sdk,
      Provider<OfflineModeController> mobileModule, Provider<ManagedLinkHandler> helper,
      Provider<AnalyticsTracker2> analytics, Provider<ServerPropertiesPreferences> properties,
      Provider<ChartReportRepository> settings, Provider<FavoritesManager> preferences,
      Provider<WriteBackActionBuilder> crashReporter, Provider<EmptyStateCache> scheduler,
      Provider<DocumentRulesProcessor> eventBus, Provider<SessionGateway> network,
      Provider<AttachmentDownloader> cache, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> syncManager, Provider<FileStorage> storage,
      Provider<AttachmentUploader> offlineStore, Provider<OfflineModeController> userSession) {
    return new HomeScreenProvider(application, documentRepository, sdk, mobileModule, helper, analytics, properties, settings, preferences, crashReporter, scheduler, eventBus, network, cache, cacheDir, syncManager, storage, offlineStore, userSession);
  }

  /**
   * Builds the view model without member injection; callers of this method must set the injected
   * fields themselves.
   */
  public static FileChooserViewModel provideHomeScreen(Application application,
      DocumentRepository documentRepository, ServiceNow sdk, OfflineModeController mobileModule,
      ManagedLinkHandler helper, Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository settings,
      FavoritesManager preferences, WriteBackActionBuilder crashReporter,
      Provider<EmptyStateCache> scheduler, DocumentRulesProcessor eventBus,
      SessionGateway network) {
    return new FileChooserViewModel(application, documentRepository, sdk, mobileModule, helper, analytics, properties, settings, preferences, crashReporter, scheduler, eventBus, network);
  }
}
