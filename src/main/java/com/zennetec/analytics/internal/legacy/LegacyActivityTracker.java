/*
 * Records the application once and follows the resumed activity through lifecycle callbacks, so
 * legacy code can ask for a context from any thread. register must be called first: before it,
 * getAppContext throws NullPointerException and getCurrentContext returns null.
 */
package com.zennetec.analytics.internal.legacy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the application and the resumed activity for the legacy SDK path.
 */
public final class LegacyActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Only the first register call sets this; later calls with another application are ignored.
     */
    private static Application application;
    /**
     * Volatile, so a read off the main thread sees the latest resumed activity without taking a
     * lock.
     */
    public static volatile Activity currentActivity;

    private LegacyActivityTracker() {
    }

    public static void register(Application app) {
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(new LegacyActivityTracker());
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    /** The resumed activity, else the application. */
    public static Context getCurrentContext() {
        // Reading the field once into a local keeps the null check and the return on the same
        // activity, even if a pause clears the field in between.
        Activity activity = currentActivity;
        return activity != null ? activity : application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause clears the field only when it comes from the recorded activity, so a pause from
        // another activity keeps the recorded one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
