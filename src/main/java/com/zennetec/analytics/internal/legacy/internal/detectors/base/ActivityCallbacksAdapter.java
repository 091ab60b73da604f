/*
 * Provides empty Activity lifecycle callbacks and two empty fragment attach and detach hooks, so a
 * subclass overrides only the events it needs. One object serves as both a fragment lifecycle
 * callback and an activity lifecycle callback. As a Registrable, it adds and removes itself
 * through the shared ActivityTracker instance rather than directly with the Application.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base class with empty Activity and Fragment lifecycle callbacks.
 */
public abstract class ActivityCallbacksAdapter extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, Registrable {

    /**
     * Empty default that this class never calls itself, so an override only runs if other code
     * invokes it.
     */
    public void trackFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
    }

    /**
     * Empty default like trackFragmentAttached; nothing in this class calls it.
     */
    public void trackFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
    }

    /**
     * Each activity callback from here on, including the Pre and Post variants, is a no-op, so a
     * subclass overrides just the ones it needs.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Both methods pass this same object to the shared ActivityTracker instance. Detector.stop
     * calls unregister on each Registrable that Detector.start registered, so the two calls pair
     * up per instance.
     */
    @Override
    public void unregister() {
        ActivityTracker.getInstance().unregisterCallbacks(this);
    }

    @Override
    public void register() {
        ActivityTracker.getInstance().registerCallbacks(this);
    }
}
