package app.injection;

import android.app.Application;
import android.content.res.Resources;

import app.binding.AttachmentOptionsController;
import app.chart.LivePagedListFactory;
import app.chart.ParameterAttachmentManager;
import app.chart.ParameterDocumentRepository;
import app.chart.ParameterScreenViewModel;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.DocumentKeyFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import referencelist.ParameterLocationPermissionHelper;

import javax.inject.Provider;

import java.io.File;
import java.util.Calendar;

/**
 * Builds ParameterViewModel by constructor injection, then fills its attachment members. Only the
 * first sixteen providers reach the constructor; the last six are applied afterwards in get.
 */
public final class ParameterPresenterFactory implements Factory<ParameterViewModel> {
  private final Provider<Application> application;

  private final Provider<LivePagedListFactory> repository;

  private final Provider<ParameterDocumentRepository> sessionStore;

  private final Provider<ParameterScreenViewModel> networkClient;

  private final Provider<ParameterAttachmentManager> preferences;

  private final Provider<DocumentKeyFactory> logger;

  private final Provider<Calendar> calendar;

  private final Provider<ParameterLocationPermissionHelper> clock;

  private final Provider<ParameterCustomMapViewModel> stateHolder;

  private final Provider<Resources> resources;

  private final Provider<ParameterPerformanceTracker> navigator;

  private final Provider<ApiVersion> sdkConfig;

  private final Provider<AnalyticsTracker2> analytics;

  private final Provider<OutboxViewModel> offlineStore;

  private final Provider<com.google.gson.Gson> gson;

  private final Provider<OfflineModeController> appConfig;

  private final Provider<AttachmentDownloader> bookmarkStore;

  private final Provider<File> cacheDir;

  private final Provider<AttachmentOptionsController> dynamicMenu;

  private final Provider<FileStorage> storage;

  private final Provider<AttachmentUploader> bridge;

  /**
   * A second OfflineModeController provider. appConfig goes to the constructor, while this one
   * goes to setEnvironment, so the two must not be swapped.
   */
  private final Provider<OfflineModeController> featureFlags;

  public ParameterPresenterFactory(Provider<Application> application,
      Provider<LivePagedListFactory> repository,
      Provider<ParameterDocumentRepository> sessionStore,
      Provider<ParameterScreenViewModel> networkClient,
      Provider<ParameterAttachmentManager> preferences, Provider<DocumentKeyFactory> logger,
      Provider<Calendar> calendar, Provider<ParameterLocationPermissionHelper> clock,
      Provider<ParameterCustomMapViewModel> stateHolder, Provider<Resources> resources,
      Provider<ParameterPerformanceTracker> navigator, Provider<ApiVersion> sdkConfig,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> offlineStore,
      Provider<com.google.gson.Gson> gson, Provider<OfflineModeController> appConfig,
      Provider<AttachmentDownloader> bookmarkStore, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> dynamicMenu, Provider<FileStorage> storage,
      Provider<AttachmentUploader> bridge, Provider<OfflineModeController> featureFlags) {
    this.application = application;
    this.repository = repository;
    this.sessionStore = sessionStore;
    this.networkClient = networkClient;
    this.preferences = preferences;
    this.logger = logger;
    this.calendar = calendar;
    this.clock = clock;
    this.stateHolder = stateHolder;
    this.resources = resources;
    this.navigator = navigator;
    this.sdkConfig = sdkConfig;
    this.analytics = analytics;
    this.offlineStore = offlineStore;
    this.gson = gson;
    this.appConfig = appConfig;
    this.bookmarkStore = bookmarkStore;
    this.cacheDir = cacheDir;
    this.dynamicMenu = dynamicMenu;
    this.storage = storage;
    this.bridge = bridge;
    this.featureFlags = featureFlags;
  }

  public static ParameterPresenterFactory create(Provider<Application> application,
      Provider<LivePagedListFactory> repository,
      Provider<ParameterDocumentRepository> sessionStore,
      Provider<ParameterScreenViewModel> networkClient,
      Provider<ParameterAttachmentManager> preferences, Provider<DocumentKeyFactory> logger,
      Provider<Calendar> calendar, Provider<ParameterLocationPermissionHelper> clock,
      Provider<ParameterCustomMapViewModel> stateHolder, Provider<Resources> resources,
      Provider<ParameterPerformanceTracker> navigator, Provider<ApiVersion> sdkConfig,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> offlineStore,
      Provider<com.google.gson.Gson> gson, Provider<OfflineModeController> appConfig,
      Provider<AttachmentDownloader> bookmarkStore, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> dynamicMenu, Provider<FileStorage> storage,
      Provider<AttachmentUploader> bridge, Provider<OfflineModeController> featureFlags) {
    return new ParameterPresenterFactory(application, repository, sessionStore, networkClient, preferences, logger, calendar, clock, stateHolder, resources, navigator, sdkConfig, analytics, offlineStore, gson, appConfig, bookmarkStore, cacheDir, dynamicMenu, storage, bridge, featureFlags);
  }

  /**
   * calendar, sdkConfig, analytics and offlineStore are passed as providers, not values. The view
   * model resolves them itself, possibly more than once or lazily. The rest are already resolved.
   */
  public static ParameterViewModel newInstance(Application application,
      LivePagedListFactory repository, ParameterDocumentRepository sessionStore,
      ParameterScreenViewModel networkClient, ParameterAttachmentManager preferences,
      DocumentKeyFactory logger, Provider<Calendar> calendar,
      ParameterLocationPermissionHelper clock, ParameterCustomMapViewModel stateHolder,
      Resources resources, ParameterPerformanceTracker navigator, Provider<ApiVersion> sdkConfig,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> offlineStore,
      com.google.gson.Gson gson, OfflineModeController appConfig) {
    return new ParameterViewModel(application, repository, sessionStore, networkClient, preferences, logger, calendar, clock, stateHolder, resources, navigator, sdkConfig, analytics, offlineStore, gson, appConfig);
  }

  @Override
  public ParameterViewModel get() {
    // Construction must come first; the setters below need the instance. A new instance is built
    // on every call.
    ParameterViewModel instance = newInstance(application.get(), repository.get(), sessionStore.get(), networkClient.get(), preferences.get(), logger.get(), calendar, clock.get(), stateHolder.get(), resources.get(), navigator.get(), sdkConfig, analytics, offlineStore, gson.get(), appConfig.get());
    // The member setters receive values from differently named providers. bookmarkStore supplies
    // the uploader, dynamicMenu the file cache, and bridge the attachment loader. Keep this
    // mapping when reordering.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, bookmarkStore.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, dynamicMenu.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, bridge.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, featureFlags.get());
    // Returned only after all six attachment members are set.
    return instance;
  }
}
