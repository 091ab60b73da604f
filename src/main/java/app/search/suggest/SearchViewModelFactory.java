/*
 * Builds GlobalSearchAutoCompleteViewModel objects from three providers. get() resolves the
 * repository and performance tracker at call time, so each view model gets whatever those
 * providers return at that moment. of() is equivalent to the constructor, and newInstance lets
 * callers that already hold the values skip the providers.
 */
package app.search.suggest;

import app.chart.GlobalSearchRepository;

import app.search.SearchPerformanceTracker;

import com.zennetec.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

/**
 * Creates {@link GlobalSearchAutoCompleteViewModel} instances; the analytics
 * provider is handed over as is, not resolved.
 */
public final class SearchViewModelFactory implements Factory<GlobalSearchAutoCompleteViewModel> {
    private final javax.inject.Provider<GlobalSearchRepository> repositoryProvider;
    /**
     * Stored and passed along unresolved; this class never calls its get(), so resolving it is
     * left to the view model.
     */
    private final javax.inject.Provider<AnalyticsManager> trackerProvider;
    private final javax.inject.Provider<SearchPerformanceTracker> helperProvider;

    public SearchViewModelFactory(javax.inject.Provider<GlobalSearchRepository> repositoryProvider, javax.inject.Provider<AnalyticsManager> trackerProvider, javax.inject.Provider<SearchPerformanceTracker> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public GlobalSearchAutoCompleteViewModel get() {
        // repositoryProvider.get() runs before helperProvider.get(), following Java's
        // left-to-right argument evaluation.
        return newInstance(repositoryProvider.get(), trackerProvider, helperProvider.get());
    }

    public static SearchViewModelFactory of(javax.inject.Provider<GlobalSearchRepository> repositoryProvider, javax.inject.Provider<AnalyticsManager> trackerProvider, javax.inject.Provider<SearchPerformanceTracker> helperProvider) {
        return new SearchViewModelFactory(repositoryProvider, trackerProvider, helperProvider);
    }

    /**
     * Makes no provider calls itself, so the resulting view model gets exactly the objects passed
     * in.
     */
    public static GlobalSearchAutoCompleteViewModel newInstance(GlobalSearchRepository repository, javax.inject.Provider<AnalyticsManager> tracker, SearchPerformanceTracker helper) {
        return new GlobalSearchAutoCompleteViewModel(repository, tracker, helper);
    }
}
