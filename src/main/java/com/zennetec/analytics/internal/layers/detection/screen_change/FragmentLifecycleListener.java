/*
 * Feeds fragment and activity lifecycle callbacks into ScreenDetector. Fragments are reported when
 * their view is created or when they resume, depending on the SendPolicy held in defaultLevel.
 * Each activity start schedules an activity-only screen change. A paused fragment or a destroyed
 * view clears the detector's remembered fragment.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.SendPolicy;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleListener;

final class FragmentLifecycleListener extends LifecycleListener {

    final ScreenDetector detector;

    FragmentLifecycleListener(ScreenDetector detector, ActivityFragmentObserver menuDetector) {
        super(menuDetector);
        this.detector=detector;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
        // Only the two VIEW_CREATED policies report from here. Under RESUMED the fragment is
        // reported from onFragmentResumed instead, so each policy reports from one callback.
        if(ConfigFlags.defaultLevel.getValue() == SendPolicy.VIEW_CREATED
                || ConfigFlags.defaultLevel.getValue() == SendPolicy.VIEW_CREATED_ALL) {
            detector.onFragmentVisible(fragment);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
        // Clearing fragmentRef makes a later detectScreen fall back to the started activity.
        detector.fragmentRef = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Passes a null fragment, so the activity's simple class name is used even if a fragment
        // view is showing.
        detector.scheduleScreenChange( activity, null);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
        super.onFragmentPaused(fm, fragment);
        detector.fragmentRef = null;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        if( ConfigFlags.defaultLevel.getValue() == SendPolicy.RESUMED) {
            detector.onFragmentVisible(fragment);
        }
    }
}
