/*
 * Process-wide holder of the legacy session flags and attributes, created on the first getInstance
 * call. Every read and write of state is synchronized on the instance, so the flags can be set and
 * read from different threads. Ending the session and a session timeout both clear sessionActive,
 * while pausing and resuming set and clear recordingPaused. initialize stores one key and value in
 * attributes, and a later call with the same key replaces the earlier value.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsSessionController {
    private static AnalyticsSessionController instance;

    private final Map<String, String> attributes = new HashMap<>();
    private boolean sessionActive;
    private boolean recordingPaused;
    private boolean analyticsEnabled;
    private SNAnalyticsTrackingLevel trackingLevel;

    private AnalyticsSessionController() {
    }

    /**
     * Synchronized on the class, so two threads calling it first cannot create two instances.
     */
    public static synchronized AnalyticsSessionController getInstance() {
        if (instance == null) {
            instance = new AnalyticsSessionController();
        }
        return instance;
    }

    public synchronized boolean isSessionActive() {
        return sessionActive;
    }

    public synchronized void endSession(boolean reset) {
        sessionActive = false;
    }

    public synchronized void onSessionTimeout() {
        sessionActive = false;
    }

    public synchronized void pauseRecording() {
        recordingPaused = true;
    }

    public synchronized void resumeRecording() {
        recordingPaused = false;
    }

    public void sendStartMessage(boolean reset) {
    }

    public void checkConfigAndRun() {
    }

    public synchronized void initialize(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    public synchronized void setTrackingLevel(SNAnalyticsTrackingLevel trackingLevel) {
        this.trackingLevel = trackingLevel;
    }
}
