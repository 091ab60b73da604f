/*
 * Dagger factory that builds an AlpRepository from nine providers. The constructor and create only
 * store the providers, so nothing is resolved until get is called. get resolves eight of them at
 * that moment and passes the OfflineManager provider itself, unresolved, together with them to
 * newInstance, which calls the AlpRepository constructor with the same argument order.
 */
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
 * Builds an AlpRepository from nine providers.
 */
public final class ApplicationRepositoryFactory implements dagger.internal.Factory<AlpRepository> {
    /**
     * Fields are declared in a different order from the constructor parameters; only the parameter
     * order matters to callers.
     */
    private final javax.inject.Provider<DocumentRepository> documentRepositoryProvider;

    private final javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider;

    private final javax.inject.Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider;

    /**
     * Never resolved here; get forwards the provider itself to AlpRepository.
     */
    private final javax.inject.Provider<OfflineManager> offlineManagerProvider;

    private final javax.inject.Provider<AlpFeedsCache> alpFeedsCacheProvider;

    private final javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;

    private final javax.inject.Provider<OfflineModeController> offlineModeControllerProvider;

    private final javax.inject.Provider<ServiceNow> serviceNowProvider;

    private final javax.inject.Provider<ChartDataCache> chartDataCacheProvider;

    /**
     * Parameter order (service, offline mode controller, offline manager, document, chart report,
     * feeds cache, chart data cache, trace logger, parameter document) is repeated in create,
     * newInstance and get, and each provider is assigned to the field of the same type.
     */
    public ApplicationRepositoryFactory(javax.inject.Provider<ServiceNow> serviceNowProvider,
                                        javax.inject.Provider<OfflineModeController> offlineModeControllerProvider, javax.inject.Provider<OfflineManager> offlineManagerProvider, javax.inject.Provider<DocumentRepository>
                                                documentRepositoryProvider, javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider,
                                        javax.inject.Provider<AlpFeedsCache> alpFeedsCacheProvider, javax.inject.Provider<ChartDataCache>
                                                chartDataCacheProvider, javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
                                        javax.inject.Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider) {
        this.serviceNowProvider = serviceNowProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.chartReportRepositoryProvider = chartReportRepositoryProvider;
        this.alpFeedsCacheProvider = alpFeedsCacheProvider;
        this.chartDataCacheProvider = chartDataCacheProvider;
        this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
        this.parameterDocumentRepositoryProvider = parameterDocumentRepositoryProvider;
    }

    /**
     * Static entry point that only wraps the providers; it neither resolves any of them nor builds
     * a repository.
     */
    public static ApplicationRepositoryFactory create(javax.inject.Provider<ServiceNow> serviceNowProvider,
                                                      javax.inject.Provider<OfflineModeController> offlineModeControllerProvider, javax.inject.Provider<OfflineManager> offlineManagerProvider, javax.inject.Provider<DocumentRepository>
                                                              documentRepositoryProvider, javax.inject.Provider<ChartReportRepository> chartReportRepositoryProvider,
                                                      javax.inject.Provider<AlpFeedsCache> alpFeedsCacheProvider, javax.inject.Provider<ChartDataCache>
                                                              chartDataCacheProvider, javax.inject.Provider<PerformanceTraceLogger> performanceTraceLoggerProvider,
                                                      javax.inject.Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider) {
        return new ApplicationRepositoryFactory(serviceNowProvider, offlineModeControllerProvider, offlineManagerProvider,
                documentRepositoryProvider, chartReportRepositoryProvider, alpFeedsCacheProvider, chartDataCacheProvider,
                performanceTraceLoggerProvider, parameterDocumentRepositoryProvider);
    }

    /**
     * offlineManagerProvider stays a provider rather than a resolved OfflineManager, so the repository
     * resolves it itself each time it needs one.
     */
    public static AlpRepository newInstance(ServiceNow serviceNow,
                                            OfflineModeController offlineModeController, javax.inject.Provider<OfflineManager> offlineManagerProvider,
                                            DocumentRepository documentRepository, ChartReportRepository chartReportRepository,
                                            AlpFeedsCache alpFeedsCache, ChartDataCache chartDataCache,
                                            PerformanceTraceLogger performanceTraceLogger, ParameterDocumentRepository parameterDocumentRepository) {
        // The dependencies go straight into the AlpRepository constructor in the same order they
        // were received.
        return new AlpRepository(serviceNow, offlineModeController, offlineManagerProvider, documentRepository,
                chartReportRepository, alpFeedsCache, chartDataCache, performanceTraceLogger, parameterDocumentRepository);
    }

    /**
     * Each call resolves the eight providers afresh and builds a new AlpRepository, so whether
     * instances share dependencies depends only on how those providers are scoped.
     */
    @Override
    public AlpRepository get() {
        // offlineManagerProvider is the one argument passed without get().
        return newInstance(serviceNowProvider.get(), offlineModeControllerProvider.get(), offlineManagerProvider,
                documentRepositoryProvider.get(), chartReportRepositoryProvider.get(), alpFeedsCacheProvider.get(),
                chartDataCacheProvider.get(), performanceTraceLoggerProvider.get(), parameterDocumentRepositoryProvider.get());
    }
}
