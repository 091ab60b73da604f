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
public final class ApplicationRepositoryFactory implements fg.e_2<AlpRepository> {
    private final sh.a_2<DocumentRepository> documentRepositoryProvider;

    private final sh.a_2<ChartReportRepository> userSessionProvider;

    private final sh.a_2<ParameterDocumentRepository> statusProvider;

    private final sh.a_2<OfflineManager> offlineProvider;

    private final sh.a_2<AlpFeedsCache> reportProviderFactory;

    private final sh.a_2<PerformanceTraceLogger> propertiesProvider;

    private final sh.a_2<OfflineModeController> serverSessionProvider;

    private final sh.a_2<ServiceNow> clientProvider;

    private final sh.a_2<ChartDataCache> folderProviderFactory;

    /**
     * Parameter order here is the order create() and newInstance() pass through; swapping two
     * providers of different types fails to compile, but any reordering must be made in all three
     * places.
     */
    public ApplicationRepositoryFactory(sh.a_2<ServiceNow> clientProvider,
                                        sh.a_2<OfflineModeController> serverSessionProvider, sh.a_2<OfflineManager> offlineProvider, sh.a_2<DocumentRepository>
                                                documentRepositoryProvider, sh.a_2<ChartReportRepository> userSessionProvider,
                                        sh.a_2<AlpFeedsCache> reportProviderFactory, sh.a_2<ChartDataCache>
                                                folderProviderFactory, sh.a_2<PerformanceTraceLogger> propertiesProvider,
                                        sh.a_2<ParameterDocumentRepository> statusProvider) {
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

    public static ApplicationRepositoryFactory create(sh.a_2<ServiceNow> clientProvider,
                                                      sh.a_2<OfflineModeController> serverSessionProvider, sh.a_2<OfflineManager> offlineProvider, sh.a_2<DocumentRepository>
                                                              documentRepositoryProvider, sh.a_2<ChartReportRepository> userSessionProvider,
                                                      sh.a_2<AlpFeedsCache> reportProviderFactory, sh.a_2<ChartDataCache>
                                                              folderProviderFactory, sh.a_2<PerformanceTraceLogger> propertiesProvider,
                                                      sh.a_2<ParameterDocumentRepository> statusProvider) {
        return new ApplicationRepositoryFactory(clientProvider, serverSessionProvider, offlineProvider,
                documentRepositoryProvider, userSessionProvider, reportProviderFactory, folderProviderFactory,
                propertiesProvider, statusProvider);
    }

    /**
     * offlineProvider stays a provider rather than a resolved OfflineManager, so the repository
     * resolves it itself each time it needs one.
     */
    public static AlpRepository newInstance(ServiceNow client,
                                            OfflineModeController serverSession, sh.a_2<OfflineManager> offlineProvider,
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
