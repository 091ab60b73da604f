/*
 * Dagger factory that assembles an AlpViewModel from twenty injected providers. get() passes
 * fourteen of them to the constructor through newViewModel, eleven resolved to values and three
 * left as providers. It then resolves the remaining six and sets them on the new instance through
 * AttachmentViewModel_MembersInjector. Every get() call builds a fresh view model and calls get()
 * on the providers again, so nothing is shared between calls unless a provider itself returns
 * shared instances.
 */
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

public final class HomepageFactory implements dagger.internal.Factory<AlpViewModel> {
  /**
   * This factory calls each provider at most once per get() and keeps none of the results. Whether
   * view models share a dependency therefore depends only on how that provider is bound.
   */
  private final javax.inject.Provider<SkyNowApp> app;

  /**
   * primaryRepository and secondaryRepository have different types, AlpRepository and
   * ClientRepository, so the compiler catches a swap here, unlike the two OfflineModeController
   * providers.
   */
  private final javax.inject.Provider<AlpRepository> primaryRepository;

  private final javax.inject.Provider<ClientRepository> secondaryRepository;

  private final javax.inject.Provider<UserRepository> userRepository;

  private final javax.inject.Provider<DocumentRepository> documentRepository;

  /**
   * offlineModeController and environment share a type; they go to different places, so keep
   * their order.
   */
  private final javax.inject.Provider<OfflineModeController> offlineModeController;

  private final javax.inject.Provider<ServerPropertiesPreferences> propertiesStore;

  private final javax.inject.Provider<ColorScheme> colorScheme;

  private final javax.inject.Provider<AppPreferences> appPreferences;

  private final javax.inject.Provider<IntentFactory> intentFactory;

  private final javax.inject.Provider<AnalyticsTracker2> analytics;

  private final javax.inject.Provider<AnalyticsManager> analyticsManager;

  private final javax.inject.Provider<ApiVersion> apiVersion;

  private final javax.inject.Provider<SessionGateway> sessionGateway;

  private final javax.inject.Provider<AttachmentDownloader> attachmentDownloader;

  /**
   * Resolved to a File and given to setAttachmentFile after construction, not to the constructor.
   */
  private final javax.inject.Provider<File> cacheDir;

  private final javax.inject.Provider<AttachmentOptionsController> attachmentOptions;

  private final javax.inject.Provider<FileStorage> storage;

  private final javax.inject.Provider<AttachmentUploader> attachmentUploader;

  private final javax.inject.Provider<OfflineModeController> environment;

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public HomepageFactory(javax.inject.Provider<SkyNowApp> app, javax.inject.Provider<AlpRepository> primaryRepository,
      javax.inject.Provider<ClientRepository> secondaryRepository, javax.inject.Provider<UserRepository> userRepository,
      javax.inject.Provider<DocumentRepository> documentRepository,
      javax.inject.Provider<OfflineModeController> offlineModeController,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, javax.inject.Provider<ColorScheme> colorScheme,
      javax.inject.Provider<AppPreferences> appPreferences, javax.inject.Provider<IntentFactory> intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, javax.inject.Provider<AnalyticsManager> analyticsManager,
      javax.inject.Provider<ApiVersion> apiVersion, javax.inject.Provider<SessionGateway> sessionGateway,
      javax.inject.Provider<AttachmentDownloader> attachmentDownloader, javax.inject.Provider<File> cacheDir,
      javax.inject.Provider<AttachmentOptionsController> attachmentOptions, javax.inject.Provider<FileStorage> storage,
      javax.inject.Provider<AttachmentUploader> attachmentUploader, javax.inject.Provider<OfflineModeController> environment) {
    this.app = app;
    this.primaryRepository = primaryRepository;
    this.secondaryRepository = secondaryRepository;
    this.userRepository = userRepository;
    this.documentRepository = documentRepository;
    this.offlineModeController = offlineModeController;
    this.propertiesStore = propertiesStore;
    this.colorScheme = colorScheme;
    this.appPreferences = appPreferences;
    this.intentFactory = intentFactory;
    this.analytics = analytics;
    this.analyticsManager = analyticsManager;
    this.apiVersion = apiVersion;
    this.sessionGateway = sessionGateway;
    this.attachmentDownloader = attachmentDownloader;
    this.cacheDir = cacheDir;
    this.attachmentOptions = attachmentOptions;
    this.storage = storage;
    this.attachmentUploader = attachmentUploader;
    this.environment = environment;
  }

  @Override
  public AlpViewModel get() {
    // userRepository, propertiesStore and analytics are passed as providers, not values, so the view
    // model resolves them later.
    AlpViewModel instance = newViewModel(app.get(), primaryRepository.get(), secondaryRepository.get(), userRepository, documentRepository.get(), offlineModeController.get(), propertiesStore, colorScheme.get(), appPreferences.get(), intentFactory.get(), analytics, analyticsManager.get(), apiVersion.get(), sessionGateway.get());
    // The six setters run in this fixed sequence, each resolving its provider only at that point.
    // If one provider throws, the half-injected instance is never returned.
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloader.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptions.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploader.get());
    com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setEnvironment(instance, environment.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same twenty providers in the same order.
   */
  public static HomepageFactory create(javax.inject.Provider<SkyNowApp> app,
      javax.inject.Provider<AlpRepository> primaryRepository,
      javax.inject.Provider<ClientRepository> secondaryRepository, javax.inject.Provider<UserRepository> userRepository,
      javax.inject.Provider<DocumentRepository> documentRepository,
      javax.inject.Provider<OfflineModeController> offlineModeController,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, javax.inject.Provider<ColorScheme> colorScheme,
      javax.inject.Provider<AppPreferences> appPreferences, javax.inject.Provider<IntentFactory> intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, javax.inject.Provider<AnalyticsManager> analyticsManager,
      javax.inject.Provider<ApiVersion> apiVersion, javax.inject.Provider<SessionGateway> sessionGateway,
      javax.inject.Provider<AttachmentDownloader> attachmentDownloader, javax.inject.Provider<File> cacheDir,
      javax.inject.Provider<AttachmentOptionsController> attachmentOptions, javax.inject.Provider<FileStorage> storage,
      javax.inject.Provider<AttachmentUploader> attachmentUploader, javax.inject.Provider<OfflineModeController> environment) {
    return new HomepageFactory(app, primaryRepository, secondaryRepository, userRepository, documentRepository, offlineModeController, propertiesStore, colorScheme, appPreferences, intentFactory, analytics, analyticsManager, apiVersion, sessionGateway, attachmentDownloader, cacheDir, attachmentOptions, storage, attachmentUploader, environment);
  }

  /**
   * Builds the view model without the six member injections. A caller using this directly gets an
   * instance on which those AttachmentViewModel_MembersInjector setters have not been called.
   */
  public static AlpViewModel newViewModel(SkyNowApp app, AlpRepository primaryRepository,
      ClientRepository secondaryRepository, javax.inject.Provider<UserRepository> userRepository,
      DocumentRepository documentRepository, OfflineModeController offlineModeController,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesStore, ColorScheme colorScheme,
      AppPreferences appPreferences, IntentFactory intentFactory,
      javax.inject.Provider<AnalyticsTracker2> analytics, AnalyticsManager analyticsManager,
      ApiVersion apiVersion, SessionGateway sessionGateway) {
    return new AlpViewModel(app, primaryRepository, secondaryRepository, userRepository, documentRepository, offlineModeController, propertiesStore, colorScheme, appPreferences, intentFactory, analytics, analyticsManager, apiVersion, sessionGateway);
  }
}
