package app.di3;

import app.main.EventListener;
import app.performance.PerformanceTraceLogger;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the EventListener that the module's asSecureLogger builds from the trace logger.
 */
public final class NetworkFactory implements e_2<EventListener> {
    private final AppModule module;

    private final a_2<PerformanceTraceLogger> performanceTraceLoggerProvider;

    public NetworkFactory(AppModule module,
                          a_2<PerformanceTraceLogger> performanceTraceLoggerProvider) {
        this.module = module;
        this.performanceTraceLoggerProvider = performanceTraceLoggerProvider;
    }

    public static NetworkFactory create(AppModule module,
                                        a_2<PerformanceTraceLogger>
                                                performanceTraceLoggerProvider) {
        return new NetworkFactory(module, performanceTraceLoggerProvider);
    }

    /**
     * The name says network, but the value is the listener wrapping the trace logger. That same
     * EventListener type is what SdkFactory2 consumes.
     */
    public static EventListener provideNetwork(AppModule instance, PerformanceTraceLogger logger) {
        // Passes through j_2.f before it is returned.
        return
                j_2
                        .f(instance.asSecureLogger(logger));
    }

    /**
     * Resolves the logger on each call.
     */
    @Override
    public EventListener get() {
        return provideNetwork(module, performanceTraceLoggerProvider.get());
    }
}
