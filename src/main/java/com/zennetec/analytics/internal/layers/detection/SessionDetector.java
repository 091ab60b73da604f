package com.zennetec.analytics.internal.layers.detection;

import android.os.Handler;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.ChartGestureHandler;
import com.zennetec.analytics.Clock;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedTimeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Polls for when the monitored session has exceeded its timeout and publishes
 * elapsed time broadcasts.
 */
public final class SessionDetector extends ActivatableComponent {
	private Action idleTask = new NoOpTimerTask(this);
	private static final int MIN_WAIT_MS = 100;

	static final long TIMEOUT_MS = AnalyticsClient.getInstance().getPollMs();

	/**
	 * Timer that runs {@link #checkSession()}
	 */
	ChartGestureHandler sessionTimer;
	/**
	 * Timer that runs {@link #checkIdle()}
	 */
	ChartGestureHandler idleTimer;

	/**
	 * Whether we are polling pending timeout
	 */
	private boolean pending;
	/**
	 * Timeout that is monitored for; used for the elapsed time broadcast
	 */
	int timeoutMs;
	/**
	 * The current session being monitored
	 */
	Session session;

	/**
	 * The handler for this class
	 */
	Handler handler;

	public SessionDetector(EventBus broadcastBus, Handler handler) {
		super(broadcastBus);
		this.handler = handler;
		sessionTimer = HandlerUtils.createTask(this::checkSession, handler, true);
		idleTimer = HandlerUtils.createTask(this::checkIdle, handler, true);
	}

	/**
	 * Periodically check the current timestamp agaisnt the last start of verify poll
	 * to see if that period has been surpased in terms of system uptime vs clock time
	 */
	private void checkIdle() {
		long actual = System.currentTimeMillis() - HandlerUtils.getTickCount();
		if (actual > TIMEOUT_MS) {
			HandlerUtils.replaceNow(idleTask);
			idleTimer.schedule(TIMEOUT_MS);
			return;
		}
		long pollMs = TIMEOUT_MS - actual;
		idleTimer.schedule(pollMs);
	}

	/**
	 * Checks whether the current instance has elapsed
	 */
	private void checkSession() {
		if (session != null && session.isFinished()) {
			long fgDuration = session.getForegroundDuration();

			long elapsed = timeoutMs - fgDuration;
			if (elapsed > 0) {
				sessionTimer.schedule(elapsed);
				return;
			}

			long startTime = HandlerUtils.getTickCount();
			long drift = Clock.now() - startTime;

			if (drift < timeoutMs - MIN_WAIT_MS) {
				pending = false;
				sessionTimer.schedule(timeoutMs - drift - MIN_WAIT_MS);
			} else {
				boolean finish = !pending;
				if(finish) {
					pending = true;
					HandlerUtils.replaceNow(idleTask);
					sessionTimer.schedule(MIN_WAIT_MS);
				} else {
					pending = false;

					HandlerUtils.cancelMain(idleTask);

					Session curSession = session;

					//Publish the elapsed time broadcast and then post the follow-up to the main thread
					publish(new ElapsedTimeBroadcast(startTime, null, timeoutMs, curSession));
					HandlerUtils.postMain(new SessionTimerTask(this, startTime, curSession));
				}
			}
		}
	}

    @Override
    protected void onStop() {
        sessionTimer.cancel();
    }

    @Override
	protected void onStart() {
		subscribe(SessionStateRequestBroadcast.class, new SessionListener(this), handler);
	}
}
