/*
 * Observes the given owner's lifecycle, starting a session on each onStart and ending it with the
 * backgrounded reason on each onStop. Both callbacks do nothing when the provider yields null, so
 * events before a manager exists are dropped, not queued.
 */
package com.zennetec.mobilesky.analytics;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.sdk.analytics.AnalyticsManager;

/**
 * Starts an analytics session when the app comes to the foreground and ends it, as backgrounded,
 * when the app leaves it.
 */
public class ApplicationLifecycleAnalytics implements DefaultLifecycleObserver {

    /**
     * Resolved at each event: the SDK has no analytics manager before an instance is chosen.
     */
    private final javax.inject.Provider<AnalyticsManager> analyticsProvider;

    public ApplicationLifecycleAnalytics(LifecycleOwner lifecycleOwner,
                                         javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
        // The provider is stored first because addObserver sends catch-up events at once: for an
        // owner that has already started, onStart runs before the constructor returns.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.startSession();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.endSession(AnalyticsManager.SessionEndReason.APP_BACKGROUNDED);
        }
    }
}
