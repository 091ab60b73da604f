/*
 * Global layout listener for one fragment that turns its visibility into shown and hidden calls on
 * an ActivityTracker, reporting exceptions instead of letting them escape the layout pass.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.internal.utils.expirable.ExpirableValue;

final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityTracker tracker;
    final Fragment fragment;
    final FragmentManager manager;
    /**
     * Set on a hidden pass so the next visible pass yields one shown call; since it starts false,
     * a fragment visible from the start gets none.
     */
    boolean pending;

    FragmentLayoutListener(ActivityTracker tracker, Fragment fragment, FragmentManager manager) {
        this.tracker = tracker;
        this.fragment = fragment;
        this.manager = manager;
        this.pending = false;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (fragment.isVisible() && pending) {
                pending = false;
                tracker.onFragmentShown(manager, fragment);
            }
            // Hidden is reported on every pass while the fragment stays hidden, not just once.
            if (fragment.isHidden()) {
                pending = true;
                tracker.onFragmentHidden(manager, fragment);
            }
        }catch(Exception ex){
            ErrorReporter.report(ex, ExpirableValue.decode(""));
        }
    }
}
