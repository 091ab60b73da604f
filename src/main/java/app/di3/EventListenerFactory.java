/*
 * Adapts AppModule.asSecureLogger to a Dagger Factory of EventListener: get() resolves a
 * PerformanceTraceLogger, and the static provideEventListener passes it to the module and rejects
 * null. No state beyond the module and provider is kept, so each get() invokes asSecureLogger
 * again.
 */
package app.di3;

import app.main.EventListener;
import app.performance.PerformanceTraceLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the EventListener that the module's asSecureLogger builds from the trace logger.
 */
public final class EventListenerFactory implements Factory<EventListener> {
    private final AppModule module;

    private final Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;

    public EventListenerFactory(AppModule module,
                          Provider<PerformanceTraceLogger> performanceTraceLoggerProvider) {
        this.module = module;
        this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
    }

    public static EventListenerFactory create(AppModule module,
                                        Provider<PerformanceTraceLogger>
                                                performanceTraceLoggerProvider) {
        return new EventListenerFactory(module, performanceTraceLoggerProvider);
    }

    /**
     * The value is the listener wrapping the trace logger. That same
     * EventListener type is what ServiceNowFactory consumes.
     */
    public static EventListener provideEventListener(AppModule instance, PerformanceTraceLogger logger) {
        // Passes through Preconditions.checkNotNullFromProvides before it is returned.
        return
                Preconditions
                        .checkNotNullFromProvides(instance.asSecureLogger(logger));
    }

    /**
     * Resolves the logger on each call.
     */
    @Override
    public EventListener get() {
        // Because the listener is requested from the module on each call, two injections of
        // EventListener can receive different objects even if the logger provider is scoped,
        // unless asSecureLogger itself returns a shared instance.
        return provideEventListener(module, performanceTraceLoggerProvider.get());
    }
}
