// A stand-in for Firebase Performance's Trace (firebase-perf is not served by the registry), written from
// app/performance/FirebasePerformanceTracker: a named timer with attributes. With collection enabled, a stopped
// trace is written to the log instead of being sent to the outside service.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";
    private final String name;
    private final FirebasePerformance performance;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long endTime = -1;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public void start() {
        if (startTime != -1) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime == -1) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (endTime != -1) {
            Log.w(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        endTime = SystemClock.elapsedRealtime();
        if (performance.isPerformanceCollectionEnabled()) {
            Log.d(TAG, "trace " + name + " took " + (endTime - startTime) + " ms " + attributes);
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
