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

/**
 * Builds MapViewModel with its constructor dependencies, then sets the attachment members and the
 * performance listener. Provider fields keep the names of the parameters they feed, which don't
 * always match their types.
 */
public final class MapViewModel_Factory implements Factory<MapViewModel> {

    private final Provider<Application> applicationProvider;

    private final Provider<DocumentRepository> repositoryProvider;

    private final Provider<ServiceNow> sdkProvider;

    private final Provider<OfflineModeController> settingsProvider;

    private final Provider<ManagedLinkHandler> utilsProvider;

    private final Provider<AnalyticsTracker2> analyticsProvider;

    private final Provider<ChartReportRepository> preferencesProvider;

    private final Provider<FavoritesManager> configProvider;

    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Provider<WriteBackActionBuilder> sessionProvider;

    private final Provider<EmptyStateCache> clientProvider;

    private final Provider<SessionGateway> localeProvider;

    private final Provider<AttachmentDownloader> navigatorProvider;

    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> jsonProvider;

    private final Provider<FileStorage> storageProvider;

    private final Provider<AttachmentUploader> cacheProvider;

    private final Provider<OfflineModeController> accountSettingsProvider;

    private final Provider<PerformanceTraceLogger> listenerProvider;

    public MapViewModel_Factory(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> settingsProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ChartReportRepository> preferencesProvider,
            Provider<FavoritesManager> configProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<WriteBackActionBuilder> sessionProvider,
            Provider<EmptyStateCache> clientProvider,
            Provider<SessionGateway> localeProvider,
            Provider<AttachmentDownloader> navigatorProvider, Provider<File> fileProvider,
            Provider<AttachmentOptionsController> jsonProvider,
            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> cacheProvider,
            Provider<OfflineModeController> accountSettingsProvider,
            Provider<PerformanceTraceLogger> listenerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.propertiesProvider = propertiesProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.localeProvider = localeProvider;
        this.navigatorProvider = navigatorProvider;
        this.fileProvider = fileProvider;
        this.jsonProvider = jsonProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.accountSettingsProvider = accountSettingsProvider;
        this.listenerProvider = listenerProvider;
    }

    public static MapViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
            Provider<OfflineModeController> settingsProvider,
            Provider<ManagedLinkHandler> utilsProvider,
            Provider<AnalyticsTracker2> analyticsProvider,
            Provider<ChartReportRepository> preferencesProvider,
            Provider<FavoritesManager> configProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<WriteBackActionBuilder> sessionProvider,
            Provider<EmptyStateCache> clientProvider,
            Provider<SessionGateway> localeProvider,
            Provider<AttachmentDownloader> navigatorProvider, Provider<File> fileProvider,
            Provider<AttachmentOptionsController> jsonProvider,
            Provider<FileStorage> storageProvider, Provider<AttachmentUploader> cacheProvider,
            Provider<OfflineModeController> accountSettingsProvider,
            Provider<PerformanceTraceLogger> listenerProvider) {
        return new MapViewModel_Factory(applicationProvider, repositoryProvider, sdkProvider,
                settingsProvider, utilsProvider, analyticsProvider, preferencesProvider,
                configProvider, propertiesProvider, sessionProvider, clientProvider, localeProvider,
                navigatorProvider, fileProvider, jsonProvider, storageProvider, cacheProvider,
                accountSettingsProvider, listenerProvider);
    }

    public static MapViewModel newMapViewModel(Application application,
            DocumentRepository repository, ServiceNow sdk, OfflineModeController settings,
            ManagedLinkHandler utils, Provider<AnalyticsTracker2> analytics,
            ChartReportRepository preferences, FavoritesManager config,
            Provider<ServerPropertiesPreferences> propsPreferences,
            WriteBackActionBuilder actionBuilder, Provider<EmptyStateCache> emptyStateCache,
            SessionGateway sessionGateway) {
        return new MapViewModel(application, repository, sdk, settings, utils, analytics,
                preferences, config, propsPreferences, actionBuilder, emptyStateCache,
                sessionGateway);
    }

    @Override
    public MapViewModel get() {
        // Analytics, server properties and the empty-state cache are passed as providers, not
        // resolved values, because the constructor takes providers for them; every other
        // dependency is fetched here for each new instance.
        MapViewModel instance = newMapViewModel(applicationProvider.get(),
                repositoryProvider.get(), sdkProvider.get(), settingsProvider.get(),
                utilsProvider.get(), analyticsProvider, preferencesProvider.get(),
                configProvider.get(),
                propertiesProvider, sessionProvider.get(), clientProvider, localeProvider.get());
        // The members are set after construction, so the constructor cannot use the downloader,
        // files, storage, environment or listener.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, navigatorProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, jsonProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, storageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, cacheProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, accountSettingsProvider.get());
        // Set last; until then the trace methods see a null listener and skip their work.
        MapViewModel_MembersInjector.injectListener(instance, listenerProvider.get());
        return instance;
    }
}
