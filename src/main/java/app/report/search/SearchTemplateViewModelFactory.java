/*
 * Builds SearchTemplateViewModel instances for Dagger from sixteen providers held in fields. get()
 * resolves most providers at once and passes their values to the constructor, hands three over as
 * providers for the view model to resolve itself, and then sets six attachment-related members
 * through AttachmentViewModel_MembersInjector. Each get() call builds a new view model and calls
 * get once on each of the other thirteen providers.
 */
package app.report.search;

import android.app.Application;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.download.AttachmentDownloader;
import app.notify.SessionGateway;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import app.module.AttachmentUploader;
import app.binding.AttachmentOptionsController;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * As a dagger Factory, get() is called whenever the graph needs a SearchTemplateViewModel.
 */
public final class SearchTemplateViewModelFactory implements Factory<SearchTemplateViewModel> {
    /**
     * Fields follow the constructor's parameter order: the first ten feed the view model
     * constructor and the last six feed the member setters.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<ServiceNow> sdkProvider;
    private final Provider<OfflineModeController> offlineModeControllerProvider;
    private final Provider<ManagedLinkHandler> linkHandlerProvider;
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ChartReportRepository> chartReportRepositoryProvider;
    private final Provider<EmptyStateCache> emptyStateCacheProvider;
    private final Provider<SessionGateway> sessionGatewayProvider;
    private final Provider<AttachmentDownloader> attachmentDownloaderProvider;
    private final Provider<File> fileProvider;
    private final Provider<AttachmentOptionsController> attachmentOptionsProvider;
    private final Provider<FileStorage> storageProvider;
    private final Provider<AttachmentUploader> attachmentUploaderProvider;
    /**
     * A second OfflineModeController provider, separate from offlineModeControllerProvider; it
     * feeds only setEnvironment, while the other goes to the constructor.
     */
    private final Provider<OfflineModeController> environmentProvider;

    /**
     * Stores the providers without calling any of them, so no dependency is built until get().
     */
    public SearchTemplateViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            final Provider<AnalyticsTracker2> analyticsProvider,
            final Provider<ServerPropertiesPreferences> propertiesProvider,
            final Provider<ChartReportRepository> chartReportRepositoryProvider,
            final Provider<EmptyStateCache> emptyStateCacheProvider,
            final Provider<SessionGateway> sessionGatewayProvider,
            final Provider<AttachmentDownloader> attachmentDownloaderProvider,
            final Provider<File> fileProvider,
            final Provider<AttachmentOptionsController> attachmentOptionsProvider,
            final Provider<FileStorage> storageProvider,
            final Provider<AttachmentUploader> attachmentUploaderProvider,
            final Provider<OfflineModeController> environmentProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
        this.linkHandlerProvider = linkHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.chartReportRepositoryProvider = chartReportRepositoryProvider;
        this.emptyStateCacheProvider = emptyStateCacheProvider;
        this.sessionGatewayProvider = sessionGatewayProvider;
        this.attachmentDownloaderProvider = attachmentDownloaderProvider;
        this.fileProvider = fileProvider;
        this.attachmentOptionsProvider = attachmentOptionsProvider;
        this.storageProvider = storageProvider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Same parameters in the same order as the constructor. Swapping two providers of the same
     * type here, such as the two OfflineModeController ones, would still compile but would change
     * which one reaches the constructor and which reaches setEnvironment.
     */
    public static SearchTemplateViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            final Provider<AnalyticsTracker2> analyticsProvider,
            final Provider<ServerPropertiesPreferences> propertiesProvider,
            final Provider<ChartReportRepository> chartReportRepositoryProvider,
            final Provider<EmptyStateCache> emptyStateCacheProvider,
            final Provider<SessionGateway> sessionGatewayProvider,
            final Provider<AttachmentDownloader> attachmentDownloaderProvider,
            final Provider<File> fileProvider,
            final Provider<AttachmentOptionsController> attachmentOptionsProvider,
            final Provider<FileStorage> storageProvider,
            final Provider<AttachmentUploader> attachmentUploaderProvider,
            final Provider<OfflineModeController> environmentProvider
    ) {
        return new SearchTemplateViewModelFactory(
                applicationProvider,
                repositoryProvider,
                sdkProvider,
                offlineModeControllerProvider,
                linkHandlerProvider,
                analyticsProvider,
                propertiesProvider,
                chartReportRepositoryProvider,
                emptyStateCacheProvider,
                sessionGatewayProvider,
                attachmentDownloaderProvider,
                fileProvider,
                attachmentOptionsProvider,
                storageProvider,
                attachmentUploaderProvider,
                environmentProvider
        );
    }

    /**
     * Calls only the view model constructor; this method does not set the attachment members that
     * get() adds afterwards.
     */
    public static SearchTemplateViewModel newInstance(
            Application application,
            DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController offlineModeController,
            ManagedLinkHandler linkHandler,
            final Provider<AnalyticsTracker2> analytics,
            final Provider<ServerPropertiesPreferences> properties,
            final ChartReportRepository chartReportRepository,
            final Provider<EmptyStateCache> emptyStateCache,
            final SessionGateway sessionGateway
    ) {
        return new SearchTemplateViewModel(
                application,
                documentRepository,
                sdkClient,
                offlineModeController,
                linkHandler,
                analytics,
                properties,
                chartReportRepository,
                emptyStateCache,
                sessionGateway
        );
    }

    @Override
    public SearchTemplateViewModel get() {
        // Analytics, properties and the empty-state cache go in as providers, so the view model
        // resolves them later rather than here.
        SearchTemplateViewModel viewModel = newInstance(
                applicationProvider.get(),
                repositoryProvider.get(),
                sdkProvider.get(),
                offlineModeControllerProvider.get(),
                linkHandlerProvider.get(),
                analyticsProvider,
                propertiesProvider,
                chartReportRepositoryProvider.get(),
                emptyStateCacheProvider,
                sessionGatewayProvider.get()
        );

        // Members are set after construction, so the constructor and anything it starts run before
        // these fields are filled.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(
                viewModel,
                attachmentDownloaderProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentFile(
                viewModel,
                fileProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentOptions(
                viewModel,
                attachmentOptionsProvider.get()
        );

        AttachmentViewModel_MembersInjector.setSecureStorage(
                viewModel,
                storageProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentUploader(
                viewModel,
                attachmentUploaderProvider.get()
        );

        // environmentProvider, not offlineModeControllerProvider, supplies this value.
        AttachmentViewModel_MembersInjector.setEnvironment(
                viewModel,
                environmentProvider.get()
        );

        // A new instance on each call; the factory keeps no reference to it.
        return viewModel;
    }
}
