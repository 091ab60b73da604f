package com.zennetec.mobilesky.repository;

import app.chart.ChartReportRepository;
import app.chart.ParameterDocumentRepository;
import app.alp.AlpFeedsCache;
import app.alp.ChartDataCache;
import app.performance.PerformanceTraceLogger;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;

/**
 * Builds an AlpRepository from nine providers. Field names do not match the types they hold, so
 * wire by type, not by name.
 */
public final class ApplicationRepositoryFactory implements dagger.internal.Factory<AlpRepository> {
    private final javax.inject.Provider<DocumentRepository> documentRepositoryProvider;

    private final javax.inject.Provider<ChartReportRepository> userSessionProvider;

    private final javax.inject.Provider<ParameterDocumentRepository> statusProvider;

    private final javax.inject.Provider<OfflineManager> offlineProvider;

    private final javax.inject.Provider<AlpFeedsCache> reportProviderFactory;

    private final javax.inject.Provider<PerformanceTraceLogger> propertiesProvider;

    private final javax.inject.Provider<OfflineModeController> serverSessionProvider;

    private final javax.inject.Provider<ServiceNow> clientProvider;

    private final javax.inject.Provider<ChartDataCache> folderProviderFactory;

    /**
     * Parameter order here is the order create() and newInstance() pass through; swapping two
     * providers of different types fails to compile, but any reordering must be made in all three
     * places.
     */
    public ApplicationRepositoryFactory(javax.inject.Provider<ServiceNow> clientProvider,
                                        javax.inject.Provider<OfflineModeController> serverSessionProvider, javax.inject.Provider<OfflineManager> offlineProvider, javax.inject.Provider<DocumentRepository>
                                                documentRepositoryProvider, javax.inject.Provider<ChartReportRepository> userSessionProvider,
                                        javax.inject.Provider<AlpFeedsCache> reportProviderFactory, javax.inject.Provider<ChartDataCache>
                                                folderProviderFactory, javax.inject.Provider<PerformanceTraceLogger> propertiesProvider,
                                        javax.inject.Provider<ParameterDocumentRepository> statusProvider) {
        this.clientProvider = clientProvider;
        this.serverSessionProvider = serverSessionProvider;
        this.offlineProvider = offlineProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.reportProviderFactory = reportProviderFactory;
        this.folderProviderFactory = folderProviderFactory;
        this.propertiesProvider = propertiesProvider;
        this.statusProvider = statusProvider;
    }

    public static ApplicationRepositoryFactory create(javax.inject.Provider<ServiceNow> clientProvider,
                                                      javax.inject.Provider<OfflineModeController> serverSessionProvider, javax.inject.Provider<OfflineManager> offlineProvider, javax.inject.Provider<DocumentRepository>
                                                              documentRepositoryProvider, javax.inject.Provider<ChartReportRepository> userSessionProvider,
                                                      javax.inject.Provider<AlpFeedsCache> reportProviderFactory, javax.inject.Provider<ChartDataCache>
                                                              folderProviderFactory, javax.inject.Provider<PerformanceTraceLogger> propertiesProvider,
                                                      javax.inject.Provider<ParameterDocumentRepository> statusProvider) {
        return new ApplicationRepositoryFactory(clientProvider, serverSessionProvider, offlineProvider,
                documentRepositoryProvider, userSessionProvider, reportProviderFactory, folderProviderFactory,
                propertiesProvider, statusProvider);
    }

    /**
     * offlineProvider stays a provider rather than a resolved OfflineManager, so the repository
     * resolves it itself each time it needs one.
     */
    public static AlpRepository newInstance(ServiceNow client,
                                            OfflineModeController serverSession, javax.inject.Provider<OfflineManager> offlineProvider,
                                            DocumentRepository documentRepository, ChartReportRepository userSession,
                                            AlpFeedsCache reportProviderFactory, ChartDataCache folderProviderFactory,
                                            PerformanceTraceLogger propertiesProvider, ParameterDocumentRepository statusProvider) {
        return new AlpRepository(client, serverSession, offlineProvider, documentRepository,
                userSession, reportProviderFactory, folderProviderFactory, propertiesProvider, statusProvider);
    }

    /**
     * Every call resolves all providers but the offline one and returns a new AlpRepository;
     * nothing is cached here.
     */
    @Override
    public AlpRepository get() {
        return newInstance(clientProvider.get(), serverSessionProvider.get(), offlineProvider,
                documentRepositoryProvider.get(), userSessionProvider.get(), reportProviderFactory.get(),
                folderProviderFactory.get(), propertiesProvider.get(), statusProvider.get());
    }
}
