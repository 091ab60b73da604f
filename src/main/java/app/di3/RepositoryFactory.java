package app.di3;

import app.performance.FirebasePerformanceTracker;
import app.performance.PerformanceTracker;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the PerformanceTracker by adapting the Firebase performance tracker.
 */
public final class RepositoryFactory implements e_2<PerformanceTracker> {
    /**
     * Held as a plain instance rather than a provider.
     */
    private final TrackerAdapter trackerAdapter;
    private final a_2<FirebasePerformanceTracker> firebasePerformanceTrackerProvider;


    public RepositoryFactory(TrackerAdapter trackerAdapter,
                             a_2<FirebasePerformanceTracker> firebasePerformanceTrackerProvider
    ) {
        this.trackerAdapter = trackerAdapter;
        this.firebasePerformanceTrackerProvider = firebasePerformanceTrackerProvider;
    }

    public static RepositoryFactory create(
            TrackerAdapter trackerAdapter,
            a_2<FirebasePerformanceTracker> firebasePerformanceTrackerProvider) {
        return new RepositoryFactory(trackerAdapter,
                firebasePerformanceTrackerProvider);
    }

    /**
     * The adapted tracker passes through j_2.f before it is returned.
     */
    public static PerformanceTracker provideRepository(TrackerAdapter instance,
                                                       FirebasePerformanceTracker tracker) {
        return j_2
                .f(instance.adaptTracker(tracker));
    }

    /**
     * Resolves the Firebase tracker each time but reuses the same adapter instance.
     */
    @Override
    public PerformanceTracker get() {
        return
                provideRepository(trackerAdapter, firebasePerformanceTrackerProvider.get());
    }
}
