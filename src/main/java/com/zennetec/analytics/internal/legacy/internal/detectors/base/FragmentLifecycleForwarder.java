/*
 * Adapts FragmentManager lifecycle callbacks to an ActivityTracker, forwarding each one with
 * unchanged arguments to the tracker method of the same name. It keeps no state and filters
 * nothing, so the tracker sees fragment events in the order and on the thread the FragmentManager
 * delivers them.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

final class FragmentLifecycleForwarder extends FragmentManager.FragmentLifecycleCallbacks {
    final ActivityTracker tracker;

    FragmentLifecycleForwarder(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        tracker.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        tracker.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        tracker.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        tracker.onFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        tracker.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        tracker.onFragmentPaused(fm, f);
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        // Pre-attach fires before the fragment's own onAttach, letting the tracker act ahead of
        // the fragment's code.
        tracker.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // Likewise, pre-create fires before the fragment's onCreate runs.
        tracker.onFragmentPreCreated(fm, f, savedInstanceState);

    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        tracker.onFragmentResumed(fm, f);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        // outState is the fragment's saved-state bundle.
        tracker.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        tracker.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        tracker.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // v is the view the fragment created for its layout.
        tracker.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // The view can be torn down while the fragment itself lives on, for example on the back
        // stack, so this may come without a later onFragmentDestroyed.
        tracker.onFragmentViewDestroyed(fm, f);
    }
}
