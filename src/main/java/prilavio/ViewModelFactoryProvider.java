package prilavio;

import app.performance.PerformanceTracker;

import fg.e_2;

import sh.a_2;

/**
 * Creates {@link ListState} instances from the provided tracker.
 */
public final class ViewModelFactoryProvider implements e_2<ListState> {
    /**
     * Resolved again on every get(), so each ListState receives whatever tracker the provider
     * yields at that moment.
     */
    private final a_2<PerformanceTracker> provider;

    public ViewModelFactoryProvider(a_2<PerformanceTracker> provider) {
        this.provider = provider;
    }

    @Override
    public ListState get() {
        return newInstance(provider.get());
    }

    public static ViewModelFactoryProvider of(a_2<PerformanceTracker> provider) {
        return new ViewModelFactoryProvider(provider);
    }

    /**
     * Builds a ListState without the provider, for callers that already hold a tracker.
     */
    public static ListState newInstance(PerformanceTracker tracker) {
        return new ListState(tracker);
    }
}
