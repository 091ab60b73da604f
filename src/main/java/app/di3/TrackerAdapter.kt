package app.di3

import app.performance.FirebasePerformanceTracker
import app.performance.PerformanceAnalyticsTracker

class TrackerAdapter {
    /**
     * Relies on FirebasePerformanceTracker being a subtype of PerformanceAnalyticsTracker; nothing is
     * wrapped.
     */
    fun adaptTracker(tracker: FirebasePerformanceTracker): PerformanceAnalyticsTracker {
        return tracker
    }
}
