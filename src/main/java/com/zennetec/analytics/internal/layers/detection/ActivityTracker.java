/*
 * Lifecycle listener that keeps ForegroundDetector's started-activity count. The first start
 * switches the detector to foreground and cancels any pending idle check.
 */
package com.zennetec.analytics.internal.layers.detection;

import android.app.Activity;

import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleListener;

final class ActivityTracker extends LifecycleListener {
	final ForegroundDetector tracker;

	ActivityTracker(ForegroundDetector tracker, ActivityFragmentObserver hook) {
		super(hook);
		this.tracker = tracker;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (tracker.activityCount == 0 && !tracker.foreground) {
			tracker.setForeground(true);
		}
		tracker.activityCount++;
		HandlerUtils.cancelMain(tracker.idleTimer);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		tracker.activityCount--;
		// Each stop schedules the idle check 700 ms later. When one activity stops right after
		// another starts, the count is still above zero at that point, so foreground holds.
		HandlerUtils.postDelayedMain(tracker.idleTimer, 700L);
	}
}
