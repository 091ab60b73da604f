/*
 * Bus event carrying a single enabled flag, fixed at construction. The no-argument constructor
 * sets it to false.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class ToggleBroadcast extends BusEvent {
	private final boolean enabled;

	public ToggleBroadcast() {
		this(false);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ToggleBroadcast(boolean enabled) {
		this.enabled = enabled;
	}
}
