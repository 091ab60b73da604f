package app.search.suggest;

import app.chart.GlobalSearchRepository;

import app.search.SearchPerformanceTracker;

import com.zennetec.sdk.analytics.AnalyticsManager;

import fg.e_2;

/**
 * Creates {@link GlobalSearchAutoCompleteViewModel} instances; the analytics
 * provider is handed over as is, not resolved.
 */
public final class SearchViewModelFactory implements e_2<GlobalSearchAutoCompleteViewModel> {
    private final sh.a_2<GlobalSearchRepository> repositoryProvider;
    private final sh.a_2<AnalyticsManager> trackerProvider;
    private final sh.a_2<SearchPerformanceTracker> helperProvider;

    public SearchViewModelFactory(sh.a_2<GlobalSearchRepository> repositoryProvider, sh.a_2<AnalyticsManager> trackerProvider, sh.a_2<SearchPerformanceTracker> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public GlobalSearchAutoCompleteViewModel get() {
        // Repository and helper are resolved now; the analytics provider itself is passed so the
        // view model can resolve it later or repeatedly.
        return newInstance(repositoryProvider.get(), trackerProvider, helperProvider.get());
    }

    public static SearchViewModelFactory of(sh.a_2<GlobalSearchRepository> repositoryProvider, sh.a_2<AnalyticsManager> trackerProvider, sh.a_2<SearchPerformanceTracker> helperProvider) {
        return new SearchViewModelFactory(repositoryProvider, trackerProvider, helperProvider);
    }

    /**
     * The second argument must be the provider, not an AnalyticsManager, matching the view model
     * constructor.
     */
    public static GlobalSearchAutoCompleteViewModel newInstance(GlobalSearchRepository repository, sh.a_2<AnalyticsManager> tracker, SearchPerformanceTracker helper) {
        return new GlobalSearchAutoCompleteViewModel(repository, tracker, helper);
    }
}
