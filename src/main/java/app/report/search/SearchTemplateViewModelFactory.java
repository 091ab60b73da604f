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
 * Builds a SearchTemplateViewModel from providers. Each call to get gives a new instance, and each
 * dependency is fetched fresh from its provider.
 */
public final class SearchTemplateViewModelFactory implements Factory<SearchTemplateViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<DocumentRepository> repositoryProvider;
    private final Provider<ServiceNow> sdkProvider;
    private final Provider<OfflineModeController> mobileConfigProvider;
    private final Provider<ManagedLinkHandler> utilsProvider;
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Provider<ChartReportRepository> sessionProvider;
    private final Provider<EmptyStateCache> navigationProvider;
    private final Provider<SessionGateway> eventProvider;
    /**
     * The names of the last six providers do not match the setters they feed in get. That pairing,
     * not the name, decides where each value goes.
     */
    private final Provider<AttachmentDownloader> dispatcherProvider;
    private final Provider<File> fileProvider;
    private final Provider<AttachmentOptionsController> cacheProvider;
    private final Provider<FileStorage> storageProvider;
    private final Provider<AttachmentUploader> settingsProvider;
    private final Provider<OfflineModeController> mobileSettingsProvider;

    public SearchTemplateViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> mobileConfigProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            final Provider<AnalyticsTracker2> analyticsProvider,
            final Provider<ServerPropertiesPreferences> propertiesProvider,
            final Provider<ChartReportRepository> sessionProvider,
            final Provider<EmptyStateCache> navigationProvider,
            final Provider<SessionGateway> eventProvider,
            final Provider<AttachmentDownloader> dispatcherProvider,
            final Provider<File> fileProvider,
            final Provider<AttachmentOptionsController> cacheProvider,
            final Provider<FileStorage> storageProvider,
            final Provider<AttachmentUploader> settingsProvider,
            final Provider<OfflineModeController> mobileSettingsProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.mobileConfigProvider = mobileConfigProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.sessionProvider = sessionProvider;
        this.navigationProvider = navigationProvider;
        this.eventProvider = eventProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.fileProvider = fileProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.mobileSettingsProvider = mobileSettingsProvider;
    }

    /**
     * This only wraps the constructor. The providers are stored as given and are not called until
     * get.
     */
    public static SearchTemplateViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> mobileConfigProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            final Provider<AnalyticsTracker2> analyticsProvider,
            final Provider<ServerPropertiesPreferences> propertiesProvider,
            final Provider<ChartReportRepository> sessionProvider,
            final Provider<EmptyStateCache> navigationProvider,
            final Provider<SessionGateway> eventProvider,
            final Provider<AttachmentDownloader> dispatcherProvider,
            final Provider<File> fileProvider,
            final Provider<AttachmentOptionsController> cacheProvider,
            final Provider<FileStorage> storageProvider,
            final Provider<AttachmentUploader> settingsProvider,
            final Provider<OfflineModeController> mobileSettingsProvider
    ) {
        return new SearchTemplateViewModelFactory(
                applicationProvider,
                repositoryProvider,
                sdkProvider,
                mobileConfigProvider,
                utilsProvider,
                analyticsProvider,
                propertiesProvider,
                sessionProvider,
                navigationProvider,
                eventProvider,
                dispatcherProvider,
                fileProvider,
                cacheProvider,
                storageProvider,
                settingsProvider,
                mobileSettingsProvider
        );
    }

    /**
     * Builds the view model without the attachment members. A caller using this directly gets an
     * instance on which none of the six setters in get have been applied.
     */
    public static SearchTemplateViewModel newInstance(
            Application application,
            DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController mobileConfig,
            ManagedLinkHandler utils,
            final Provider<AnalyticsTracker2> analytics,
            final Provider<ServerPropertiesPreferences> properties,
            final ChartReportRepository session,
            final Provider<EmptyStateCache> navigation,
            final SessionGateway event
    ) {
        return new SearchTemplateViewModel(
                application,
                documentRepository,
                sdkClient,
                mobileConfig,
                utils,
                analytics,
                properties,
                session,
                navigation,
                event
        );
    }

    @Override
    public SearchTemplateViewModel get() {
        SearchTemplateViewModel viewModel = newInstance(
                applicationProvider.get(),
                repositoryProvider.get(),
                sdkProvider.get(),
                mobileConfigProvider.get(),
                utilsProvider.get(),
                analyticsProvider,
                propertiesProvider,
                sessionProvider.get(),
                navigationProvider,
                eventProvider.get()
        );

        // The members are injected after construction, so they are not set yet while the
        // constructor and the superclass constructor run.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(
                viewModel,
                dispatcherProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentFile(
                viewModel,
                fileProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentOptions(
                viewModel,
                cacheProvider.get()
        );

        AttachmentViewModel_MembersInjector.setSecureStorage(
                viewModel,
                storageProvider.get()
        );

        AttachmentViewModel_MembersInjector.setAttachmentUploader(
                viewModel,
                settingsProvider.get()
        );

        // The environment comes from its own provider, separate from the OfflineModeController
        // passed to the constructor, so the two can be different instances.
        AttachmentViewModel_MembersInjector.setEnvironment(
                viewModel,
                mobileSettingsProvider.get()
        );

        return viewModel;
    }
}
