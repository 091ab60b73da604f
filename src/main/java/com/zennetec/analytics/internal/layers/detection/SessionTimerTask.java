/*
 * Posted to the main thread by SessionDetector after it reports elapsed time. It reads Clock.now
 * when it runs, then posts back to the detector's handler. From there it publishes a second
 * ElapsedTimeBroadcast carrying that clock time and reschedules the session timer for a full
 * timeoutMs.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.Clock;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedTimeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

/**
 * Runs on the main thread and reports the elapsed time back on the detector's handler
 */
final class SessionTimerTask extends Action {
	final SessionDetector detector;

	final long startTime;
	final Session session;

	SessionTimerTask(SessionDetector detector, long startTime, Session session) {
		this.detector = detector;
		this.startTime = startTime;
		this.session = session;
	}

	private void reportElapsed(long startTime, long clockTime, Session session) {
		detector.publish(new ElapsedTimeBroadcast(startTime, clockTime, detector.timeoutMs, session));
		detector.sessionTimer.schedule(detector.timeoutMs);
	}

	@Override
	public void execute() {
		// The clock is read when the main thread runs this task, not when it was queued. The
		// reported value therefore reflects when the main thread reached it.
		long clockTime = Clock.now();
		HandlerUtils.postChecked(detector.handler, () -> reportElapsed(startTime, clockTime, session));
	}
}
