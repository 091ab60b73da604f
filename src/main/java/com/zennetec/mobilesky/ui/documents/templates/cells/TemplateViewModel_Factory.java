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
 * afterwards through VelvirexMembersInjector.
 */
@SuppressWarnings("unchecked")
public final class TemplateViewModel_Factory implements Factory<TemplateViewModel> {

    private final Provider<Application> applicationProvider;

    private final Provider<DocumentRepository> documentRepositoryProvider;

    private final Provider<ServiceNow> sdkClientProvider;

    private final Provider<OfflineModeController> sessionProvider;

    private final Provider<ManagedLinkHandler> utilsProvider;

    private final Provider<AnalyticsTracker2> analyticsProvider;

    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Provider<ChartReportRepository> chartReportRepositoryProvider;

    /**
     * Supplies the EmptyStateCache provider, which is passed on as a Provider rather than
     * resolved.
     */
    private final Provider<EmptyStateCache> handlerProvider;

    private final Provider<SessionGateway> ioProvider;

    private final Provider<AttachmentDownloader> fileCacheProvider;

    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> renderProvider;

    private final Provider<FileStorage> storageProvider;

    private final Provider<AttachmentUploader> downloadProvider;

    /**
     * A second OfflineModeController source, separate from sessionProvider; it is only used for
     * the environment injection.
     */
    private final Provider<OfflineModeController> authProvider;

    public TemplateViewModel_Factory(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<ServiceNow> sdkClientProvider,
            Provider<OfflineModeController> sessionProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<EmptyStateCache> handlerProvider,
            Provider<SessionGateway> ioProvider,
            Provider<AttachmentDownloader> fileCacheProvider,
            Provider<File> fileProvider,
            Provider<AttachmentOptionsController> renderProvider,
            Provider<FileStorage> storageProvider,
            Provider<AttachmentUploader> downloadProvider,
            Provider<OfflineModeController> authProvider) {
        this.applicationProvider = applicationProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.sdkClientProvider = sdkClientProvider;
        this.sessionProvider = sessionProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.chartReportRepositoryProvider = chartReportRepositoryProvider;
        this.handlerProvider = handlerProvider;
        this.ioProvider = ioProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.fileProvider = fileProvider;
        this.renderProvider = renderProvider;
        this.storageProvider = storageProvider;
        this.downloadProvider = downloadProvider;
        this.authProvider = authProvider;
    }

    /**
     * Static entry point matching the constructor argument for argument; provider order must stay
     * identical in both.
     */
    public static TemplateViewModel_Factory create(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<ServiceNow> sdkClientProvider,
            Provider<OfflineModeController> sessionProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<ChartReportRepository> chartReportRepositoryProvider,
            Provider<EmptyStateCache> handlerProvider,
            Provider<SessionGateway> ioProvider,
            Provider<AttachmentDownloader> fileCacheProvider,
            Provider<File> fileProvider,
            Provider<AttachmentOptionsController> renderProvider,
            Provider<FileStorage> storageProvider,
            Provider<AttachmentUploader> downloadProvider,
            Provider<OfflineModeController> authProvider) {
        return new TemplateViewModel_Factory(
                applicationProvider,
                documentRepositoryProvider,
                sdkClientProvider,
                sessionProvider,
                utilsProvider,
                analyticsProvider,
                propertiesProvider,
                chartReportRepositoryProvider,
                handlerProvider,
                ioProvider,
                fileCacheProvider,
                fileProvider,
                renderProvider,
                storageProvider,
                downloadProvider,
                authProvider);
    }

    /**
     * Builds an instance without member injection; callers using this directly get none of the six
     * injected fields.
     */
    public static TemplateViewModel newInstance(
            Application application,
            DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController sessionController,
            ManagedLinkHandler utils,
            Provider<AnalyticsTracker2> analyticsTracker2,
            Provider<ServerPropertiesPreferences> preferences,
            ChartReportRepository chartReportRepository,
            Provider<EmptyStateCache> emptyStateCache,
            SessionGateway io) {
        return new TemplateViewModel(
                application,
                documentRepository,
                sdkClient,
                sessionController,
                utils,
                analyticsTracker2,
                preferences,
                chartReportRepository,
                emptyStateCache,
                io);
    }

    @Override
    public TemplateViewModel get() {
        // Analytics, properties and empty-state are handed over as providers so they are resolved
        // lazily by the view model; the rest are resolved now.
        TemplateViewModel instance =
                newInstance(
                        applicationProvider.get(),
                        documentRepositoryProvider.get(),
                        sdkClientProvider.get(),
                        sessionProvider.get(),
                        utilsProvider.get(),
                        analyticsProvider,
                        propertiesProvider,
                        chartReportRepositoryProvider.get(),
                        handlerProvider,
                        ioProvider.get());
        // Injection happens after construction, so nothing in the constructor may rely on these
        // six fields.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, fileCacheProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        // renderProvider feeds injectFileCache and downloadProvider feeds injectAttachmentLoader;
        // keep these pairings when reordering.
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, renderProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, downloadProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, authProvider.get());
        return instance;
    }
}
