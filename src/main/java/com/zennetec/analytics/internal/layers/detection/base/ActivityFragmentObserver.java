/*
 * Gives access to a created and started Activity and a started Fragment, and holds the
 * LifecycleListener callbacks that register and unregister add and remove.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityFragmentObserver {

    Activity getCreatedActivity();

    Activity getStartedActivity();

    Fragment getStartedFragment();

    void onFragmentMissing();

    void addCallback(LifecycleListener listener);

    void removeCallback(LifecycleListener listener);
}
