package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.Action;

/**
 * Empty action posted by {@link SessionDetector}
 */
final class NoOpTimerTask extends Action {
    final SessionDetector detector;

    NoOpTimerTask(SessionDetector tracker) {
        detector = tracker;
    }

    @Override
	public void execute() {
		//no op
	}
}
