// A stand-in for Firebase Performance's FirebasePerformance (firebase-perf is not served by the registry), written
// from the callers (app/di3/FirebaseModule, app/performance/FirebasePerformanceTracker): hands out named traces.
// The performance backend is an outside service; traces only measure locally.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private volatile boolean performanceCollectionEnabled = true;

    FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return FirebaseApp.getInstance().get(FirebasePerformance.class);
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        performanceCollectionEnabled = enable;
    }
}
