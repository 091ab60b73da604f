/*
 * A Dagger factory that builds a new TemplateViewModel on each get call. The constructor and the
 * static create method only store providers. get resolves most of them, passes them to
 * newInstance, and then runs the member setters on the finished object. Three providers are handed
 * over unresolved, so those values are fetched later inside the view model rather than here. The
 * setters run after construction, so code in the TemplateViewModel constructor can't rely on the
 * injected attachment fields.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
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

import java.io.File;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds TemplateViewModel from providers: ten values go to the constructor and six more are set
 * afterwards through AttachmentViewModel_MembersInjector.
 */
@SuppressWarnings("unchecked")
public final class TemplateViewModel_Factory implements Factory<TemplateViewModel> {

    /**
     * Each field holds only a provider; nothing is resolved until get runs.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<DocumentRepository> documentRepositoryProvider;

    private final Provider<ServiceNow> sdkClientProvider;

    private final Provider<OfflineModeController> offlineModeControllerProvider;

    private final Provider<ManagedLinkHandler> linkHandlerProvider;

    /**
     * Passed to the view model as the provider itself, not as its value.
     */
    private final Provider<AnalyticsTracker2> analyticsProvider;

    /**
     * Also passed to the view model unresolved.
     */
    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Provider<ChartReportRepository> chartReportRepositoryProvider;

    /**
     * Passed unresolved as well, like the analytics and properties providers.
     */
    private final Provider<EmptyStateCache> emptyStateCacheProvider;

    private final Provider<SessionGateway> sessionGatewayProvider;

    /**
     * This provider and the four after it feed the member setters, not the constructor.
     */
    private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

    /**
     * Its File becomes the view model's attachment file through setAttachmentFile.
     */
    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> attachmentOptionsProvider;

    private final Provider<FileStorage> storageProvider;

    private final Provider<AttachmentUploader> attachmentUploaderProvider;

    /**
     * A second OfflineModeController source, separate from offlineModeControllerProvider; it is
     * only used for the environment injection.
     */
    private final Provider<OfflineModeController> environmentProvider;

    /**
     * The two OfflineModeController providers share a type, so the compiler can't catch them being
     * swapped in this argument list or in create.
     */
    public TemplateViewModel_Factory(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<ServiceNow> sdkClientProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<EmptyStateCache> emptyStateCacheProvider,
            Provider<SessionGateway> sessionGatewayProvider,
            Provider<AttachmentDownloader> attachmentDownloaderProvider,
            Provider<File> fileProvider,
            Provider<AttachmentOptionsController> attachmentOptionsProvider,
            Provider<FileStorage> storageProvider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.sdkClientProvider = sdkClientProvider;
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
     * A static entry point that only forwards its arguments to the constructor.
     */
    public static TemplateViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<ServiceNow> sdkClientProvider,
            Provider<OfflineModeController> offlineModeControllerProvider,
            Provider<ManagedLinkHandler> linkHandlerProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<EmptyStateCache> emptyStateCacheProvider,
            Provider<SessionGateway> sessionGatewayProvider,
            Provider<AttachmentDownloader> attachmentDownloaderProvider,
            Provider<File> fileProvider,
            Provider<AttachmentOptionsController> attachmentOptionsProvider,
            Provider<FileStorage> storageProvider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider) {
        return new TemplateViewModel_Factory(
                applicationProvider,
                documentRepositoryProvider,
                sdkClientProvider,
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
                environmentProvider);
    }

    /**
     * Builds the view model without member injection; callers must run the attachment setters
     * themselves, as get does.
     */
    public static TemplateViewModel newInstance(
            Application application,
            DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController sessionController,
            ManagedLinkHandler linkHandler,
            Provider<AnalyticsTracker2> analyticsTracker2,
            Provider<ServerPropertiesPreferences> preferences,
            ChartReportRepository chartReportRepository,
            Provider<EmptyStateCache> emptyStateCache,
            SessionGateway sessionGateway) {
        return new TemplateViewModel(
                application,
                documentRepository,
                sdkClient,
                sessionController,
                linkHandler,
                analyticsTracker2,
                preferences,
                chartReportRepository,
                emptyStateCache,
                sessionGateway);
    }

    @Override
    public TemplateViewModel get() {
        // Each get call resolves every provider again, so whether values are shared across
        // instances depends on how those providers are scoped.
        TemplateViewModel instance =
                newInstance(
                        applicationProvider.get(),
                        documentRepositoryProvider.get(),
                        sdkClientProvider.get(),
                        offlineModeControllerProvider.get(),
                        linkHandlerProvider.get(),
                        analyticsProvider,
                        propertiesProvider,
                        chartReportRepositoryProvider.get(),
                        emptyStateCacheProvider,
                        sessionGatewayProvider.get());
        // The setters run in this order, after construction; if construction throws, none of them
        // runs.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
        // The instance is returned only after all six setters have run.
        return instance;
    }
}
