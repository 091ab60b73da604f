/*
 * Despite its name, this is a factory for ListState. get() asks the provider for a
 * PerformanceTracker on each call and passes it to newInstance, which calls the ListState
 * constructor; of() is a static alias for the constructor.
 */
package prilavio;

import app.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ListState} instances from the provided tracker.
 */
public final class ViewModelFactoryProvider implements Factory<ListState> {
    private final Provider<PerformanceTracker> provider;

    public ViewModelFactoryProvider(Provider<PerformanceTracker> provider) {
        this.provider = provider;
    }

    @Override
    public ListState get() {
        return newInstance(provider.get());
    }

    public static ViewModelFactoryProvider of(Provider<PerformanceTracker> provider) {
        return new ViewModelFactoryProvider(provider);
    }

    public static ListState newInstance(PerformanceTracker tracker) {
        return new ListState(tracker);
    }
}
