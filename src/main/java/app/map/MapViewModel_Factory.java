/*
 * Builds MapViewModel instances for Dagger from nineteen providers. get() resolves the constructor
 * arguments but passes the analytics, server-property and empty-state-cache providers through
 * unresolved, so the view model can read them later. It then sets six attachment members and the
 * performance trace logger on the new instance. Each call to get() creates a new view model and
 * calls get() again on the sixteen other providers. newMapViewModel builds a view model with no
 * members injected.
 */
package app.map;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.download.AttachmentDownloader;

import app.module.AttachmentUploader;

import app.notify.SessionGateway;

import app.performance.PerformanceTraceLogger;

import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import java.io.File;

import app.binding.AttachmentOptionsController;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {

    private final Provider<Application> applicationProvider;

    private final Provider<DocumentRepository> repositoryProvider;

    private final Provider<ServiceNow> sdkProvider;

    private final Provider<OfflineModeController> offlineModeControllerProvider;

    private final Provider<ManagedLinkHandler> linkHandlerProvider;

    private final Provider<AnalyticsTracker2> analyticsProvider;

    private final Provider<ChartReportRepository> chartReportRepositoryProvider;

    private final Provider<FavoritesManager> favoritesManagerProvider;

    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

    private final Provider<EmptyStateCache> emptyStateCacheProvider;

    private final Provider<SessionGateway> sessionGatewayProvider;

    /**
     * The providers from here down feed members set after construction, not constructor arguments.
     */
    private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

    private final Provider<FileStorage> storageProvider;

    private final Provider<AttachmentUploader> attachmentUploaderProvider;

    /**
     * A second OfflineModeController provider, used only for the attachment environment setter;
     * offlineModeControllerProvider is the one that feeds the constructor.
     */
    private final Provider<OfflineModeController> environmentProvider;

    /**
     * Supplies the trace logger, which is injected last.
     */
    private final Provider<PerformanceTraceLogger> listenerProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public MapViewModel_Factory(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
            Provider<EmptyStateCache> emptyStateCacheProvider,
            Provider<SessionGateway> sessionGatewayProvider,
            Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
            Provider<AttachmentOptionsController> attachmentOptionsProvider,
            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider,
            Provider<PerformanceTraceLogger> listenerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
        this.linkHandlerProvider = linkHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.chartReportRepositoryProvider = chartReportRepositoryProvider;
        this.favoritesManagerProvider = favoritesManagerProvider;
        this.propertiesProvider = propertiesProvider;
        this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
        this.emptyStateCacheProvider = emptyStateCacheProvider;
        this.sessionGatewayProvider = sessionGatewayProvider;
        this.attachmentDownloaderProvider = attachmentDownloaderProvider;
        this.fileProvider = fileProvider;
        this.attachmentOptionsProvider = attachmentOptionsProvider;
        this.storageProvider = storageProvider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.environmentProvider = environmentProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Static entry point that takes the providers in the same order as the constructor and stores
     * them without resolving any.
     */
    public static MapViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
            Provider<EmptyStateCache> emptyStateCacheProvider,
            Provider<SessionGateway> sessionGatewayProvider,
            Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
            Provider<AttachmentOptionsController> attachmentOptionsProvider,
            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider,
            Provider<PerformanceTraceLogger> listenerProvider) {
        return new MapViewModel_Factory(applicationProvider, repositoryProvider, sdkProvider,
                offlineModeControllerProvider, linkHandlerProvider, analyticsProvider, chartReportRepositoryProvider,
                favoritesManagerProvider, propertiesProvider, writeBackActionBuilderProvider, emptyStateCacheProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, fileProvider, attachmentOptionsProvider, storageProvider, attachmentUploaderProvider,
                environmentProvider, listenerProvider);
    }

    /**
     * Builds a view model from resolved arguments, but hands on its three Provider parameters as
     * they are. No members are injected here, so performanceTraceLogger stays null and both trace
     * methods do nothing until it is set.
     */
    public static MapViewModel newMapViewModel(Application application,
            DocumentRepository repository, ServiceNow sdk, OfflineModeController offlineModeController,
            ManagedLinkHandler linkHandler, Provider<AnalyticsTracker2> analytics,
            ChartReportRepository chartReportRepository, FavoritesManager favoritesManager,
            Provider<ServerPropertiesPreferences> propsPreferences,
            WriteBackActionBuilder actionBuilder, Provider<EmptyStateCache> emptyStateCache,
            SessionGateway sessionGateway) {
        return new MapViewModel(application, repository, sdk, offlineModeController, linkHandler, analytics,
                chartReportRepository, favoritesManager, propsPreferences, actionBuilder, emptyStateCache,
                sessionGateway);
    }

    @Override
    public MapViewModel get() {
        // analyticsProvider, propertiesProvider and emptyStateCacheProvider are passed without
        // calling get(), matching the constructor's Provider parameters.
        MapViewModel instance = newMapViewModel(applicationProvider.get(),
                repositoryProvider.get(), sdkProvider.get(), offlineModeControllerProvider.get(),
                linkHandlerProvider.get(), analyticsProvider, chartReportRepositoryProvider.get(),
                favoritesManagerProvider.get(),
                propertiesProvider, writeBackActionBuilderProvider.get(), emptyStateCacheProvider, sessionGatewayProvider.get());
        // The members are set after construction, so the constructor cannot use the downloader,
        // files, storage, environment or listener.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
        // The trace logger is set last; until this line, the instance's trace methods skip their
        // work.
        MapViewModel_MembersInjector.injectPerformanceTraceLogger(instance, listenerProvider.get());
        return instance;
    }
}
