package app.documents.redirection;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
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

import java.io.File;

import javax.inject.Provider;

/**
 * Builds the view model and then sets the attachment members, which the constructor does not take.
 */
public final class RedirectionListViewModel_Factory implements Factory<RedirectionListViewModel> {

    private final Provider<Application> applicationProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<ServiceNow> sdkClientProvider;
    private final Provider<OfflineModeController> appConfigProvider;
    private final Provider<ManagedLinkHandler> utilsProvider;
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ChartReportRepository> dispatchersProvider;
    private final Provider<FavoritesManager> executorProvider;
    private final Provider<EmptyStateCache> dataStoreProvider;
    private final Provider<SessionGateway> eventBusProvider;

    private final Provider<AttachmentDownloader> uiHelperProvider;
    private final Provider<File> cacheDirProvider;
    private final Provider<AttachmentOptionsController> fileManagerProvider;
    private final Provider<FileStorage> storageProvider;
    private final Provider<AttachmentUploader> documentCacheProvider;
    /**
     * A second OfflineModeController provider, separate from appConfigProvider; it feeds
     * setEnvironment.
     */
    private final Provider<OfflineModeController> settingsProvider;

    public RedirectionListViewModel_Factory(Provider<Application> applicationProvider, Provider<DocumentRepository> repositoryProvider,
                                            Provider<ServiceNow> sdkClientProvider, Provider<OfflineModeController> appConfigProvider,
                                            Provider<ManagedLinkHandler> utilsProvider, Provider<AnalyticsTracker2> analyticsProvider,
                                            Provider<ServerPropertiesPreferences> propertiesProvider, Provider<ChartReportRepository> dispatchersProvider,
                                            Provider<FavoritesManager> executorProvider, Provider<EmptyStateCache> dataStoreProvider,
                                            Provider<SessionGateway> eventBusProvider, Provider<AttachmentDownloader> uiHelperProvider,
                                            Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> fileManagerProvider,
                                            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> documentCacheProvider,
                                            Provider<OfflineModeController> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkClientProvider = sdkClientProvider;
        this.appConfigProvider = appConfigProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.executorProvider = executorProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.eventBusProvider = eventBusProvider;
        this.uiHelperProvider = uiHelperProvider;
        this.cacheDirProvider = cacheDirProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.storageProvider = storageProvider;
        this.documentCacheProvider = documentCacheProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RedirectionListViewModel_Factory create(Provider<Application> applicationProvider,
                                                          Provider<DocumentRepository> repositoryProvider,
                                                          Provider<ServiceNow> sdkClientProvider,
                                                          Provider<OfflineModeController> appConfigProvider,
                                                          Provider<ManagedLinkHandler> utilsProvider,
                                                          Provider<AnalyticsTracker2> analyticsProvider,
                                                          Provider<ServerPropertiesPreferences> propertiesProvider,
                                                          Provider<ChartReportRepository> dispatchersProvider,
                                                          Provider<FavoritesManager> executorProvider,
                                                          Provider<EmptyStateCache> dataStoreProvider,
                                                          Provider<SessionGateway> eventBusProvider,
                                                          Provider<AttachmentDownloader> uiHelperProvider,
                                                          Provider<File> cacheDirProvider,
                                                          Provider<AttachmentOptionsController> fileManagerProvider,
                                                          Provider<FileStorage> storageProvider,
                                                          Provider<AttachmentUploader> documentCacheProvider,
                                                          Provider<OfflineModeController> settingsProvider) {
        return new RedirectionListViewModel_Factory(applicationProvider, repositoryProvider, sdkClientProvider,
                appConfigProvider, utilsProvider, analyticsProvider, propertiesProvider, dispatchersProvider, executorProvider,
                dataStoreProvider, eventBusProvider, uiHelperProvider, cacheDirProvider, fileManagerProvider,
                storageProvider, documentCacheProvider, settingsProvider);
    }

    public static RedirectionListViewModel newInstance(Application application, DocumentRepository documentRepository,
                                                       ServiceNow sdkClient, OfflineModeController appConfig,
                                                       ManagedLinkHandler utils, Provider<AnalyticsTracker2> analyticsProvider,
                                                       Provider<ServerPropertiesPreferences> properties, ChartReportRepository dispatchers,
                                                       FavoritesManager executor, Provider<EmptyStateCache> dataStore,
                                                       SessionGateway eventBus) {
        return new RedirectionListViewModel(application, documentRepository, sdkClient, appConfig, utils, analyticsProvider,
                properties, dispatchers, executor, dataStore, eventBus);
    }

    @Override
    public RedirectionListViewModel get() {
        // Analytics, properties and data-store are passed as providers so the view model resolves
        // them lazily. The other dependencies are resolved here, once per get().
        RedirectionListViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkClientProvider.get(),
                appConfigProvider.get(), utilsProvider.get(), analyticsProvider, propertiesProvider,
                dispatchersProvider.get(), executorProvider.get(), dataStoreProvider, eventBusProvider.get());
        // Members are set after construction, so the constructor body cannot use these attachment
        // fields.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, uiHelperProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDirProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, fileManagerProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, documentCacheProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, settingsProvider.get());
        return instance;
    }
}
