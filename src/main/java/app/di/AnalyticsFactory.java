/*
 * Dagger-style factory that builds a ChartDurationFormatter from a Crashlytics instance, a
 * Firebase Performance instance, a FirebaseAnalytics instance and a debug flag. The four providers
 * are stored at construction, and each get() call asks every provider for its current value and
 * passes them through the static provide method, so every call yields a new
 * ChartDurationFormatter.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;

public final class AnalyticsFactory implements dagger.internal.Factory<ChartDurationFormatter> {
    private final Provider<FirebaseCrashlytics> crashlyticsProvider;
    private final Provider<com.google.firebase.perf.FirebasePerformance> performanceProvider;
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final Provider<Boolean> debugProvider;

    public AnalyticsFactory(Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<com.google.firebase.perf.FirebasePerformance> performanceProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<Boolean> debugProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.performanceProvider = performanceProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.debugProvider = debugProvider;
    }

    /**
     * Plain static wrapper around the constructor with no caching, so each call returns a distinct
     * factory.
     */
    public static AnalyticsFactory create(Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<com.google.firebase.perf.FirebasePerformance> performanceProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<Boolean> debugProvider) {
        return new AnalyticsFactory(crashlyticsProvider, performanceProvider, firebaseAnalyticsProvider, debugProvider);
    }

    /**
     * Static path that bypasses the providers, for callers that already hold all four
     * dependencies.
     */
    public static ChartDurationFormatter provide(FirebaseCrashlytics crashlytics, com.google.firebase.perf.FirebasePerformance performance, FirebaseAnalytics firebaseAnalytics, boolean debug) {
        return new ChartDurationFormatter(crashlytics, performance, firebaseAnalytics, debug);
    }

    @Override
    public ChartDurationFormatter get() {
        // debugProvider yields a boxed Boolean, and booleanValue() unboxes it, so a provider
        // returning null throws NullPointerException here.
        return provide(crashlyticsProvider.get(), performanceProvider.get(), firebaseAnalyticsProvider.get(), debugProvider.get().booleanValue());
    }
}
