/*
 * Counts started activities on a shared ForegroundTracker: a start from zero marks the app
 * foreground, every start increments the count, and every stop decrements it and schedules
 * tracker.stopCheck to run on the main thread 700 ms later.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

import android.app.Activity;

import com.zennetec.analytics.internal.legacy.MainThreadRunner;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.ActivityCallbacksAdapter;

final class ActivityCountCallbacks extends ActivityCallbacksAdapter {
    final ForegroundTracker tracker;

    ActivityCountCallbacks(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (tracker.startedCount == 0) {
            if (!tracker.foreground) tracker.foreground = true;
        }
        tracker.startedCount++;
        // A start within those 700 ms cancels the pending check, so it never runs for that stop.
        MainThreadRunner.removeCallbacks(tracker.stopCheck);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.startedCount--;
        MainThreadRunner.postDelayed(tracker.stopCheck, 700);
    }
}
