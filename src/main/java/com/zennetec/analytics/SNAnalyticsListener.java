/*
 * Callbacks around session start, session end and screen detection. Each method has a default, so
 * an implementer overrides only the ones it needs.
 */
package com.zennetec.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public interface SNAnalyticsListener {


    default boolean onSNAnalyticsSessionStarting() {
        return true;
    }

    default void onSNAnalyticsSessionStarted(String sessionId) {}

    default boolean onSNAnalyticsSessionEnding(String sessionId) {
        return true;
    }

    default void onSNAnalyticsSessionEnded(String sessionId) {}

    /**
     * By default returns the detected name unchanged. Either weak reference may already be
     * cleared.
     */
    default String onSNAnalyticsScreenDetected(String screenName, WeakReference<Activity> activity, WeakReference<Fragment> fragment){
        return screenName;
    }

}
