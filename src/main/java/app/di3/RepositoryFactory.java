/*
 * Takes a TrackerAdapter instance rather than AppModule: get() fetches a
 * FirebasePerformanceTracker from its provider and passes it to adaptTracker, whose result becomes
 * the PerformanceAnalyticsTracker.
 */
package app.di3;

import app.performance.FirebasePerformanceTracker;
import app.performance.PerformanceAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the PerformanceAnalyticsTracker by adapting the Firebase performance tracker.
 */
public final class RepositoryFactory implements Factory<PerformanceAnalyticsTracker> {
    /**
     * Held directly, not through a provider, so the same adapter converts the tracker on every
     * get().
     */
    private final TrackerAdapter trackerAdapter;
    /**
     * Queried per get(); the tracker handed to the adapter is whatever this provider yields at
     * that moment.
     */
    private final Provider<FirebasePerformanceTracker> firebasePerformanceTrackerProvider;


    public RepositoryFactory(TrackerAdapter trackerAdapter,
                             Provider<FirebasePerformanceTracker> firebasePerformanceTrackerProvider
    ) {
        this.trackerAdapter = trackerAdapter;
        this.firebasePerformanceTrackerProvider = firebasePerformanceTrackerProvider;
    }

    public static RepositoryFactory create(
            TrackerAdapter trackerAdapter,
            Provider<FirebasePerformanceTracker> firebasePerformanceTrackerProvider) {
        return new RepositoryFactory(trackerAdapter,
                firebasePerformanceTrackerProvider);
    }

    /**
     * The adapted tracker passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PerformanceAnalyticsTracker provideRepository(TrackerAdapter instance,
                                                       FirebasePerformanceTracker tracker) {
        // checkNotNullFromProvides throws a NullPointerException if adaptTracker returns null, so
        // consumers never receive a null tracker from this factory.
        return Preconditions
                .checkNotNullFromProvides(instance.adaptTracker(tracker));
    }

    @Override
    public PerformanceAnalyticsTracker get() {
        return
                provideRepository(trackerAdapter, firebasePerformanceTrackerProvider.get());
    }
}
