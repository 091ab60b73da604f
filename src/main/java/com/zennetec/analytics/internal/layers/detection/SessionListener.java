/*
 * Receives SessionStateRequestBroadcast on the detector's handler and stores the event's session
 * in SessionDetector. When that session reports finished, it takes the session's sample limit as
 * timeoutMs and restarts both timers. Otherwise it cancels both.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.Clock;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.StickyReceiver;

/**
 * Listens to each session update
 */
final class SessionListener implements StickyReceiver<SessionStateRequestBroadcast> {
	final SessionDetector detector;

	SessionListener(SessionDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onEvent(SessionStateRequestBroadcast event) throws Exception {
		detector.session = event.getSession();

		if (detector.session != null && detector.session.isFinished()) {
			detector.timeoutMs = detector.session.getContext().getSampleLimit();

			// For example, with timeoutMs 30000 and drift 5000 the delay is 30000 - 5000 - 100 =
			// 24900 ms. Math.max clamps it to 0 once drift already exceeds timeoutMs - 100.
			long drift = Clock.now() - HandlerUtils.getTickCount();
			// 100 ms is the detector's minimum wait
			long delay = Math.max(0, detector.timeoutMs - drift - 100L);

			// Restart both detection timers
			detector.sessionTimer.schedule(delay);
			detector.idleTimer.schedule(SessionDetector.TIMEOUT_MS);
		} else {
			detector.sessionTimer.cancel();
			detector.idleTimer.cancel();
		}
	}

	@Override
	public void onStickyEvent(SessionStateRequestBroadcast event) {
		// Sticky delivery only cancels the session timer. The idle timer and the stored session
		// are left as they were.
		detector.sessionTimer.cancel();
	}
}
