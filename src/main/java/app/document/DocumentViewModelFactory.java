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

/**
 * Builds DocumentViewModel by passing constructor dependencies first, then setting the attachment
 * members. Each provider is read once per get() call.
 */
public final class DocumentViewModelFactory implements Factory<DocumentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServiceNow> sdkProvider;

  private final Provider<OfflineModeController> mobileConfigProvider;

  private final Provider<ManagedLinkHandler> utilsProvider;

  private final Provider<AnalyticsTracker2> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<ChartReportRepository> navigationProvider;

  private final Provider<FavoritesManager> analyticsTrackerProvider;

  private final Provider<WriteBackActionBuilder> featureProvider;

  private final Provider<EmptyStateCache> sessionProvider;

  private final Provider<DocumentRulesProcessor> networkProvider;

  private final Provider<SessionGateway> dispatcherProvider;

  private final Provider<AttachmentDownloader> cacheProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentOptionsController> storageProvider;

  private final Provider<FileStorage> localStorageProvider;

  private final Provider<AttachmentUploader> imageLoaderProvider;

  private final Provider<OfflineModeController> mobileConfigProviderTwo;

  public DocumentViewModelFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> mobileConfigProvider,
      Provider<ManagedLinkHandler> utilsProvider, Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> navigationProvider,
      Provider<FavoritesManager> analyticsTrackerProvider,
      Provider<WriteBackActionBuilder> featureProvider, Provider<EmptyStateCache> sessionProvider,
      Provider<DocumentRulesProcessor> networkProvider,
      Provider<SessionGateway> dispatcherProvider, Provider<AttachmentDownloader> cacheProvider,
      Provider<File> fileProvider, Provider<AttachmentOptionsController> storageProvider,
      Provider<FileStorage> localStorageProvider,
      Provider<AttachmentUploader> imageLoaderProvider,
      Provider<OfflineModeController> mobileConfigProviderTwo) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sdkProvider = sdkProvider;
    this.mobileConfigProvider = mobileConfigProvider;
    this.utilsProvider = utilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.navigationProvider = navigationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.featureProvider = featureProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.cacheProvider = cacheProvider;
    this.fileProvider = fileProvider;
    this.storageProvider = storageProvider;
    this.localStorageProvider = localStorageProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mobileConfigProviderTwo = mobileConfigProviderTwo;
  }

  @Override
  public DocumentViewModel get() {
    // The analytics, properties and session providers are passed through as providers, not
    // resolved here, so the view model decides when to read them. All the other dependencies are
    // resolved now.
    DocumentViewModel instance = createViewModel(
        applicationProvider.get(),
        documentRepositoryProvider.get(),
        sdkProvider.get(),
        mobileConfigProvider.get(),
        utilsProvider.get(),
        analyticsProvider,
        propertiesProvider,
        navigationProvider.get(),
        analyticsTrackerProvider.get(),
        featureProvider.get(),
        sessionProvider,
        networkProvider.get(),
        dispatcherProvider.get()
    );
    // The attachment members are set after construction, so they cannot be used from the
    // DocumentViewModel constructor.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, cacheProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, storageProvider.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, localStorageProvider.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, imageLoaderProvider.get());
    // The environment comes from its own OfflineModeController provider, separate from the one
    // passed to the constructor.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, mobileConfigProviderTwo.get());
    return instance;
  }

  /**
   * Static entry point that keeps the given provider order. The argument order must match the
   * constructor exactly, since several parameters share a type.
   */
  public static DocumentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider, Provider<ServiceNow> sdkProvider,
      Provider<OfflineModeController> mobileConfigProvider,
      Provider<ManagedLinkHandler> utilsProvider, Provider<AnalyticsTracker2> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<ChartReportRepository> navigationProvider,
      Provider<FavoritesManager> analyticsTrackerProvider,
      Provider<WriteBackActionBuilder> featureProvider, Provider<EmptyStateCache> sessionProvider,
      Provider<DocumentRulesProcessor> networkProvider,
      Provider<SessionGateway> dispatcherProvider, Provider<AttachmentDownloader> cacheProvider,
      Provider<File> fileProvider, Provider<AttachmentOptionsController> storageProvider,
      Provider<FileStorage> localStorageProvider,
      Provider<AttachmentUploader> imageLoaderProvider,
      Provider<OfflineModeController> mobileConfigProviderTwo) {
    return new DocumentViewModelFactory(applicationProvider, documentRepositoryProvider, sdkProvider, mobileConfigProvider, utilsProvider, analyticsProvider, propertiesProvider, navigationProvider, analyticsTrackerProvider, featureProvider, sessionProvider, networkProvider, dispatcherProvider, cacheProvider, fileProvider, storageProvider, localStorageProvider, imageLoaderProvider, mobileConfigProviderTwo);
  }

  /**
   * Builds the view model without the attachment members. Callers must set them separately if they
   * need them.
   */
  public static DocumentViewModel createViewModel(Application application,
      DocumentRepository documentRepository, ServiceNow sdk,
      OfflineModeController mobileConfig, ManagedLinkHandler utils,
      Provider<AnalyticsTracker2> analytics,
      Provider<ServerPropertiesPreferences> properties, ChartReportRepository navigation,
      FavoritesManager analyticsTracker, WriteBackActionBuilder feature,
      Provider<EmptyStateCache> session, DocumentRulesProcessor network,
      SessionGateway dispatcher) {
    return new DocumentViewModel(application, documentRepository, sdk, mobileConfig, utils, analytics, properties, navigation, analyticsTracker, feature, session, network, dispatcher);
  }
}
