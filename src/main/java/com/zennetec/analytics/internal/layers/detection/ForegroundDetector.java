/*
 * Tracks whether any activity is started and publishes a FlagBroadcast with the result. On start
 * it takes the state from the lifecycle hook's started activity and always publishes it once.
 * After that, its ActivityTracker child keeps activityCount and may set foreground. IdleCheckTask,
 * posted 700 ms after each stop, switches to background if the count is zero.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Detects whether the app is under some state in terms of being in the foreground or
 * backgrounded
 */
public final class ForegroundDetector extends ActivatableComponent {
	/**
	 * Package-private so ActivityTracker and IdleCheckTask can read and change these fields
	 * directly.
	 */
	boolean foreground = false;
	int activityCount = 0;

	Action idleTimer = new IdleCheckTask(this);

	private final ActivityFragmentObserver lifecycleHook;

	public ForegroundDetector(EventBus broadcastBus, ActivityFragmentObserver lifecycleHook) {
		super(broadcastBus);
		this.lifecycleHook = lifecycleHook;
	}

	/**
	 * Publishes only on a real change, so repeated calls with the same value emit nothing.
	 */
	final void setForeground(boolean value) {
		if (foreground != value) {
			foreground = value;
			publish(new FlagBroadcast(value));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only foreground is seeded here. activityCount starts at 0 and changes only through
		// ActivityTracker callbacks.
		foreground = lifecycleHook.getStartedActivity() != null;
		publish(new FlagBroadcast(foreground));
	}

	public boolean isForeground() {
		return foreground;
	}

	@Override
	public DetectionAction[] createComponents() {
		return new DetectionAction[]{new ActivityTracker(this, lifecycleHook)};
	}
}
