/*
 * Builds RedirectionListViewModel instances for dependency injection. It holds seventeen
 * providers: eleven feed the constructor through newInstance, and six supply attachment members
 * that get sets afterwards through AttachmentViewModel_MembersInjector. The static create mirrors
 * the constructor. Each get call builds a new view model and reads the providers at that moment.
 */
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

public final class RedirectionListViewModel_Factory implements Factory<RedirectionListViewModel> {

    /**
     * The first eleven providers match the RedirectionListViewModel constructor arguments, in the
     * same order.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<ServiceNow> sdkClientProvider;
    private final Provider<OfflineModeController> offlineModeControllerProvider;
    private final Provider<ManagedLinkHandler> linkHandlerProvider;
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ChartReportRepository> chartReportRepositoryProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<EmptyStateCache> emptyStateCacheProvider;
    private final Provider<SessionGateway> sessionGatewayProvider;

    /**
     * These providers are read only in get, after construction, for member injection.
     */
    private final Provider<AttachmentDownloader> attachmentDownloaderProvider;
    private final Provider<File> cacheDirProvider;
    private final Provider<AttachmentOptionsController> attachmentOptionsProvider;
    private final Provider<FileStorage> storageProvider;
    private final Provider<AttachmentUploader> attachmentUploaderProvider;
    /**
     * A second OfflineModeController provider, separate from offlineModeControllerProvider; it
     * feeds setEnvironment.
     */
    private final Provider<OfflineModeController> environmentProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public RedirectionListViewModel_Factory(Provider<Application> applicationProvider, Provider<DocumentRepository> repositoryProvider,
                                            Provider<ServiceNow> sdkClientProvider, Provider<OfflineModeController> offlineModeControllerProvider,
                                            Provider<ManagedLinkHandler> linkHandlerProvider, Provider<AnalyticsTracker2> analyticsProvider,
                                            Provider<ServerPropertiesPreferences> propertiesProvider, Provider<ChartReportRepository> chartReportRepositoryProvider,
                                            Provider<FavoritesManager> favoritesManagerProvider, Provider<EmptyStateCache> emptyStateCacheProvider,
                                            Provider<SessionGateway> sessionGatewayProvider, Provider<AttachmentDownloader> attachmentDownloaderProvider,
                                            Provider<File> cacheDirProvider, Provider<AttachmentOptionsController> attachmentOptionsProvider,
                                            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
                                            Provider<OfflineModeController> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkClientProvider = sdkClientProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
        this.linkHandlerProvider = linkHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.chartReportRepositoryProvider = chartReportRepositoryProvider;
        this.favoritesManagerProvider = favoritesManagerProvider;
        this.emptyStateCacheProvider = emptyStateCacheProvider;
        this.sessionGatewayProvider = sessionGatewayProvider;
        this.attachmentDownloaderProvider = attachmentDownloaderProvider;
        this.cacheDirProvider = cacheDirProvider;
        this.attachmentOptionsProvider = attachmentOptionsProvider;
        this.storageProvider = storageProvider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Static counterpart of the constructor that passes the arguments through in the same order;
     * two providers of one type, such as the two OfflineModeController ones, could be swapped
     * without a compile error.
     */
    public static RedirectionListViewModel_Factory create(Provider<Application> applicationProvider,
                                                          Provider<DocumentRepository> repositoryProvider,
                                                          Provider<ServiceNow> sdkClientProvider,
                                                          Provider<OfflineModeController> offlineModeControllerProvider,
                                                          Provider<ManagedLinkHandler> linkHandlerProvider,
                                                          Provider<AnalyticsTracker2> analyticsProvider,
                                                          Provider<ServerPropertiesPreferences> propertiesProvider,
                                                          Provider<ChartReportRepository> chartReportRepositoryProvider,
                                                          Provider<FavoritesManager> favoritesManagerProvider,
                                                          Provider<EmptyStateCache> emptyStateCacheProvider,
                                                          Provider<SessionGateway> sessionGatewayProvider,
                                                          Provider<AttachmentDownloader> attachmentDownloaderProvider,
                                                          Provider<File> cacheDirProvider,
                                                          Provider<AttachmentOptionsController> attachmentOptionsProvider,
                                                          Provider<FileStorage> storageProvider,
                                                          Provider<AttachmentUploader> attachmentUploaderProvider,
                                                          Provider<OfflineModeController> environmentProvider) {
        return new RedirectionListViewModel_Factory(applicationProvider, repositoryProvider, sdkClientProvider,
                offlineModeControllerProvider, linkHandlerProvider, analyticsProvider, propertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider,
                emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, cacheDirProvider, attachmentOptionsProvider,
                storageProvider, attachmentUploaderProvider, environmentProvider);
    }

    /**
     * Builds the view model from already resolved values with no member injection, so a direct
     * caller gets none of the six attachment members.
     */
    public static RedirectionListViewModel newInstance(Application application, DocumentRepository documentRepository,
                                                       ServiceNow sdkClient, OfflineModeController offlineModeController,
                                                       ManagedLinkHandler linkHandler, Provider<AnalyticsTracker2> analyticsProvider,
                                                       Provider<ServerPropertiesPreferences> properties, ChartReportRepository chartReportRepository,
                                                       FavoritesManager favoritesManager, Provider<EmptyStateCache> emptyStateCache,
                                                       SessionGateway sessionGateway) {
        return new RedirectionListViewModel(application, documentRepository, sdkClient, offlineModeController, linkHandler, analyticsProvider,
                properties, chartReportRepository, favoritesManager, emptyStateCache, sessionGateway);
    }

    @Override
    public RedirectionListViewModel get() {
        // Analytics, server properties and the empty-state cache are passed as providers for the
        // view model to resolve later; the other eight dependencies are resolved here with get.
        RedirectionListViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), sdkClientProvider.get(),
                offlineModeControllerProvider.get(), linkHandlerProvider.get(), analyticsProvider, propertiesProvider,
                chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), emptyStateCacheProvider, sessionGatewayProvider.get());
        // Members are set only after the constructor returns, so code running inside the
        // constructor cannot see them.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDirProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
        // Reads environmentProvider rather than offlineModeControllerProvider, so the environment
        // member and the constructor's OfflineModeController can come from different bindings.
        AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
        return instance;
    }
}
