package app.di3

import app.performance.FirebasePerformanceTracker
import app.performance.PerformanceTracker

class TrackerAdapter {
    /**
     * Relies on FirebasePerformanceTracker being a subtype of PerformanceTracker; nothing is
     * wrapped.
     */
    fun adaptTracker(tracker: FirebasePerformanceTracker): PerformanceTracker {
        return tracker
    }
}
