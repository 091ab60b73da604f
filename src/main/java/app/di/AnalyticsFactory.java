package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.c_2;

import sh.a_2;

/**
 * Despite its name, this factory supplies ChartDurationFormatter instances, a new one per get().
 */
public final class AnalyticsFactory implements fg.e_2<ChartDurationFormatter> {
    private final a_2<c_2> crashlyticsProvider;
    private final a_2<com.google.firebase.perf.c_2> performanceProvider;
    private final a_2<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final a_2<Boolean> debugProvider;

    public AnalyticsFactory(a_2<c_2> crashlyticsProvider, a_2<com.google.firebase.perf.c_2> performanceProvider, a_2<FirebaseAnalytics> firebaseAnalyticsProvider, a_2<Boolean> debugProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.performanceProvider = performanceProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.debugProvider = debugProvider;
    }

    public static AnalyticsFactory create(a_2<c_2> crashlyticsProvider, a_2<com.google.firebase.perf.c_2> performanceProvider, a_2<FirebaseAnalytics> firebaseAnalyticsProvider, a_2<Boolean> debugProvider) {
        return new AnalyticsFactory(crashlyticsProvider, performanceProvider, firebaseAnalyticsProvider, debugProvider);
    }

    public static ChartDurationFormatter provide(c_2 crashlytics, com.google.firebase.perf.c_2 performance, FirebaseAnalytics firebaseAnalytics, boolean debug) {
        return new ChartDurationFormatter(crashlytics, performance, firebaseAnalytics, debug);
    }

    @Override
    public ChartDurationFormatter get() {
        // debugProvider supplies a boxed Boolean; booleanValue() throws NullPointerException if it
        // yields null.
        return provide(crashlyticsProvider.get(), performanceProvider.get(), firebaseAnalyticsProvider.get(), debugProvider.get().booleanValue());
    }
}
