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

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

/**
 * Builds an ActivityStreamViewModel from sixteen providers: ten go to the constructor and six are
 * member-injected afterwards.
 */
public final class ActivityStreamFactory implements Factory<ActivityStreamViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> userSessionProvider;

  private final Provider<ManagedLinkHandler> fileUtilsProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> resourcesProvider;

  private final Provider<EmptyStateCache> navigationProvider;

  private final Provider<SessionGateway> preferencesProvider;

  private final Provider<AttachmentDownloader> viewModelProvider;

  private final Provider<File> cacheDirProvider;

  private final Provider<AttachmentOptionsController> networkProvider;

  private final Provider<FileStorage> storageProvider;

  private final Provider<AttachmentUploader> imageLoaderProvider;

  private final Provider<OfflineModeController> intentFactoryProvider;

  /**
   * Providers are only stored here; none is resolved until get() is called.
   */
  public ActivityStreamFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> userSessionProvider,
      Provider<ManagedLinkHandler> fileUtilsProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> resourcesProvider,
      Provider<EmptyStateCache> navigationProvider,
      Provider<SessionGateway> preferencesProvider, Provider<AttachmentDownloader> viewModelProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> networkProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> imageLoaderProvider,
      Provider<OfflineModeController> intentFactoryProvider) {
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
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, viewModelProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDirProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, networkProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, imageLoaderProvider.get());
    // The environment is fetched from its own provider, separate from userSessionProvider, even
    // though both yield OfflineModeController.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, intentFactoryProvider.get());
    return instance;
  }

  /**
   * Argument order must match the constructor exactly; several parameters share a type, so a swap
   * would still compile.
   */
  public static ActivityStreamFactory newInstance(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> userSessionProvider,
      Provider<ManagedLinkHandler> fileUtilsProvider,
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> resourcesProvider,
      Provider<EmptyStateCache> navigationProvider,
      Provider<SessionGateway> preferencesProvider, Provider<AttachmentDownloader> viewModelProvider,
      Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> networkProvider,
      Provider<FileStorage> storageProvider, Provider<AttachmentUploader> imageLoaderProvider,
      Provider<OfflineModeController> intentFactoryProvider) {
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
      Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      ChartReportRepository resources,
      Provider<EmptyStateCache> navigationProvider,
      SessionGateway preferences) {
    return new ActivityStreamViewModel(application, documentRepository, sdk, userSession, fileUtils, analyticsProvider, propertiesProvider, resources, navigationProvider, preferences);
  }
}
