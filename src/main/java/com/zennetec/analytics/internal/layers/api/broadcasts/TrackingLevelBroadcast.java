/*
 * Bus event carrying an SNAnalyticsTrackingLevel.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.legacy.RemoteClient;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class TrackingLevelBroadcast extends BusEvent {
	private SNAnalyticsTrackingLevel level;

	public TrackingLevelBroadcast(SNAnalyticsTrackingLevel level) {
		this.level = level;
	}

	public SNAnalyticsTrackingLevel getLevel() {
		return level;
	}

	@Override
	public String toString() {
		return RemoteClient.decode("") + level;
	}

	/**
	 * This is a reference comparison with Disabled. It returns true for every other level,
	 * including a null level.
	 */
	public boolean isEnabled() {
		return level != SNAnalyticsTrackingLevel.Disabled;
	}

}
