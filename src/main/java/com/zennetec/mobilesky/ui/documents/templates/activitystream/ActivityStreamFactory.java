package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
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

import fg.e_2;

import sh.a_2;

import java.io.File;

/**
 * Builds an ActivityStreamViewModel from sixteen providers: ten go to the constructor and six are
 * member-injected afterwards.
 */
public final class ActivityStreamFactory implements e_2<ActivityStreamViewModel> {
  private final a_2<Application> applicationProvider;

  private final a_2<DocumentRepository> documentRepositoryProvider;

  private final a_2<ServiceNow> sdkProvider;

  private final a_2<OfflineModeController> userSessionProvider;

  private final a_2<ManagedLinkHandler> fileUtilsProvider;

  private final a_2<AnalyticsTracker2> analyticsProvider;

  private final a_2<ServerPropertiesPreferences> propertiesProvider;

  private final a_2<ChartReportRepository> resourcesProvider;

  private final a_2<EmptyStateCache> navigationProvider;

  private final a_2<SessionGateway> preferencesProvider;

  private final a_2<AttachmentDownloader> viewModelProvider;

  private final a_2<File> cacheDirProvider;

  private final a_2<AttachmentOptionsController> networkProvider;

  private final a_2<FileStorage> storageProvider;

  private final a_2<AttachmentUploader> imageLoaderProvider;

  private final a_2<OfflineModeController> intentFactoryProvider;

  /**
   * Providers are only stored here; none is resolved until get() is called.
   */
  public ActivityStreamFactory(a_2<Application> applicationProvider,
      a_2<DocumentRepository> documentRepositoryProvider, a_2<ServiceNow> sdkProvider,
      a_2<OfflineModeController> userSessionProvider,
      a_2<ManagedLinkHandler> fileUtilsProvider,
      a_2<AnalyticsTracker2> analyticsProvider,
      a_2<ServerPropertiesPreferences> propertiesProvider,
      a_2<ChartReportRepository> resourcesProvider,
      a_2<EmptyStateCache> navigationProvider,
      a_2<SessionGateway> preferencesProvider, a_2<AttachmentDownloader> viewModelProvider,
      a_2<File> cacheDirProvider, a_2<AttachmentOptionsController> networkProvider,
      a_2<FileStorage> storageProvider, a_2<AttachmentUploader> imageLoaderProvider,
      a_2<OfflineModeController> intentFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.userSessionProvider = userSessionProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelProvider = viewModelProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Each call makes a new view model and calls get() on every provider except analytics,
   * properties and navigation.
   */
  @Override
  public ActivityStreamViewModel get() {
    // The analytics, properties and navigation providers are passed through unresolved, so the
    // view model decides when, or whether, to obtain them.
    ActivityStreamViewModel instance = provideInstance(applicationProvider.get(), documentRepositoryProvider.get(), sdkProvider.get(), userSessionProvider.get(), fileUtilsProvider.get(), analyticsProvider, propertiesProvider, resourcesProvider.get(), navigationProvider, preferencesProvider.get());
    // Member injection runs only after construction, so none of these six fields is set while the
    // constructor runs.
    AttachmentViewModel_MembersInjector.injectUploader(instance, viewModelProvider.get());
    AttachmentViewModel_MembersInjector.injectAttachmentFile(instance, cacheDirProvider.get());
    AttachmentViewModel_MembersInjector.injectFileCache(instance, networkProvider.get());
    AttachmentViewModel_MembersInjector.injectSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.injectAttachmentLoader(instance, imageLoaderProvider.get());
    // The environment is fetched from its own provider, separate from userSessionProvider, even
    // though both yield OfflineModeController.
    AttachmentViewModel_MembersInjector.injectEnvironment(instance, intentFactoryProvider.get());
    return instance;
  }

  /**
   * Argument order must match the constructor exactly; several parameters share a type, so a swap
   * would still compile.
   */
  public static ActivityStreamFactory newInstance(a_2<Application> applicationProvider,
      a_2<DocumentRepository> documentRepositoryProvider, a_2<ServiceNow> sdkProvider,
      a_2<OfflineModeController> userSessionProvider,
      a_2<ManagedLinkHandler> fileUtilsProvider,
      a_2<AnalyticsTracker2> analyticsProvider,
      a_2<ServerPropertiesPreferences> propertiesProvider,
      a_2<ChartReportRepository> resourcesProvider,
      a_2<EmptyStateCache> navigationProvider,
      a_2<SessionGateway> preferencesProvider, a_2<AttachmentDownloader> viewModelProvider,
      a_2<File> cacheDirProvider, a_2<AttachmentOptionsController> networkProvider,
      a_2<FileStorage> storageProvider, a_2<AttachmentUploader> imageLoaderProvider,
      a_2<OfflineModeController> intentFactoryProvider) {
    return new ActivityStreamFactory(applicationProvider, documentRepositoryProvider, sdkProvider, userSessionProvider, fileUtilsProvider, analyticsProvider, propertiesProvider, resourcesProvider, navigationProvider, preferencesProvider, viewModelProvider, cacheDirProvider, networkProvider, storageProvider, imageLoaderProvider, intentFactoryProvider);
  }

  /**
   * Builds the view model without member injection; callers that skip get() must set the six
   * injected fields themselves.
   */
  public static ActivityStreamViewModel provideInstance(
      Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController userSession,
      ManagedLinkHandler fileUtils,
      a_2<AnalyticsTracker2> analyticsProvider,
      a_2<ServerPropertiesPreferences> propertiesProvider,
      ChartReportRepository resources,
      a_2<EmptyStateCache> navigationProvider,
      SessionGateway preferences) {
    return new ActivityStreamViewModel(application, documentRepository, sdk, userSession, fileUtils, analyticsProvider, propertiesProvider, resources, navigationProvider, preferences);
  }
}
