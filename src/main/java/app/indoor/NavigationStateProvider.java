/*
 * Dagger factory that wraps a PerformanceTraceLogger in a new PerformanceTraceTracker; get()
 * resolves the logger from its provider each time, while the static provide() accepts an already
 * resolved logger.
 */
package app.indoor;

import app.performance.PerformanceTraceLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationStateProvider implements Factory<PerformanceTraceTracker> {
    private final Provider<PerformanceTraceLogger> modelProvider;

    public NavigationStateProvider(Provider<PerformanceTraceLogger> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static NavigationStateProvider create(Provider<PerformanceTraceLogger> modelProvider) {
        return new NavigationStateProvider(modelProvider);
    }

    public static PerformanceTraceTracker provide(PerformanceTraceLogger navigationLogger) {
        return new PerformanceTraceTracker(navigationLogger);
    }

    public PerformanceTraceTracker get() {
        // A new tracker per call; whether trackers share one logger depends on the logger's own
        // binding.
        return provide(this.modelProvider.get());
    }
}
