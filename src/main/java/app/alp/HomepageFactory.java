package app.alp;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.storage.FileStorage;

import app.binding.AttachmentOptionsController;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;
import app.theme.ColorScheme;

import java.io.File;

/**
 * Builds AlpViewModel with constructor arguments, then sets the attachment-related members.
 */
public final class HomepageFactory implements fg.e_2<AlpViewModel> {
  /**
   * Each field is a provider; get() resolves it when a view model is built, not when the factory
   * is constructed.
   */
  private final sh.a_2<SkyNowApp> app;

  private final sh.a_2<AlpRepository> primaryRepository;

  private final sh.a_2<ClientRepository> secondaryRepository;

  private final sh.a_2<UserRepository> settings;

  private final sh.a_2<DocumentRepository> documentRepository;

  /**
   * preferences and appPreferences share a type; they go to different places, so keep their order.
   */
  private final sh.a_2<OfflineModeController> preferences;

  private final sh.a_2<ServerPropertiesPreferences> propertiesStore;

  private final sh.a_2<ColorScheme> dispatcher;

  private final sh.a_2<AppPreferences> urlFactory;

  private final sh.a_2<IntentFactory> intentFactory;

  private final sh.a_2<AnalyticsTracker2> analytics;

  private final sh.a_2<AnalyticsManager> analyticsSession;

  private final sh.a_2<ApiVersion> sdkConfig;

  private final sh.a_2<SessionGateway> featureFlags;

  private final sh.a_2<AttachmentDownloader> velvirexTheme;

  private final sh.a_2<File> cacheDir;

  private final sh.a_2<AttachmentOptionsController> storageSync;

  private final sh.a_2<FileStorage> storage;

  private final sh.a_2<AttachmentUploader> clock;

  private final sh.a_2<OfflineModeController> appPreferences;

  public HomepageFactory(sh.a_2<SkyNowApp> app, sh.a_2<AlpRepository> primaryRepository,
      sh.a_2<ClientRepository> secondaryRepository, sh.a_2<UserRepository> settings,
      sh.a_2<DocumentRepository> documentRepository,
      sh.a_2<OfflineModeController> preferences,
      sh.a_2<ServerPropertiesPreferences> propertiesStore, sh.a_2<ColorScheme> dispatcher,
      sh.a_2<AppPreferences> urlFactory, sh.a_2<IntentFactory> intentFactory,
      sh.a_2<AnalyticsTracker2> analytics, sh.a_2<AnalyticsManager> analyticsSession,
      sh.a_2<ApiVersion> sdkConfig, sh.a_2<SessionGateway> featureFlags,
      sh.a_2<AttachmentDownloader> velvirexTheme, sh.a_2<File> cacheDir,
      sh.a_2<AttachmentOptionsController> storageSync, sh.a_2<FileStorage> storage,
      sh.a_2<AttachmentUploader> clock, sh.a_2<OfflineModeController> appPreferences) {
    this.app = app;
    this.primaryRepository = primaryRepository;
    this.secondaryRepository = secondaryRepository;
    this.settings = settings;
    this.documentRepository = documentRepository;
    this.preferences = preferences;
    this.propertiesStore = propertiesStore;
    this.dispatcher = dispatcher;
    this.urlFactory = urlFactory;
    this.intentFactory = intentFactory;
    this.analytics = analytics;
    this.analyticsSession = analyticsSession;
    this.sdkConfig = sdkConfig;
    this.featureFlags = featureFlags;
    this.velvirexTheme = velvirexTheme;
    this.cacheDir = cacheDir;
    this.storageSync = storageSync;
    this.storage = storage;
    this.clock = clock;
    this.appPreferences = appPreferences;
  }

  @Override
  public AlpViewModel get() {
    // settings, propertiesStore and analytics are passed as providers, not values, so the view
    // model resolves them later.
    AlpViewModel instance = newViewModel(app.get(), primaryRepository.get(), secondaryRepository.get(), settings, documentRepository.get(), preferences.get(), propertiesStore, dispatcher.get(), urlFactory.get(), intentFactory.get(), analytics, analyticsSession.get(), sdkConfig.get(), featureFlags.get());
    // Members are injected after construction, so the constructor must not depend on these six
    // fields.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setUploader(instance, velvirexTheme.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setFileCache(instance, storageSync.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentLoader(instance, clock.get());
    // The second OfflineModeController is injected as the environment.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setEnvironment(instance, appPreferences.get());
    return instance;
  }

  /**
   * create and the constructor take the same twenty providers in the same order; a swap between
   * the two OfflineModeController providers would compile without error.
   */
  public static HomepageFactory create(sh.a_2<SkyNowApp> app,
      sh.a_2<AlpRepository> primaryRepository,
      sh.a_2<ClientRepository> secondaryRepository, sh.a_2<UserRepository> settings,
      sh.a_2<DocumentRepository> documentRepository,
      sh.a_2<OfflineModeController> preferences,
      sh.a_2<ServerPropertiesPreferences> propertiesStore, sh.a_2<ColorScheme> dispatcher,
      sh.a_2<AppPreferences> urlFactory, sh.a_2<IntentFactory> intentFactory,
      sh.a_2<AnalyticsTracker2> analytics, sh.a_2<AnalyticsManager> analyticsSession,
      sh.a_2<ApiVersion> sdkConfig, sh.a_2<SessionGateway> featureFlags,
      sh.a_2<AttachmentDownloader> velvirexTheme, sh.a_2<File> cacheDir,
      sh.a_2<AttachmentOptionsController> storageSync, sh.a_2<FileStorage> storage,
      sh.a_2<AttachmentUploader> clock, sh.a_2<OfflineModeController> appPreferences) {
    return new HomepageFactory(app, primaryRepository, secondaryRepository, settings, documentRepository, preferences, propertiesStore, dispatcher, urlFactory, intentFactory, analytics, analyticsSession, sdkConfig, featureFlags, velvirexTheme, cacheDir, storageSync, storage, clock, appPreferences);
  }

  /**
   * Constructs the view model with its fourteen constructor dependencies and none of the
   * member-injected ones.
   */
  public static AlpViewModel newViewModel(SkyNowApp app, AlpRepository primaryRepository,
      ClientRepository secondaryRepository, sh.a_2<UserRepository> settings,
      DocumentRepository documentRepository, OfflineModeController preferences,
      sh.a_2<ServerPropertiesPreferences> propertiesStore, ColorScheme dispatcher,
      AppPreferences urlFactory, IntentFactory intentFactory,
      sh.a_2<AnalyticsTracker2> analytics, AnalyticsManager analyticsSession,
      ApiVersion sdkConfig, SessionGateway featureFlags) {
    return new AlpViewModel(app, primaryRepository, secondaryRepository, settings, documentRepository, preferences, propertiesStore, dispatcher, urlFactory, intentFactory, analytics, analyticsSession, sdkConfig, featureFlags);
  }
}
