/*
 * Produces UniversalLinkRepository objects from an API client, a DocumentRepository, Resources and
 * an analytics tracker. get resolves all four from their providers, and newInstance passes them to
 * the repository constructor. A new repository is built on every get call.
 */
package app.deeplink;

import android.content.res.Resources;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The four providers are kept in constructor order, and none is resolved until get runs.
 */
public final class UniversalLinkRepositoryProvider implements Factory<UniversalLinkRepository> {
    private final Provider<NowApiClient> apiClientProvider;

    private final Provider<DocumentRepository> documentRepositoryProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<AnalyticsTracker2> analyticsTrackerProvider;

    public UniversalLinkRepositoryProvider(Provider<NowApiClient> apiClientProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<Resources> resourcesProvider,
            Provider<AnalyticsTracker2> analyticsTrackerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static UniversalLinkRepositoryProvider create(Provider<NowApiClient> apiClientProvider, Provider<DocumentRepository> documentRepositoryProvider, Provider<Resources> resourcesProvider, Provider<AnalyticsTracker2> analyticsTrackerProvider) {
        return new UniversalLinkRepositoryProvider(apiClientProvider, documentRepositoryProvider, resourcesProvider, analyticsTrackerProvider);
    }

    /**
     * Builds a repository directly from resolved values. The arguments go in this order: API
     * client, document repository, resources, tracker.
     */
    public static UniversalLinkRepository newInstance(NowApiClient apiClient, DocumentRepository documentRepository, Resources resources, AnalyticsTracker2 analyticsTracker) {
        return new UniversalLinkRepository(apiClient, documentRepository, resources, analyticsTracker);
    }

    @Override
    public UniversalLinkRepository get() {
        // All four dependencies are resolved now, left to right. No provider is passed through for
        // later lookup.
        return newInstance(apiClientProvider.get(), documentRepositoryProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get());
    }
}
