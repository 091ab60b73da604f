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
public final class HomepageFactory implements dagger.internal.Factory<AlpViewModel> {
  /**
   * Each field is a provider; get() resolves it when a view model is built, not when the factory
   * is constructed.
   */
  private final javax.inject.Provider<SkyNowApp> app;

  private final javax.inject.Provider<AlpRepository> primaryRepository;

  private final javax.inject.Provider<ClientRepository> secondaryRepository;

  private final javax.inject.Provider<UserRepository> settings;

  private final javax.inject.Provider<DocumentRepository> documentRepository;

  /**
   * preferences and appPreferences share a type; they go to different places, so keep their order.
   */
  private final javax.inject.Provider<OfflineModeController> preferences;

  private final javax.inject.Provider<ServerPropertiesPreferences> propertiesStore;

  private final javax.inject.Provider<ColorScheme> dispatcher;

  private final javax.inject.Provider<AppPreferences> urlFactory;

  private final javax.inject.Provider<IntentFactory> intentFactory;

  private final javax.inject.Provider<AnalyticsTracker2> analytics;

  private final javax.inject.Provider<AnalyticsManager> analyticsSession;

  private final javax.inject.Provider<ApiVersion> sdkConfig;

  private final javax.inject.Provider<SessionGateway> featureFlags;

  private final javax.inject.Provider<AttachmentDownloader> velvirexTheme;

  private final javax.inject.Provider<File> cacheDir;

  private final javax.inject.Provider<AttachmentOptionsController> storageSync;

  private final javax.inject.Provider<FileStorage> storage;

  private final javax.inject.Provider<AttachmentUploader> clock;

  private final javax.inject.Provider<OfflineModeController> appPreferences;

  public HomepageFactory(javax.inject.Provider<SkyNowApp> app, javax.inject.Provider<AlpRepository> primaryRepository,
      javax.inject.Provider<ClientRepository> secondaryRepository, javax.inject.Provider<UserRepository> settings,
      javax.inject.Provider<DocumentRepository> documentRepository,
      javax.inject.Provider<OfflineModeController> preferences,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, javax.inject.Provider<ColorScheme> dispatcher,
      javax.inject.Provider<AppPreferences> urlFactory, javax.inject.Provider<IntentFactory> intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, javax.inject.Provider<AnalyticsManager> analyticsSession,
      javax.inject.Provider<ApiVersion> sdkConfig, javax.inject.Provider<SessionGateway> featureFlags,
      javax.inject.Provider<AttachmentDownloader> velvirexTheme, javax.inject.Provider<File> cacheDir,
      javax.inject.Provider<AttachmentOptionsController> storageSync, javax.inject.Provider<FileStorage> storage,
      javax.inject.Provider<AttachmentUploader> clock, javax.inject.Provider<OfflineModeController> appPreferences) {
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
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, velvirexTheme.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, storageSync.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, clock.get());
    // The second OfflineModeController is injected as the environment.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setEnvironment(instance, appPreferences.get());
    return instance;
  }

  /**
   * create and the constructor take the same twenty providers in the same order; a swap between
   * the two OfflineModeController providers would compile without error.
   */
  public static HomepageFactory create(javax.inject.Provider<SkyNowApp> app,
      javax.inject.Provider<AlpRepository> primaryRepository,
      javax.inject.Provider<ClientRepository> secondaryRepository, javax.inject.Provider<UserRepository> settings,
      javax.inject.Provider<DocumentRepository> documentRepository,
      javax.inject.Provider<OfflineModeController> preferences,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, javax.inject.Provider<ColorScheme> dispatcher,
      javax.inject.Provider<AppPreferences> urlFactory, javax.inject.Provider<IntentFactory> intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, javax.inject.Provider<AnalyticsManager> analyticsSession,
      javax.inject.Provider<ApiVersion> sdkConfig, javax.inject.Provider<SessionGateway> featureFlags,
      javax.inject.Provider<AttachmentDownloader> velvirexTheme, javax.inject.Provider<File> cacheDir,
      javax.inject.Provider<AttachmentOptionsController> storageSync, javax.inject.Provider<FileStorage> storage,
      javax.inject.Provider<AttachmentUploader> clock, javax.inject.Provider<OfflineModeController> appPreferences) {
    return new HomepageFactory(app, primaryRepository, secondaryRepository, settings, documentRepository, preferences, propertiesStore, dispatcher, urlFactory, intentFactory, analytics, analyticsSession, sdkConfig, featureFlags, velvirexTheme, cacheDir, storageSync, storage, clock, appPreferences);
  }

  /**
   * Constructs the view model with its fourteen constructor dependencies and none of the
   * member-injected ones.
   */
  public static AlpViewModel newViewModel(SkyNowApp app, AlpRepository primaryRepository,
      ClientRepository secondaryRepository, javax.inject.Provider<UserRepository> settings,
      DocumentRepository documentRepository, OfflineModeController preferences,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, ColorScheme dispatcher,
      AppPreferences urlFactory, IntentFactory intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, AnalyticsManager analyticsSession,
      ApiVersion sdkConfig, SessionGateway featureFlags) {
    return new AlpViewModel(app, primaryRepository, secondaryRepository, settings, documentRepository, preferences, propertiesStore, dispatcher, urlFactory, intentFactory, analytics, analyticsSession, sdkConfig, featureFlags);
  }
}
