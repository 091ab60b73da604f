package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityFragmentObserver {

    Activity getActivity();

    Activity getTopActivity();

    Fragment getFragment();

    void registerLifecycle(LifecycleListener listener);

    void unregisterLifecycle(LifecycleListener listener);
}
