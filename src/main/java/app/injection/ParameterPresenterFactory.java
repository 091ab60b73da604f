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

import fg.e_2;

import referencelist.ParameterLocationPermissionHelper;

import sh.a_2;

import java.io.File;
import java.util.Calendar;

/**
 * Builds ParameterViewModel by constructor injection, then fills its attachment members. Only the
 * first sixteen providers reach the constructor; the last six are applied afterwards in get.
 */
public final class ParameterPresenterFactory implements e_2<ParameterViewModel> {
  private final a_2<Application> application;

  private final a_2<LivePagedListFactory> repository;

  private final a_2<ParameterDocumentRepository> sessionStore;

  private final a_2<ParameterScreenViewModel> networkClient;

  private final a_2<ParameterAttachmentManager> preferences;

  private final a_2<DocumentKeyFactory> logger;

  private final a_2<Calendar> calendar;

  private final a_2<ParameterLocationPermissionHelper> clock;

  private final a_2<ParameterCustomMapViewModel> stateHolder;

  private final a_2<Resources> resources;

  private final a_2<ParameterPerformanceTracker> navigator;

  private final a_2<ApiVersion> sdkConfig;

  private final a_2<AnalyticsTracker2> analytics;

  private final a_2<OutboxViewModel> offlineStore;

  private final a_2<com.google.gson.f_2> gson;

  private final a_2<OfflineModeController> appConfig;

  private final a_2<AttachmentDownloader> bookmarkStore;

  private final a_2<File> cacheDir;

  private final a_2<AttachmentOptionsController> dynamicMenu;

  private final a_2<FileStorage> storage;

  private final a_2<AttachmentUploader> bridge;

  /**
   * A second OfflineModeController provider. appConfig goes to the constructor, while this one
   * goes to setEnvironment, so the two must not be swapped.
   */
  private final a_2<OfflineModeController> featureFlags;

  public ParameterPresenterFactory(a_2<Application> application,
      a_2<LivePagedListFactory> repository,
      a_2<ParameterDocumentRepository> sessionStore,
      a_2<ParameterScreenViewModel> networkClient,
      a_2<ParameterAttachmentManager> preferences, a_2<DocumentKeyFactory> logger,
      a_2<Calendar> calendar, a_2<ParameterLocationPermissionHelper> clock,
      a_2<ParameterCustomMapViewModel> stateHolder, a_2<Resources> resources,
      a_2<ParameterPerformanceTracker> navigator, a_2<ApiVersion> sdkConfig,
      a_2<AnalyticsTracker2> analytics, a_2<OutboxViewModel> offlineStore,
      a_2<com.google.gson.f_2> gson, a_2<OfflineModeController> appConfig,
      a_2<AttachmentDownloader> bookmarkStore, a_2<File> cacheDir,
      a_2<AttachmentOptionsController> dynamicMenu, a_2<FileStorage> storage,
      a_2<AttachmentUploader> bridge, a_2<OfflineModeController> featureFlags) {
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

  public static ParameterPresenterFactory create(a_2<Application> application,
      a_2<LivePagedListFactory> repository,
      a_2<ParameterDocumentRepository> sessionStore,
      a_2<ParameterScreenViewModel> networkClient,
      a_2<ParameterAttachmentManager> preferences, a_2<DocumentKeyFactory> logger,
      a_2<Calendar> calendar, a_2<ParameterLocationPermissionHelper> clock,
      a_2<ParameterCustomMapViewModel> stateHolder, a_2<Resources> resources,
      a_2<ParameterPerformanceTracker> navigator, a_2<ApiVersion> sdkConfig,
      a_2<AnalyticsTracker2> analytics, a_2<OutboxViewModel> offlineStore,
      a_2<com.google.gson.f_2> gson, a_2<OfflineModeController> appConfig,
      a_2<AttachmentDownloader> bookmarkStore, a_2<File> cacheDir,
      a_2<AttachmentOptionsController> dynamicMenu, a_2<FileStorage> storage,
      a_2<AttachmentUploader> bridge, a_2<OfflineModeController> featureFlags) {
    return new ParameterPresenterFactory(application, repository, sessionStore, networkClient, preferences, logger, calendar, clock, stateHolder, resources, navigator, sdkConfig, analytics, offlineStore, gson, appConfig, bookmarkStore, cacheDir, dynamicMenu, storage, bridge, featureFlags);
  }

  /**
   * calendar, sdkConfig, analytics and offlineStore are passed as providers, not values. The view
   * model resolves them itself, possibly more than once or lazily. The rest are already resolved.
   */
  public static ParameterViewModel newInstance(Application application,
      LivePagedListFactory repository, ParameterDocumentRepository sessionStore,
      ParameterScreenViewModel networkClient, ParameterAttachmentManager preferences,
      DocumentKeyFactory logger, a_2<Calendar> calendar,
      ParameterLocationPermissionHelper clock, ParameterCustomMapViewModel stateHolder,
      Resources resources, ParameterPerformanceTracker navigator, a_2<ApiVersion> sdkConfig,
      a_2<AnalyticsTracker2> analytics, a_2<OutboxViewModel> offlineStore,
      com.google.gson.f_2 gson, OfflineModeController appConfig) {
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
    AttachmentViewModel_MembersInjector.setUploader(instance, bookmarkStore.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setFileCache(instance, dynamicMenu.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentLoader(instance, bridge.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, featureFlags.get());
    // Returned only after all six attachment members are set.
    return instance;
  }
}
