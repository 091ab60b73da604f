package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.Action;

/**
 * Marks the app as backgrounded when no activity is started
 */
final class IdleCheckTask extends Action {
	final ForegroundDetector detector;

	IdleCheckTask(ForegroundDetector tracker) {
		this.detector = tracker;
	}
	@Override
	public void execute() {
			if (detector.activityCount == 0) {
				detector.setForeground(false);
			}
	}
}
