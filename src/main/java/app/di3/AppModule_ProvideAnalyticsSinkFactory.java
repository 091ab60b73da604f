/*
 * Turns AppModule.provideAnalyticsSink into a Dagger Factory of CrashReporter. The constructor or
 * create stores the module and two plain providers. Each get() wraps both providers with
 * DoubleCheck.lazy and passes the resulting Lazy handles to the static provideAnalyticsSink, which
 * calls the module and rejects a null result.
 */
package app.di3;

import errorreporting.CrashReporter;
import errorreporting.CrashlyticsReporter;
import errorreporting.NoOpCrashReporter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideAnalyticsSink. Both reporters are handed over as Lazy, so only the
 * one the module picks is ever built.
 */
public final class AppModule_ProvideAnalyticsSinkFactory implements Factory<CrashReporter> {
    private final AppModule module;

    private final Provider<CrashlyticsReporter> crashlyticsProvider;

    private final Provider<NoOpCrashReporter> noOpProvider;

    public AppModule_ProvideAnalyticsSinkFactory(AppModule module, Provider<CrashlyticsReporter> crashlyticsProvider,
            Provider<NoOpCrashReporter> noOpProvider) {
        this.module = module;
        this.crashlyticsProvider = crashlyticsProvider;
        this.noOpProvider = noOpProvider;
    }

    public static AppModule_ProvideAnalyticsSinkFactory create(AppModule module,
            Provider<CrashlyticsReporter> crashlyticsProvider, Provider<NoOpCrashReporter> noOpProvider) {
        return new AppModule_ProvideAnalyticsSinkFactory(module, crashlyticsProvider, noOpProvider);
    }

    public static CrashReporter provideAnalyticsSink(AppModule instance, dagger.Lazy<CrashlyticsReporter> crashlyticsProvider,
            dagger.Lazy<NoOpCrashReporter> noOpProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSink(crashlyticsProvider, noOpProvider));
    }

    @Override
    public CrashReporter get() {
        // Fresh Lazy wrappers are made on every get(), so their memoization lasts only for that
        // one module call. DoubleCheck.lazy hands back a provider unchanged when it is already a
        // Lazy.
        return provideAnalyticsSink(module, DoubleCheck.lazy(crashlyticsProvider), DoubleCheck.lazy(noOpProvider));
    }
}
